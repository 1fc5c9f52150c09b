/*
 * A single shared instance that keeps, for each delivery system type, which transport streams were
 * found at which frequencies, how strong their signal was and what tuner scan data to use.
 * Delivery system type codes 1, 2 and 3 select the satellite, cable and terrestrial tables held by
 * the StreamTable base class. setHashTable registers as a TVCT listener, then waits up to five
 * seconds for notifyTvctChange to hand over the tuned stream's id. It then adds the stream or
 * replaces it, depending on signal quality. Companion methods turn the tables into "$"-separated
 * preference strings and parse them back. The id shared between the waiting call and the callback
 * is guarded by tvctLock and reset to -1 after each setHashTable.
 */
package com.fenrovex.davic.net.tuning;

import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanData;
import com.fenrovex.eejni.common.nativeclasses.Tuner;
import com.fenrovex.eejni.common.util.TunerException;
import com.fenrovex.multisource.TunerDemuxInfo;
import com.fenrovex.tv.DTVSIDataManager;
import com.fenrovex.tv.DTVSIDataStore;
import com.fenrovex.tv.TvctListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.tv.service.SIManager;

import org.davic.mpeg.TransportStream;
import org.davic.net.InvalidLocatorException;
import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceManager;
import org.davic.net.tuning.StreamTable;
import org.dvb.user.Preference;
import org.dvb.user.UnsupportedPreferenceException;
import org.dvb.user.UserPreferenceManager;
import org.selvalix.net.OcapLocator;

/**
 * Implements TvctListener so the SI data manager can call notifyTvctChange while setHashTable is
 * waiting.
 */
public final class StreamTableImpl extends StreamTable implements TvctListener{
		// get the StreamTable instance.
		private static StreamTableImpl streamTable = null;
		
		/**
		 * Result of the last setHashTable: 0 means a new stream was added, -2 means an existing
		 * stream was replaced because the new signal is stronger, and -4 means nothing changed or
		 * the tables were missing.
		 */
		private static int operationStatus = 0;
		
		/**
		 * -1 means no TVCT id has arrived yet; notifyTvctChange sets it and setHashTable clears it
		 * again before returning.
		 */
		private int currentTransportStreamId = -1;
		
		/**
		 * Monitor used by the wait in setHashTable and the notify in notifyTvctChange; both touch
		 * currentTransportStreamId only while holding it.
		 */
		Object tvctLock = new Object();
		
		/** StreamTableImpl constructor *
		 */
		private StreamTableImpl() {}
		
		/** getInstance method *
		 * @return StreamTable
		 */
		public static StreamTableImpl getInstance() {
			if(streamTable==null)
				streamTable = new StreamTableImpl();
			return streamTable;
		}
		
		/** setHashTable method *
		 * @param frequency
		 * @param networkInterface
		 * @return int
		 * @throws InvalidLocatorException
		 */
		public synchronized int setHashTable(int frequency, NetworkInterface networkInterface)throws InvalidLocatorException{

			SIManager.createInstance();
			DTVSIDataManager siDataManager = DTVSIDataManager.getInstance();
			// The listener is registered before the wait below, so a TVCT processed during the
			// wait reaches notifyTvctChange.
			siDataManager.addTvctProcessedListener(this);

			// Locator for the scanned frequency with -1 as its second argument; an
			// InvalidLocatorException here propagates to the caller before anything is registered
			// as waiting.
			OcapLocator inputLoc = new OcapLocator(frequency,-1);
	 		
			// wait for the TVCT of the tuned stream to report its transport stream id
			synchronized( tvctLock )
			{
				// Waits only if the id has not already been delivered; the wait is capped at 5000
				// ms, and a timeout, interrupt or early wake-up leaves the id at -1 for the check
				// below.
				if( currentTransportStreamId == -1 )
				{
					try {
						tvctLock.wait(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			// No TVCT arrived in time: the listener is removed and -999 is returned with every
			// table left untouched.
			if( currentTransportStreamId == -1 )
			{
				siDataManager.removeTvctProcessedListener(this);
				return -999;
			}
			
			// The stream object combines the reported id with this interface's id and is attached
			// to the interface before the tables are updated.
			TransportStreamImpl transportStream = new TransportStreamImpl(
			        			currentTransportStreamId, ((NetworkInterfaceImpl)networkInterface).getNetworkInterfaceId());
			
			((NetworkInterfaceImpl)networkInterface).setTransportStream(transportStream);

			HashMap streamTable = getTransportStreamTable(networkInterface.getDeliverySystemType());
			HashMap signalQualityTable = getSignalQualityTable(networkInterface.getDeliverySystemType());
			// Unlike the other two lookups, getScanDataTable throws a RuntimeException for a type
			// other than 1 to 3, so such a type fails here before the null check further down.
			HashMap scanDataLookupTable = getScanDataTable(networkInterface.getDeliverySystemType());
			
			Tuner jniTuner = NetworkInterfaceManager.getInstance().getJNITunerInstance(((NetworkInterfaceImpl)networkInterface).getTunerId());			
			TunerScanData tsd = null;
      		try {
				// Scan data comes from the tuner's current signal info; on a TunerException tsd
				// stays null and the fallback below applies.
				tsd = jniTuner.getSignalInfo().getScanData();
			} catch (TunerException e) {
				System.err.println("Tuner Exception in getSignalInfo");
			}
			
			// Falls back to the first entry of the default scan list.
			if (tsd == null) // could occur if the entry is not found in scan table
				tsd = (TunerScanData) NetworkInterfaceManager.getInstance().getDefaultScanList().get(0);		 
	      		
			if(signalQualityTable!=null && streamTable!=null)
			{
				// The signal quality table is keyed by transport stream id, so a missing entry
				// means this id has not been recorded yet; the scan data is stored under the
				// frequency.
				if(null == signalQualityTable.get(new Integer(currentTransportStreamId)) ) // new TransportStream Id 
				{
					//adding new TransportStream
					signalQualityTable.put(new Integer(currentTransportStreamId), new Integer(networkInterface.getSignalQuality()));
					streamTable.put(transportStream, inputLoc);
					
					// save ScanData in hash
					scanDataLookupTable.put(new Integer(frequency), tsd);
					
					((NetworkInterfaceImpl)networkInterface).setTransportStream(transportStream);
					operationStatus = 0;
				}
				else	// have a transportStream 
				{
					int newSQ = networkInterface.getSignalQuality();
					Integer sqObj = ((Integer)signalQualityTable.get(new Integer(currentTransportStreamId)));
					if(null!=sqObj)
					{
						int previousSQ = sqObj.intValue(); 
	      				// Replacement needs a valid reading that is strictly higher: for example,
	      				// a stored 40 with a new 55 replaces the entry and returns -2, while a new
	      				// 40 or -1 keeps it and returns -4. The scan data entry for the older
	      				// frequency is not removed.
	      				if ( newSQ!=-1 && newSQ > previousSQ )	//new frequency is better
						{// remove transportStreamId				
							signalQualityTable.remove(new Integer(currentTransportStreamId));
							streamTable.remove(transportStream);
							// save updated transport stream, SQ, frequency and scanData
							streamTable.put(transportStream, inputLoc);
							signalQualityTable.put(new Integer(currentTransportStreamId), new Integer(newSQ));
							scanDataLookupTable.put(new Integer(frequency), tsd);
							((NetworkInterfaceImpl)networkInterface).setTransportStream(transportStream);
							operationStatus = -2;
						}
						else
						{// existing frequency has equal or better SQ for this TransportStream 
	      						operationStatus = -4;
	      					}
					}
				}
			}
			else{
				System.out.println(" StreamTableImpl:setHashTable():Unexpected: signalQualityTable/streamTable null "+networkInterface.getDeliverySystemType());
				operationStatus = -4;
			}
			// Unregistering and resetting the id mean the next call waits for a fresh TVCT instead
			// of reusing this one.
			siDataManager.removeTvctProcessedListener(this);			
			currentTransportStreamId = -1;
			return operationStatus;
		}
		
		/**
		 * Returns new stream objects built from the stored ids, tagged with the given interface's
		 * id; the array is empty when the table is empty and null when the delivery type has no
		 * table.
		 */
		public TransportStream[] getTransportStream(NetworkInterface networkInterface) {
			HashMap hashTab = getTransportStreamTable(networkInterface.getDeliverySystemType());
			TransportStream[] tss  = null;
			if(null!=hashTab)
			{
				tss = new TransportStream[hashTab.size()];
				Iterator kIter = hashTab.keySet().iterator();
				int i=0;
				while(kIter.hasNext()) {
					tss[i++] = new TransportStreamImpl(
											((TransportStream)kIter.next()).getTransportStreamId(),
					        				((NetworkInterfaceImpl)networkInterface).getNetworkInterfaceId());
				}
			}
			return tss;
		}
		
		/**
		 * Clears only the locator and signal quality tables; scan data for the type is kept.
		 */
		public void clearStreamtable(int deliveryType) {
			HashMap streamTable = getTransportStreamTable(deliveryType);
			HashMap hashTab = getSignalQualityTable(deliveryType);
			
			if ( null != streamTable){
				streamTable.clear();
			}
			
			if ( null != hashTab)
				hashTab.clear();
		}
		
		/**
		 * Each entry becomes "tsId$frequency", for example id 5 at frequency 600 gives "5$600". An
		 * empty table writes nothing, so the previously stored preference remains. A type without
		 * a table returns without writing.
		 */
		public void writeToPersistence(int deliveryType) throws java.io.IOException, UnsupportedPreferenceException {

			String preferenceId = null;
			String preferenceData = null;
			ArrayList vList = new ArrayList();
			UserPreferenceManager userPrefManager = null;
			HashMap streamTable = null;

			userPrefManager= UserPreferenceManager.getInstance();

			streamTable = getTransportStreamTable(deliveryType);
			if ( null == streamTable) /* Streamtable is not created */
			{
				System.out.println(" StreamTableImpl : StreamTable for this deliveryType not available "+deliveryType);
				return;
			}

			Iterator i = streamTable.keySet().iterator();

			while(i.hasNext()) {
				TransportStreamImpl ts  = (TransportStreamImpl) i.next();
				OcapLocator loc = (OcapLocator) streamTable.get(ts);
				String tsId = String.valueOf(ts.getTransportStreamId());
				String freq = String.valueOf(loc.getFrequency());
				preferenceData = tsId+"$"+freq;

				 vList.add(preferenceData);
			}
			String[] strArr = (String[])vList.toArray(new String[vList.size()]);
			preferenceId= getPreferenceName(deliveryType);
			TunerPreference preference = new TunerPreference (preferenceId, strArr);
			if(vList.size()==0)
				System.err.println("No TransportStream Found ");
			else
				userPrefManager.write(preference);
		}

		/**
		 * Reverses writeToPersistence: each stored string is split on "$", with token 0 read as
		 * the stream id and token 1 as the frequency. A string with fewer than two tokens throws
		 * ArrayIndexOutOfBoundsException, and a non-numeric token throws NumberFormatException.
		 * Each pair is also recorded in DTVSIDataStore even when the type has no stream table.
		 */
		public void populateFromPersistence(int deliveryType) throws java.io.IOException, UnsupportedPreferenceException {

			String streamid = null;
			String frequency = null;
			String preferenceId = null;
			OcapLocator objLocator = null;
			int transportStreamId = -1;
			int objFrequency = -1;
			UserPreferenceManager userPrefManager = null;
			HashMap streamTable = getTransportStreamTable(deliveryType);

			userPrefManager = UserPreferenceManager.getInstance();
			preferenceId= getPreferenceName(deliveryType);

			Preference myPreference = new TunerPreference(preferenceId);
			userPrefManager.read(myPreference);

			String[] streamTable1 =  myPreference.getFavourites();

			for(int i=0;i<streamTable1.length;i++){
				String val = streamTable1[i];
				StringTokenizer st = new StringTokenizer(val, "$");
				String[] table = new String[st.countTokens()];
				int k =0;
				while(st.hasMoreElements()){
					table[k]=st.nextToken();
					k++;
				}
				for (int intI=0; intI<2;intI++){
					if(intI==0) // if intI == 0 ; then its an TransportStream
					{
						streamid = table[intI];
						transportStreamId = Integer.parseInt(streamid);
					}
					else if (intI == 1) // if intI ==1 then its an frequency
					{
						frequency = table[intI];
						objFrequency = Integer.parseInt(frequency);
					}
				}

				// Built without an interface id, unlike the streams created in setHashTable.
				TransportStreamImpl transportStream = new TransportStreamImpl(transportStreamId);

				try {
					objLocator = new OcapLocator(objFrequency, -1);
				}catch (InvalidLocatorException e) {
					e.printStackTrace();
				}

				DTVSIDataStore.getInstance().storeFreqTSInfo(objFrequency,transportStreamId,deliveryType);

				if(null != streamTable)
					streamTable.put(transportStream, objLocator);
			}
		}


		/**
		 * Returns null for any type other than 1, 2 or 3.
		 */
		public HashMap getSignalQualityTable(int deliverySystemType) {

			HashMap hashTab = null;
			switch (deliverySystemType) {
				case 1:
					hashTab = StreamTable.satelliteSignalQualityTable;
					break;
				case 2:
					hashTab = StreamTable.cableSignalQualityTable;
					break;
				case 3:
					hashTab = StreamTable.terrestrialSignalQualityTable;
					break;
			}
			return hashTab;
		}


		/**
		 * Preference names under which writeToPersistence and populateFromPersistence store stream
		 * lists; null for other types.
		 */
		public String getPreferenceName(int deliverySystemType) {
			String preferenceId = null;
			switch (deliverySystemType) {
				case 1:
					preferenceId = "Tuner_Satellite";
					break;
				case 2:
					preferenceId = "Tuner_Cable";
					break;
				case 3:
					preferenceId = "Tuner_Terrestrial";
					break;
			}
			return preferenceId;
		}

		public HashMap getTransportStreamTable(int deliverySystemType)
		{
			HashMap hashTab = null;

			switch (deliverySystemType) {
				case 1:
					hashTab = StreamTable.satelliteTransportStreamTable;
					break;
				case 2:
					hashTab = StreamTable.cableTransportStreamTable;
					break;
				case 3:
					hashTab = StreamTable.terrestrialTransportStreamTable;
					break;
			}

			return hashTab;
		}

		/**
		 * Preference names for the scan lists; other types print an error and return null.
		 */
		public String getScanDataPreference(int type){
			String preferenceId = null;
			switch(type){
				case 1:
					preferenceId = "Tuner_ScanList_Satellite";
					break;
				case 2:
					preferenceId = "Tuner_ScanList_Cable";
					break;
				case 3:
					preferenceId = "Tuner_ScanList_Terrestrial";
					break;
				default:
					System.err.println("Invalid DeliveryType Passed");
					break;
				}
			return preferenceId;
		}

		/**
		 * Each stored string holds 13 "$"-separated integers in the order written by
		 * writeScanDataToPersistence, starting with the start frequency that becomes the table
		 * key. A SecurityException from the read is printed and the favourites are still used.
		 */
		public void populateScanDataFromPersistence(int deliveryType) {
			UserPreferenceManager userPrefManager = UserPreferenceManager.getInstance();
			String prefId = getScanDataPreference(deliveryType);
			Preference preference = new TunerPreference(prefId);
			int startFreq=0, symRate=0,iqMode=0, networkType=0, lnbTone=0, mode=0 ;
			int freqOff=0, guard=0, channelBW=0, band=0, agc=0,modulation=0,fecRates=0 ;
			String scanData;
			try{
				userPrefManager.read(preference);
			}
			catch(SecurityException se) {
				se.printStackTrace();
			}

			String[] scanDataarr = preference.getFavourites();

			if(scanDataarr.length==0) {
				return;
			}
			for(int i=0; i<scanDataarr.length; i++)
			{
				scanData = (String)scanDataarr[i];
				StringTokenizer st = new StringTokenizer(scanData, "$");
				// A string with fewer than 13 tokens stops the whole load, so entries already
				// parsed stay in the table and later ones are skipped.
				if(st.countTokens()<13)
				{
					System.err.println("ERROR READING PERSISTENCE.........");
					return;
				}

				String data;
				int token=0;

				while(st.hasMoreElements())
				{
					data = (String) st.nextElement();
					// Tokens beyond the 13th match no case and are ignored.
					switch (token){

					case 0:
						startFreq = Integer.parseInt(data);
						break;

					case 1:
						symRate = Integer.parseInt(data);
						break;

					case 2:
						iqMode = Integer.parseInt(data);
						break;

					case 3:
						networkType = Integer.parseInt(data);
						break;

					case 4:
						lnbTone = Integer.parseInt(data);
						break;

					case 5:
						mode = Integer.parseInt(data);
						break;

					case 6:
						modulation = Integer.parseInt(data);
						break;

					case 7:
						fecRates = Integer.parseInt(data);
						break;

					case 8:
						freqOff = Integer.parseInt(data);
						break;

					case 9:
						guard = Integer.parseInt(data);
						break;

					case 10:
						agc = Integer.parseInt(data);
						break;

					case 11:
						band = Integer.parseInt(data);
						break;

					case 12:
						channelBW = Integer.parseInt(data);
						break;

					}
					token++;
				}

				// The start frequency is not set on the scan data; it becomes the key, matching
				// how setHashTable stores scan data by frequency.
				TunerScanData tsd = new TunerScanData();
				tsd.setSymbolRate(symRate);
				tsd.setIQMode(iqMode);
				tsd.setNetworkType(networkType);
				tsd.setLNBToneState(lnbTone);
				tsd.setMode(mode);
				tsd.setModulation(modulation);
				tsd.setFecRates(fecRates);
				tsd.setFreqOff(freqOff);
				tsd.setGuard(guard);
				tsd.setAGC(agc);
				tsd.setBand(band);
				tsd.setChannelBW(channelBW);
				getScanDataTable(deliveryType).put(new Integer(startFreq), tsd);
			}// for
		}

		/**
		 * Writes every scan data entry as 13 "$"-separated integers with the frequency first; the
		 * field order must match the parsing in populateScanDataFromPersistence. Unlike
		 * writeToPersistence, an empty table is still written as an empty list. SecurityException,
		 * UnsupportedPreferenceException and IOException are printed, not rethrown.
		 */
		public void writeScanDataToPersistence(int deliveryType) {
			Iterator i = getScanDataTable(deliveryType).keySet().iterator();
			TunerScanData tsd = null;
			String[] scanData=null;
			UserPreferenceManager userPrefManager = UserPreferenceManager.getInstance();
			String prefId = null;
			int startFreq=0, symRate=0, iqMode=0, networkType=0, lnbTone=0, mode=0, band=0 ;
			int freqOff=0, guard=0, channelBW=0, agc=0, modulation=0, fecRates=0 ;

			ArrayList vList = new ArrayList();
			String strInt;

			while (i.hasNext()){
				// Only slots 0 to 12 of this array are filled and joined.
				scanData = new String[15];
				strInt=new String();
				Integer key = (Integer) i.next();
				tsd = (TunerScanData) getScanDataTable(deliveryType).get(key);
				startFreq = key.intValue();
				symRate = tsd.getSymbolRate();
				iqMode = tsd.getIQMode();
				networkType = tsd.getNetworkType();
				lnbTone = tsd.getLNBToneState();
				mode = tsd.getMode();
				modulation = tsd.getModulation();
				fecRates = tsd.getFecRates();
				freqOff = tsd.getFreqOff();
				guard = tsd.getGuard();
				agc = tsd.getAGC();
				band = tsd.getBand();
				channelBW = tsd.getChannelBW();
				scanData[0] = String.valueOf(startFreq); // Frequency
				scanData[1] = String.valueOf(symRate);
				scanData[2] = String.valueOf(iqMode);
				scanData[3] = String.valueOf(networkType);
				scanData[4] = String.valueOf(lnbTone);
				scanData[5] = String.valueOf(mode);
				scanData[6] = String.valueOf(modulation);
				scanData[7] = String.valueOf(fecRates);
				scanData[8] = String.valueOf(freqOff);
				scanData[9] = String.valueOf(guard);
				scanData[10] = String.valueOf(agc);
				scanData[11] = String.valueOf(band);
				scanData[12] = String.valueOf(channelBW);
				strInt = scanData[0]+"$"+scanData[1]+"$"+scanData[2]+"$"+scanData[3]+"$"+scanData[4]
					+"$"+scanData[5]+"$"+scanData[6]+"$"+scanData[7]+"$"+scanData[8]+"$"+scanData[9]+
					"$"+scanData[10]+"$"+scanData[11]+"$"+scanData[12]	;
				vList.add(strInt);
			}

			String[] strArr = (String[])vList.toArray(new String[vList.size()]);
			prefId = getScanDataPreference(deliveryType);
			TunerPreference preference = new TunerPreference (prefId, strArr);
			try {
				userPrefManager.write(preference);
			}
			catch(SecurityException se) {
				se.printStackTrace();
			} catch (org.dvb.user.UnsupportedPreferenceException e) {
				e.printStackTrace();
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * Static, and the only type lookup here that throws for an unknown type instead of
		 * returning null.
		 */
		public static HashMap getScanDataTable(int deliverySystemType) {
			HashMap table = null;
			switch(deliverySystemType) {
				case 1:
					table = StreamTable.satelliteScanDataTable;
					break;
				case 2:
					table = StreamTable.cableScanDataTable;
					break;
				case 3:
					table = StreamTable.terrestrialScanDataTable;
					break;

				default :
					System.out.println("StreamTable: getDvbTransportStreamTable(int deliverySystemType): Error in deliveryType");
					throw new RuntimeException("Invalid deliverySystemType passed");
			}
			return table;
		}

		/**
		 * Null when the type has no table or the stream has no entry.
		 */
		public OcapLocator getOcapLocator(TransportStream ts, int deliverySystemType) {
			OcapLocator locator = null;
			HashMap streamTable = getTransportStreamTable(deliverySystemType);
			if (null != streamTable ) {
				locator = (OcapLocator)streamTable .get(ts);
			}
			return locator;
		}


		/**
		 * Looks up by frequency, as stored by setHashTable or populateScanDataFromPersistence;
		 * null when that frequency was never recorded.
		 */
		public TunerScanData getTunerScanData(int frequency, int deliverySystemType) {
			HashMap table = null;
			TunerScanData tsd = null;
			table = getScanDataTable(deliverySystemType);
			tsd = (TunerScanData)table.get(new Integer(frequency));
			return tsd;
		}


	/**
	 * Stores the id and wakes one waiting setHashTable; the demux info and cable flag are ignored.
	 * If this arrives before setHashTable reaches its wait, the id stays set and the wait is
	 * skipped.
	 */
	public void notifyTvctChange( int i_nCurrentTSId, TunerDemuxInfo i_DemuxInfo, boolean i_bFromCable )
	{
		synchronized( tvctLock )
		{
			currentTransportStreamId = i_nCurrentTSId;
			tvctLock.notify();
		}
	}
}

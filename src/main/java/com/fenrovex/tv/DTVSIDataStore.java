package com.fenrovex.tv;

import com.fenrovex.debug.Trace;
import com.fenrovex.menuconfiguration.SystemSettings;
import com.fenrovex.multisource.InterfaceManager;
import com.sun.tv.si.ProgramEventImpl;
import com.sun.tv.si.ProgramScheduleImpl;
import com.sun.tv.si.RatingDimensionImpl;
import com.sun.tv.si.SIElementAdapter;
import com.sun.tv.si.ServiceComponentImpl;
import com.sun.tv.si.ServiceDetailsImpl;
import com.sun.tv.si.ServiceImpl;
import com.sun.tv.si.ServiceListImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.tv.service.SIElement;
import javax.tv.service.Service;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.navigation.DeliverySystemType;
import javax.tv.service.navigation.ServiceComponent;
import javax.tv.service.navigation.ServiceDetails;
import javax.tv.service.navigation.ServiceList;

import org.davic.net.InvalidLocatorException;
import org.selvalix.net.OcapLocator;

/**
 * Contains a series of object store tables to hold data coming out of the 
 * digital tuner parser modules.  The data is stored and accessed using 
 * various indices.
 *   
 *
 */
public final class DTVSIDataStore {

	/**
	 * Created lazily by getInstance under the class lock. Only methods marked synchronized hold
	 * the instance lock, while the element put and get methods rely on Hashtable's per-call
	 * locking.
	 */
	private static DTVSIDataStore instance = null;
	
	//Basically the hashtable structure would be : 
	//<deliverySystemType, <tsid, <programNumber, ServiceDetailsImpl>>>
        private Hashtable rootNodeObjectStoreTable = new Hashtable();

	// <deliverySystemType, <tsId, TransportDetails>>
	private Hashtable tsDetailsHashTable = new Hashtable();
	
	// <frequency, tsId>
	private Hashtable freqTsIdHashTable = new Hashtable();
        
	private static Vector rrt = null;
	/**
	 * Captured once when the store is built, but the delivery system type is read from it on every
	 * call.
	 */
	private InterfaceManager interfaceManager = InterfaceManager.getInstance();

	static {
		// Rating Region Systems
	   	rrt = new Vector();
		
		// Every dimension starts with a blank " " level ahead of the named ratings.
		RatingDimensionImpl entireAudience = new RatingDimensionImpl("EntireAudience");
		entireAudience.addRatingLevelDescription(" ", " ");
                entireAudience.addRatingLevelDescription("None","None");
		entireAudience.addRatingLevelDescription("TV-G","TV-G");
		entireAudience.addRatingLevelDescription("TV-PG","TV-PG");
		entireAudience.addRatingLevelDescription("TV-14","TV-14");
		entireAudience.addRatingLevelDescription("TV-MA", "TV-MA");
		
		RatingDimensionImpl dialogue = new RatingDimensionImpl("Dialogue");
		dialogue.addRatingLevelDescription(" ", " ");
		dialogue.addRatingLevelDescription("D","D");
		
		RatingDimensionImpl language = new RatingDimensionImpl("Language");
		language.addRatingLevelDescription(" ", " ");
		language.addRatingLevelDescription("L","L");
		
		RatingDimensionImpl sex = new RatingDimensionImpl("Sex");
		sex.addRatingLevelDescription(" ", " ");
		sex.addRatingLevelDescription("S","S");
		
		RatingDimensionImpl violence = new RatingDimensionImpl("Violence");
		violence.addRatingLevelDescription(" ", " ");
		violence.addRatingLevelDescription("V","V");
		
		RatingDimensionImpl children = new RatingDimensionImpl("Children");
		children.addRatingLevelDescription(" ", " ");
		children.addRatingLevelDescription("TV-Y", "TV-Y");
		children.addRatingLevelDescription("TV-Y7", "TV-Y7");
		
		RatingDimensionImpl fantasyViolence = new RatingDimensionImpl("FantasyViolence");
		fantasyViolence.addRatingLevelDescription(" ", " ");
		fantasyViolence.addRatingLevelDescription("FV","FV");
		
		RatingDimensionImpl mpaa = new RatingDimensionImpl("MPAA");
		mpaa.addRatingLevelDescription(" ", " ");
		mpaa.addRatingLevelDescription("N/A", "MPAARatingNotApplicable");
		mpaa.addRatingLevelDescription("G", "SuitableforAllAges");
		mpaa.addRatingLevelDescription("PG", "ParentalGuidanceSuggested");
		mpaa.addRatingLevelDescription("PG-13", "ParentsStronglyCautioned");
		mpaa.addRatingLevelDescription("R", "Restricted,Under17MustBeAccompaniedByAdult");
		mpaa.addRatingLevelDescription("NC-17", "NoOne17AndUnderAdmitted");
		// X shares the description text of NC-17.
		mpaa.addRatingLevelDescription("X", "NoOne17AndUnderAdmitted");
		mpaa.addRatingLevelDescription("NR", "NotRatedByMPAA");


		// The order of these adds is the order of dimensions in the Vector returned by getRrt.
		rrt.add( entireAudience);
		rrt.add( dialogue);
		rrt.add( language);
		rrt.add( sex);
		rrt.add( violence);
		rrt.add(children);
		rrt.add(fantasyViolence);
    	rrt.add( mpaa);
	}

	private DTVSIDataStore() {
	}
	
	/**
	 * Returns the singleton DTVSIDataStore.
	 */
	public static synchronized DTVSIDataStore getInstance(){
		if(instance == null){
			instance = new DTVSIDataStore();
		}
		return instance;
	}

	/**
	 * Stores the incoming SI Element.
	 * In order to find out what this SIElement contains, we use the locator.
	 * No event id and no PIDS: corresponds to <code>ServiceDetailsImpl</code>.
	 * An event id and no PIDS: corresponds to <code>ProgramEventImpl</code>.
	 * PID[] contains PIDS: corresponds to <code>ServiceComponent</code>.
	 * @param deliverySystemType The delivery system from which the parser notified this event.
	 * @param element The element to store in the objectStore.
	 */
	public void putElement(int deliverySystemType, SIElement element){
		
		int eventId = -1;
		int[] PIDS = null;

		if(element == null){
			return ;
		}
		
		// check what element we are to store. Get the locator to find out:
		OcapLocator locator = (OcapLocator)element.getLocator(); 
		if(locator == null){
			return;
		}
		eventId = locator.getEventId();
		PIDS = locator.getPIDs();
		// The locator's shape decides what the element is. No event id and no PIDs means service
		// details, an event id without PIDs means a program event, and any PID means a service
		// component. The element must be of the class its shape implies, or the cast throws
		// ClassCastException.
		if((eventId == -1) && ((PIDS == null) || (PIDS.length == 0))){
			putServiceDetails(deliverySystemType, (ServiceDetailsImpl)element);
		}else if((eventId != -1) && ((PIDS == null) || (PIDS.length == 0))){
			putProgramEvent(deliverySystemType, (ProgramEventImpl)element);
		}else if((PIDS.length != 0)){
			putServiceComponent(deliverySystemType, (ServiceComponentImpl)element);
		}
	}
	
	/**
	 * Stores the given <code>serviceDetails</code> in the object store.
	 * The operation works by using a locator (the objectId) to trace to the end
	 * where this <code>serviceDetails</code> should be placed in the hashtable.
	 * Replaces <code>serviceDetails</code> in store if it already exists. 
	 * @param deliverySystemType The delivery system from which the parser notified this event.
	 * @param serviceDetails The <code>ServiceDetailsImpl</code> to store.
	 */	
	public void putServiceDetails(int deliverySystemType, ServiceDetailsImpl serviceDetails){
		
		int programNumber = -1;
		Hashtable hashtable = null;
			
		if(serviceDetails == null){
			return ;
		}
		// Codes 1, 2 and 3 map to satellite, cable and terrestrial. Any other code stores null.
		serviceDetails.setDeliverySystemType(getDeliverySystemType(deliverySystemType));
		OcapLocator locator = (OcapLocator)serviceDetails.getLocator();
		
		// trace to the end where we can store serviceDetails using the correct key(ProgramNumber):
		if(locator == null){
			return;
		}
		programNumber = locator.getProgramNumber();
		// The service is filed by delivery system type, then the transport stream id mapped from
		// the locator's frequency, then program number. If storeFreqTSInfo has not yet seen that
		// frequency, the id is -1 and the service lands under key -1.
		hashtable = getOrCreateSvcHashTable(deliverySystemType, locator);
		// Same program number under the same stream replaces the earlier details.
		hashtable.put(new Integer(programNumber), serviceDetails);
		hashtable = null;
	}

	/**
	 * Stores the given <code>programEvent</code> in the program schedule of its service.
	 * The operation works by using a locator (the objectId) to trace to the end
	 * where this <code>programEvent</code> should be placed.
	 * Replaces <code>programEvent</code> in store if it already exists. 
	 * @param deliverySystemType The delivery system from which the parser notified this event.
	 * @param programEvent The <code>ProgramEventImpl</code> to store.
	 */	
	public void putProgramEvent(int deliverySystemType, ProgramEventImpl programEvent){

		int eventId = -1;
		ServiceDetailsImpl serviceDetails = null;
		ProgramScheduleImpl programSchedule = null;

		if(programEvent == null){
			return ;
		}
				
		OcapLocator locator = (OcapLocator)programEvent.getLocator();
		// trace to the end where we can store serviceDetails using the correct key(ProgramNumber):
		if(locator == null){
			return;
		}
		eventId = locator.getEventId();
		// Creates placeholder service details when none exist, so an event or component can arrive
		// before its service's own details.
		serviceDetails = (ServiceDetailsImpl)getOrCreateServiceDetails(deliverySystemType, locator);
		programSchedule = (ProgramScheduleImpl)serviceDetails.getProgramSchedule();	
		programSchedule.putProgramEvent( eventId, programEvent);
		serviceDetails = null;
		programSchedule = null;
	}
	
	/**
	 * Stores the given <code>component</code> in the service details of its service.
	 * This method internally uses getOrCreateServiceDetails() and it assumes that a service ServiceDetails 
	 * object is present before being called.  
	 * If not, it will try to create it but there is no guarantee that this method created object is correct.
	 * @param deliverySystemType The delivery system from which the parser notified this event.
	 * @param component The <code>ServiceComponent</code> to store.
	 */	

	public void putServiceComponent(int deliverySystemType, ServiceComponent component){

		ServiceDetailsImpl serviceDetails = null;
		if(component == null){
			return ;
		}
		OcapLocator locator = (OcapLocator)((ServiceComponentImpl)component).getLocator(); 
      if ( locator == null ) {
         return;   
      }
      
		// trace to the end where we can store serviceDetails using the correct key(ProgramNumber):
		serviceDetails = (ServiceDetailsImpl)getOrCreateServiceDetails(deliverySystemType, locator);
		serviceDetails.addSrvcComponent((ServiceComponentImpl)component);
	}

	/**
	 * Retrieves the <code>ServiceDetailsImpl</code> object related to a given <code>OcapLocator</code>,
	 * creating and storing a new one if none exists yet.
	 * @param _locator The locator used to locate a service.
	 * @return The ServiceDetailsImpl or null if no locator for the service could be built
	 */
	public synchronized ServiceDetails getOrCreateServiceDetails(int deliverySystemType, OcapLocator _locator){
		
		ServiceDetailsImpl serviceDetails = null;
		OcapLocator locator = null;

		serviceDetails = getServiceDetails(_locator);
		if(serviceDetails == null) { 
			try {
            // The lookup key keeps only frequency and program number, and the third argument is
            // -1. This gives the placeholder a service-level locator even when the caller's
            // locator carries an event id or PIDs.
            locator = new OcapLocator( _locator.getFrequency(), _locator.getProgramNumber(), -1 );
			}catch (InvalidLocatorException e){
				Trace.debugLog(8,2, "Exit DTVSIDataStore:putServiceComponent(), SIElement Excp ");
				e.printStackTrace();
				return null;
			}
			// The placeholder is stamped with the current time and the SCTE_SI information type.
			serviceDetails = new ServiceDetailsImpl(locator, System.currentTimeMillis(), ServiceInformationType.SCTE_SI);
			this.putServiceDetails(deliverySystemType, serviceDetails);	
		}
		return (ServiceDetails)serviceDetails;
	}

	/**
	 * Retrieves a <code>ServiceDetailsImpl</code> object as related to a given <code>OcapLocator</code>.
	 * @param locator The locator used to locate a service.
	 * @return null if not found
	 */
	public ServiceDetailsImpl getServiceDetails(OcapLocator locator){
		
		int programNumber = -1;
		Hashtable hashtable = null;
		ServiceDetailsImpl serviceDetails = null;
		
		if((locator == null)){
			return null;
		}
		
		programNumber = locator.getProgramNumber();
		hashtable = getServiceHashTable(locator);
      if(hashtable == null){
         return null;
      }
		serviceDetails = (ServiceDetailsImpl)hashtable.get(new Integer(programNumber));
		return serviceDetails;
	}
	
	/**
	 * Retrieves a <code>ProgramEvent</code> object as related to a given <code>OcapLocator</code>.
	 * @param locator The locator used to locate a ProgramEvent.
	 * @return null if not found
	 */
	public ProgramEventImpl getProgramEvent(OcapLocator locator){

		int programNumber = -1;
		int eventId = -1;
		Hashtable hashtable = null;
		ServiceDetailsImpl serviceDetails = null;
		ProgramScheduleImpl programSchedule = null;
		ProgramEventImpl programEvent = null;

		if(locator == null){
			return null;
		}

		programNumber = locator.getProgramNumber();
		eventId = locator.getEventId();
		hashtable = getServiceHashTable(locator);
      if(hashtable == null){
         return null;
      }
		serviceDetails = (ServiceDetailsImpl)hashtable.get(new Integer(programNumber));
		if(serviceDetails == null){
			return null;
		}
		programSchedule = (ProgramScheduleImpl)serviceDetails.getProgramSchedule();
		if(programSchedule == null){
			return null;
		}
		programEvent = programSchedule.getProgramEvent(eventId);
		return programEvent;
	}

	/**
	 * Retrieves <code>ServiceComponent</code> objects in a array as related to a given <code>OcapLocator</code>.
	 * @param locator The locator used to locate a ServiceComponent; its PIDs select 
	 * 		  the specific <code>ServiceComponent</code> objects.
	 * @return The array of <code>ServiceComponent</code> or null if not found
	 */	
	public ServiceComponentImpl[] getServiceComponents(OcapLocator locator){

		int programNumber = -1;
		int[] pidArray = null;
		Hashtable hashtable = null;
		ArrayList serviceComponents = null;
		ServiceDetailsImpl serviceDetails = null;
		ServiceComponentImpl[] componentArray = null;
		ServiceComponentImpl serviceComponent = null;

		if(locator == null){
			return null;
		}

		programNumber = locator.getProgramNumber();
		pidArray = locator.getPIDs();
		hashtable = getServiceHashTable(locator);
		if((hashtable == null) || (pidArray == null)){
			return null;
		}
				
		serviceDetails = (ServiceDetailsImpl)hashtable.get(new Integer(programNumber));
		if(serviceDetails == null){
			return null;
		}

		serviceComponents = serviceDetails.getServiceComponents();
		if(serviceComponents == null){
			return null;
		}
		if(serviceComponents.isEmpty()){
			return null;
		}

		// The result has one slot per requested PID, in the caller's order. PIDs with no matching
		// component stay null. If two components share a PID, the later one in the list fills the
		// slot. An empty PID array gives a zero-length array.
		componentArray = new ServiceComponentImpl[pidArray.length];
		serviceComponent = null;

		// go through pidArray 
		for(int i=0; i<serviceComponents.size(); i++){
			serviceComponent = (ServiceComponentImpl)serviceComponents.get(i);
			if(serviceComponent == null){
				continue;
			}
			for(int j=0; j<pidArray.length; j++){	
				if(serviceComponent.getComponentPid() == pidArray[j]){
					componentArray[j] = serviceComponent;
					break;	
				}
			}						
		}
		return componentArray;
	}

	/**
	 * Gets the SI elements as related to the input data. Note that the event id 
	 * can be -1 and the PIDS null or empty if one is not interested in them.
	 * @param freq The frequency 
	 * @param pgrmNumber The program number.
	 * @param evntId The event id.
	 * @param pids The PIDS related to the SI element.
	 * @return null if not found
	 */

	public SIElement[] getElements(int freq, int pgrmNumber, int evntId, int[] pids){

		OcapLocator locator = null;
		ServiceDetailsImpl serviceDetails = null;
		ProgramEventImpl programEvent = null;
		SIElementAdapter[] elements = null;
		ArrayList components = null;

		//ServiceDetails if evntId == -1 && (pids == null || pids.length == 0)
		//ProgramEvent if evntId != -1 && (pids == null || pids.length == 0)
		//ServiceComponent if pids != null && pids.length != 0

		// get servicedetails:
		try{
		   // The event id is forced to -1 so the first lookup always finds the service itself. The
		   // event id is applied only afterwards by resetLocator.
		   locator = new OcapLocator(freq, pgrmNumber,-1);
		}catch (Exception e){
			Trace.debugLog(8,2, "Exit DTVSIDataStore:putServiceComponent(), SIElement Excp ");
			e.printStackTrace();
			return null;
		}
		serviceDetails = (ServiceDetailsImpl)getServiceDetails(locator);
		if(serviceDetails == null){
			return null;
		}
		// get programEvents:
		// if we are here, we have a ServiceDetailsImpl
		if((evntId == -1) && (pids == null || pids.length == 0)){
			elements = new ServiceDetailsImpl[1];
			elements[0] = serviceDetails;
		}else if((evntId != -1) && (pids == null || pids.length == 0)){
			locator.resetLocator(freq, pgrmNumber, -1, null, evntId);
			programEvent = (ProgramEventImpl)getProgramEvent(locator);
			if(programEvent == null){
				return null;
			}
			elements = new ProgramEventImpl[1];
			elements[0] = programEvent;
		}else if((pids != null) && (pids.length != 0)){	
			components = serviceDetails.getServiceComponents();
			if((components == null) || (components.size() == 0)){
				return null;
			}
			if(components.isEmpty()){
				return null;
			}
			// The array's runtime type is ServiceComponentImpl[], so only components may be stored
			// in it. Storing another SIElementAdapter would throw ArrayStoreException.
			elements = new ServiceComponentImpl[pids.length];
			// go through pidArray
			for(int i=0; i<components.size(); i++){
				ServiceComponentImpl component = (ServiceComponentImpl)components.get(i);
				if(component == null){
					// A null entry in the component list makes the whole lookup return null,
					// whereas getServiceComponents skips such entries.
					return null;
				}
				for(int j=0; j<pids.length; j++){
					if(component.getComponentPid() == pids[j]){
						elements[j] = component;
						break;
					}
				}
			}
		}
		serviceDetails = null;
		programEvent = null;
		return elements;
	}

	/**
	 * Gets the SI elements as related to the input data. 
	 * @param locator The locator to get an data element.
	 * @return null if not found
	 */
	public SIElement[] getElements(OcapLocator locator){
		if(locator == null){
			return null;
		}
		return getElements(locator.getFrequency(), locator.getProgramNumber(),
			locator.getEventId(), locator.getPIDs());
	}
	
	/**
	 * Gets all the <code>Service</code> objects of the current delivery system.
	 * This method retrieves the services of every transport stream table of that delivery system.
	 * @return null if not found
	 */
	public ServiceList getAllServices(){
		
		List services = new ArrayList();
		Service[] servicearray = null;
		ServiceList serviceList = null;
		Integer[] keys = null;
		Hashtable hashtable = null;
		ServiceImpl[] tableofservices = null;

		int dSType = interfaceManager.getDeliverySystemType();
		hashtable = (Hashtable)rootNodeObjectStoreTable.get(new Integer(dSType));
		if(hashtable == null){
			return null;
		}
		keys = new Integer[hashtable.size()];
		// this looks like an object for one table. We still need to go through 
		// the other tables:
		keys = (Integer[])hashtable.keySet().toArray(keys);
		for(int i=0; i<keys.length; i++){
			// Each key here is a transport stream id. getServices takes that id even though its
			// parameter is named deliverySystemType.
			tableofservices = getServices(keys[i]);
			if(tableofservices != null){
				for(int j=0; j<tableofservices.length; j++){
					services.add((Service)tableofservices[j]);
				}
			}
		}

		// Returns an empty list, not null, when the delivery system has a table but no services in
		// it.
		servicearray = (Service[])services.toArray(new Service[services.size()]);
		serviceList = new ServiceListImpl(servicearray);
		return serviceList;
	}

	/**
	 * Gets all the <code>ServiceImpl</code> objects stored for a given transport stream.
	 * @param deliverySystemType The transport stream id whose services are retrieved.
	 * @return null if not found
	 */
	public ServiceImpl[] getServices(int deliverySystemType){
		
		Hashtable hashtable = null;
		ServiceDetailsImpl[] servicedetailsarray = null;
		Hashtable temphashtable = null;
		ServiceImpl[] serviceArray = null;

		// The outer table is again chosen by InterfaceManager's current delivery system type.
		hashtable = (Hashtable)rootNodeObjectStoreTable.get(new Integer(interfaceManager.getDeliverySystemType()));
		
		if(hashtable == null){
			return null;
		}
		
		temphashtable = (Hashtable)hashtable.get(new Integer(deliverySystemType));
		if(temphashtable == null){
			return null;
		}

		servicedetailsarray = new ServiceDetailsImpl[temphashtable.size()];
		servicedetailsarray = (ServiceDetailsImpl[])temphashtable.values().toArray(servicedetailsarray);
	
		serviceArray = new ServiceImpl[servicedetailsarray.length];

		for(int i=0; i<servicedetailsarray.length; i++){
			// Order follows the Hashtable's iteration order, which is unspecified.
			serviceArray[i] = (ServiceImpl)servicedetailsarray[i].getService();
		}

		hashtable = null;
		temphashtable = null;
		servicedetailsarray = null;

		return serviceArray;
	}
	
	/*
	 * Clears the object store 
	 */
	public void clearObjectStore(){
		// The rating table in rrt is static and is not cleared here.
		rootNodeObjectStoreTable.clear();
		tsDetailsHashTable.clear();
		freqTsIdHashTable.clear();
	}

	public void putRrt(int drs_id, Vector vector){
		if(vector == null) {
			return;
		}
		if(rrt != null) {
			// The old Vector is emptied before being replaced, so a caller still holding it from
			// getRrt sees it become empty. The new Vector is a copy of the argument.
			rrt.clear();
		}
		rrt = new Vector(vector);
	}

	public Vector getRrt(){
		return rrt;
	}
	
	public synchronized void storeFreqTSInfo(int eNtbID, int eTSId, int deliverySystemType){

		// A negative frequency key is ignored. Otherwise the frequency's transport stream mapping
		// is overwritten, and TransportDetails for that id are created if missing.
		if(eNtbID < 0)
			return;

		Integer ntbAsKey = new Integer(eNtbID);
		Integer tsAsKey = new Integer(eTSId);
		freqTsIdHashTable.put(ntbAsKey, tsAsKey);
		Hashtable tsHash = (Hashtable)tsDetailsHashTable.get(new Integer(deliverySystemType));
		if(tsHash == null){
			tsHash = new Hashtable();
			tsDetailsHashTable.put(new Integer(deliverySystemType), tsHash);
		}
		TransportDetails details = (TransportDetails)tsHash.get(tsAsKey);
		if(details == null) {
			details = new TransportDetails();
			tsHash.put(tsAsKey, details);
		}
		details.setFrequency(eNtbID);
	}

	public synchronized TransportDetails getTransportDetailsFromTSID(int TSID){
		TransportDetails details = null;
		int dSType = InterfaceManager.getInstance().getDeliverySystemType();
		Hashtable tsIDHash = (Hashtable)tsDetailsHashTable.get(new Integer(dSType));
		// A new TransportDetails is created and stored only when the current delivery system has
		// no table at all. Otherwise an unknown TSID gives null. With a negative TSID,
		// putTransportDetails ignores it, so the new object is returned but never stored.
		if(tsIDHash == null){
			details = new TransportDetails();
			putTransportDetails(dSType, TSID, details);
		}else{
			details = (TransportDetails)tsIDHash.get(new Integer(TSID));
		}
		return details;
	}

	public int getTransportStreamId(int newNtbid) {
		// -1 means the frequency was never registered. It is also the key under which
		// getOrCreateSvcHashTable files services for such frequencies.
		Integer TSId = (Integer)freqTsIdHashTable.get(new Integer(newNtbid));
		if(TSId != null)
			return TSId.intValue();
		else
			return -1;
	}
	
	public TransportDetails getTransportDetails(int freq){
		TransportDetails details = null;
		int tsID = getTransportStreamId(freq);
		// Returns null for an unregistered frequency.
		if(tsID == -1)
			return details;
		else
			return getTransportDetailsFromTSID(tsID);
	}

	/**
	 * Puts transport details into the data store.
	 * @param deliverySystemType Delivery system type for which to put the transport details.
	 * @param TSID Transport stream id for which to put the transport details.
	 * @param details New transport details to store in the data store.
	 */
	public synchronized void putTransportDetails(int deliverySystemType, int TSID, TransportDetails details){
		// A negative TSID is rejected, so -1 from getTransportStreamId can never become a key in
		// this table.
		if((details == null) || (TSID < 0)) {
			return;
		}
		Hashtable tsIDHash = (Hashtable)tsDetailsHashTable.get(new Integer(deliverySystemType));
		if(tsIDHash == null){
			tsIDHash = new Hashtable();
			tsDetailsHashTable.put(new Integer(deliverySystemType), tsIDHash);
		}
		tsIDHash.put(new Integer(TSID), details);
	}

	/**
	 * Gets a given Service Hashtable tree to return the corresponding hashtable.
	 * @param locator The locator used to the location the hashtable.
	 */
	private Hashtable getServiceHashTable(OcapLocator locator) {
		Hashtable hashtable = null;
		int tableID = -1;
		int tsID = -1;
		// hash table holds a hash table of services hashtable for one tsid, which
		// the key is the tsid:
   		int ntbID = 0;
		ntbID = locator.getFrequency();
		tsID = getTransportStreamId(ntbID);
		tableID = interfaceManager.getDeliverySystemType();
		// Reads go through the delivery system type InterfaceManager reports at call time, not the
		// type passed when the element was stored.
		hashtable = (Hashtable)rootNodeObjectStoreTable.get(new Integer(tableID));
		if(hashtable == null){
			return null;
		}
		tableID = tsID;
		return (Hashtable)hashtable.get(new Integer(tableID));
	}

	/**
	 * Gets a given Service Hashtable tree to return the corresponding hashtable.
	 * @param locator The locator used to the location the hashtable.
	 */
	private Hashtable getOrCreateSvcHashTable(int deliverySystemType, OcapLocator locator) {
		Hashtable hashtable = null;
		int tableID = -1;
		int tsID = -1;
		// hash table holds a hash table of services hashtable for one tsid, which
		// the key is the tsid:
		int ntbID = 0;
		ntbID = locator.getFrequency();
		tsID = getTransportStreamId(ntbID);
		// Unlike getServiceHashTable, writes go under the caller's delivery system type. Both
		// table levels are created on demand.
		tableID = deliverySystemType;
		hashtable = (Hashtable)rootNodeObjectStoreTable.get(new Integer(tableID));
		if(hashtable == null){
			hashtable = new Hashtable();
			rootNodeObjectStoreTable.put(new Integer(tableID), hashtable);
		}

		tableID = tsID;
		Hashtable returnTbl = (Hashtable)hashtable.get(new Integer(tableID));
		if(returnTbl == null){
			returnTbl = new Hashtable();
			hashtable.put(new Integer(tableID), returnTbl);
		}

		return returnTbl;
	}

	/**
	 * Gets the actual delivery system type as defined by OCAP's <code>DeliverySystemType</code> class. 
	 * Arguments are 1 (satellite), 2 (cable) or 3 (terrestrial); any other value gives null.
	 * @param dSType Delivery system type to convert to OCAP's DeliverySystemType.
	 */
	private DeliverySystemType getDeliverySystemType(int dSType){
	
		DeliverySystemType ds = null;
		
		switch(dSType){
			case 1:
				ds = DeliverySystemType.SATELLITE; 
				break;
			case 2:
				ds = DeliverySystemType.CABLE; 
				break;
			case 3:
				ds = DeliverySystemType.TERRESTRIAL; 
				break;
			default:	
				break;
		}
		return ds;
	}
	
	/**
	 * Cleans up the store of old program events.
	 */

	public void cleanUp(){

		Integer [] services = null;
		Integer [] transportStreams = null;
		Integer [] programs = null;
		ServiceDetailsImpl serviceDetails = null;
		Hashtable serviceHashT = null;
		Hashtable programHashT = null;

		// Outer keys are delivery system types, the next level transport stream ids, the inner
		// level program numbers. Each key set is copied to an array first, because Hashtable key
		// iterators are fail-fast and would throw if another thread added an entry mid-loop.
		services = new Integer[rootNodeObjectStoreTable.size()];
		services = (Integer[])rootNodeObjectStoreTable.keySet().toArray(services);

		for(int i=0; i<services.length; i++){
			serviceHashT = (Hashtable)rootNodeObjectStoreTable.get(services[i]);
			transportStreams = new Integer[serviceHashT.size()];
			transportStreams = (Integer[])serviceHashT.keySet().toArray(transportStreams);
			for(int j=0; j<transportStreams.length; j++){
				programHashT = (Hashtable)serviceHashT.get(transportStreams[j]);
				programs = new Integer[programHashT.size()];
				programs = (Integer[])programHashT.keySet().toArray(programs);
				for(int k=0; k<programs.length; k++){
					serviceDetails = (ServiceDetailsImpl)programHashT.get(programs[k]);
					removeOneDayOldProgramEvents(serviceDetails); 
				}
			}
		}
		services = null;
		transportStreams = null;
		programs = null;
		serviceDetails = null;
		serviceHashT = null;
		programHashT = null;
	}	
	
	/**
	 * Removes the program events that are more than 1 day old.
	 *
	 * @param serviceDetails The Service to evaluate if they have
	 * program events that are older than 1 day old.
	 */
	private void removeOneDayOldProgramEvents(ServiceDetailsImpl serviceDetails){

		System.out.println("Called removeOneDayOldProgramEvents");
		ProgramScheduleImpl programSchedule = null;
		ProgramEventImpl programEventI = null;
		Vector progList = null;
		OcapLocator locator = null;
		Collection evnts = null;


		if(serviceDetails != null) {
			System.out.println("Removing the previous Program Events");
			Date today = null;
			Hashtable progEvents = null;
			// Cutoff is now minus one calendar day in UTC. Run at 10:00 UTC, an event ending at
			// 09:59 UTC the day before is removed, while one ending at exactly 10:00 is kept. On
			// the first of a month the lenient calendar turns day 0 into the last day of the
			// previous month.
			Calendar cal = new GregorianCalendar(SystemSettings.UTC_TIME_ZONE);

			//Create the remove date: make remove time 24 hr. in the past
			cal.set(Calendar.DATE,cal.get(Calendar.DATE) -1);
			today=cal.getTime();
			programSchedule = (ProgramScheduleImpl)serviceDetails.getProgramSchedule();
			progEvents = programSchedule.getProgramEvents();
			evnts = progEvents.values();
			// Iterates a copy of the values, so removing entries from progEvents inside the loop
			// does not disturb the iteration.
			progList = new Vector(evnts);
			for(int i =0; i<progList.size(); i++){
				programEventI = (ProgramEventImpl)progList.get(i);
				if(programEventI.getEndTime().before(today)) {
					locator = (OcapLocator)programEventI.getLocator();
					// The event id from the locator is the same key putProgramEvent used, so this
					// removes the matching entry from the schedule's table.
					progEvents.remove(new Integer(locator.getEventId()));
					System.out.println(new StringBuffer().append("Removing the programEvent ").append(locator).toString());
				}
			}
			evnts = null;
			programSchedule = null;
			progList = null;
		}
	}
}

/*
 * Turns native SI table events into Java TV and OCAP SI objects. Each process method reads its
 * table for the event's demux from a native SystemInfo, in most cases only when the event reports
 * a new version. It then updates the shared DTVSIDataStore and notifies registered listeners. A
 * TVCT creates the per-transport TransportDetails and its source-id to program-number map, which
 * the MGT, EIT and ETT handlers depend on. MGT and TVCT handling share two flags on that record,
 * so whichever runs second programs the EIT and ETT pids into the demux.
 */
package com.fenrovex.tv;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIAc3AudioDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SICaptionSrvcDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SICaptionSrvcItemDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIContentAdvDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEitData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEitItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEttData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIMgtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIMgtItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIPmtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIPmtItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIRateRegionItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIRrtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIRrtItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SITimeShftSrvcDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SITvctData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SITvctItemData;
import com.fenrovex.eejni.common.dataobjects.SI.SILangDesc;
import com.fenrovex.eejni.common.dataobjects.SI.SIPatData;
import com.fenrovex.eejni.common.dataobjects.SI.SIPatItemData;
import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.eejni.common.nativeclasses.SystemInfo;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.SIException;
import com.fenrovex.menuconfiguration.MenuConfigException;
import com.fenrovex.menuconfiguration.SystemSettings;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.TunerDemuxInfo;
import com.fenrovex.ocap.si.PATProgramImpl;
import com.fenrovex.ocap.si.ProgramAssociationTableImpl;
import com.fenrovex.ocap.si.ProgramAssociationTableManagerImpl;
import com.fenrovex.ocap.si.ProgramMapTableManagerImpl;
import com.sun.tv.receiver.Settings;
import com.sun.tv.si.CaptionServiceInfo;
import com.sun.tv.si.ClosedCaptionInfo;
import com.sun.tv.si.ContentRatingAdvisoryImpl;
import com.sun.tv.si.ProgramEventDescriptionImpl;
import com.sun.tv.si.ProgramEventImpl;
import com.sun.tv.si.ProgramScheduleImpl;
import com.sun.tv.si.RatingDimensionImpl;
import com.sun.tv.si.SIRequestImpl;
import com.sun.tv.si.ServiceComponentImpl;
import com.sun.tv.si.ServiceDescriptionImpl;
import com.sun.tv.si.ServiceDetailsImpl;
import com.sun.tv.si.ServiceImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.tv.locator.Locator;
import javax.tv.service.SIChangeEvent;
import javax.tv.service.SIChangeType;
import javax.tv.service.SIElement;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.ServiceType;
import javax.tv.service.guide.ProgramScheduleChangeType;
import javax.tv.service.guide.ProgramScheduleEvent;
import javax.tv.service.navigation.StreamType;

import org.davic.net.InvalidLocatorException;
import org.selvalix.net.OcapLocator;
import org.selvalix.si.PATProgram;
import org.selvalix.si.ProgramAssociationTableManager;
import org.selvalix.si.ProgramMapTableManager;

/**
 * 
 * This manager class accesses the DTV SI Data Place Holder classes and updates
 * the SI data in them.
 * 
 */

public final class DTVSIDataManager {

    /**
     * single instance
     */
    private static DTVSIDataManager instance = null;

    /**
     * housekeeping of listeners.
     */
    private ArrayList patListenerList = null;

    /**
     * housekeeping of listeners.
     */
    private ArrayList tvctListenerList = null;

    /**
     * housekeeping of listeners. Object will be of type HashMap
     */
    private HashMap pmtListenerMap = null;

    /**
     * housekeeping of listeners.
     */
    private ArrayList sttListenerList = null;

    /**
     * dependencies.
     */
    private final DTVSIDataStore dataStore;

    /**
     * Native reader used only for the PAT in this class; every other table is read through
     * systemInfo.
     */
    private SystemInfo systemInfoCommon = null;

    /**
     * Native reader for the MGT, PMT, RRT, EIT, ETT and TVCT reads, and the one cleared by
     * clearJNIVersionDB.
     */
    private com.fenrovex.eejni.atsc.nativeclasses.SystemInfo systemInfo = null;

    /**
     * Source of Demultiplexer objects by demux id. It is used to program EIT/ETT pids and to fall
     * back to a demux's tuned frequency when a transport has none stored.
     */
    private InterfaceManager interfaceManger = null;

    /**
     * Hidden Constructor-All dependencies to be instantiated here.
     */
    private DTVSIDataManager() {
        // Each listener collection also serves as its own lock in the add, remove and notify code,
        // so all four are created here before any caller can reach the instance.
        patListenerList = new ArrayList();
        tvctListenerList = new ArrayList();

        // Keyed by Integer frequency. Each value is a HashMap from Integer program number to an
        // ArrayList of PmtListeners, filled lazily by addPmtProcessedListener.
        pmtListenerMap = new HashMap();
        sttListenerList = new ArrayList();

        // Store and interface manager are shared singletons fetched once; the two SystemInfo
        // readers are new objects owned by this manager.
        dataStore = DTVSIDataStore.getInstance();
        interfaceManger = InterfaceManager.getInstance();
        systemInfo = new com.fenrovex.eejni.atsc.nativeclasses.SystemInfo();
        systemInfoCommon = new SystemInfo();
    }

    /**
     * Single Instance
     * 
     * @return - DTVSIDataManager instance
     */
    public static synchronized DTVSIDataManager getInstance() {
        // Creation happens under the class lock, so concurrent first callers all receive the same
        // instance.
        if (null == instance)
            instance = new DTVSIDataManager();

        return instance;
    }

    /**
     * Processes Mgt Table and gets the data from Jni layer for not null mgt
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processMgt(DTVSIEvent evt) {

        // access the SI data from the system info using the evt param.
        SIMgtData siMgt = null;
        // The Demultiplexer comes from the event's TunerDemuxInfo demux id, while the native MGT
        // read below uses the SIEvent's own demux id.
        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();
        Demultiplexer demux = interfaceManger
                .getDemux(tdInfo.demuxId);
        SIEvent siEvent = evt.getSIEvent();
        int tsID = siEvent.getTransportStreamID();

        // if no version structure for the TS exists then it is time to drop the
        // MGT from processing.
        TransportDetails timeTrnspDtls = dataStore
                .getTransportDetailsFromTSID(tsID);

        // processTvct creates this record when it is absent. Without it there is nowhere to keep
        // EIT/ETT pids, so no demux filter is touched for this MGT.
        if(timeTrnspDtls == null) {
        	return;
        }
        
        // Only a new MGT version rebuilds the pid lists. A repeated version goes straight to the
        // demux step below and reuses the pids kept from before.
        if (siEvent.isNewVersion()) {

            try {

                int demuxId = siEvent.getDemuxID();
                siMgt = (SIMgtData) systemInfo.getMgt(demuxId);
                if (siMgt == null)
                    return;

            } catch (SIException sie) {
                Trace.debugLog(8, 2,
                               "DTVSIDataManager: Exit processMgt(): Exception: ");
                sie.printStackTrace();
                return;
            }

            // Old pids are cleared only after a non-null table has been fetched, so a failed or
            // empty read keeps the previous lists.
            timeTrnspDtls.clearEitEttPids();

            ArrayList mgtItems = siMgt.getMgtItem();
            if (mgtItems == null)
                return;

            if (mgtItems.isEmpty()) {
                return;
            }

            int tType = -1;
            int tPID = -1;
            int size = mgtItems.size();

            // Types 256 to 257 feed the EIT list, and 512 to 513 plus 0x04 feed the ETT list; a
            // pid of zero or less is ignored. Example: an item of type 512 with pid 0x1D05 adds
            // 0x1D05 to the ETT list, while an item of type 300 is skipped.
            for (int i = 0; i < size; i++) {
                tType = ((SIMgtItemData) mgtItems.get(i)).getTableType();
                // EIT tables
                if (tType >= 256 && tType <= 257) {
                    tPID = -1;
                    tPID = ((SIMgtItemData) mgtItems.get(i)).getTableTypePID();
                    if (tPID > 0) {
                        timeTrnspDtls.addEitTablePid(tPID) ;
                    }
                } // ETT tables
                else if ((tType >= 512 && tType <= 513) || tType == 0x04) {
                    tPID = -1;
                    tPID = ((SIMgtItemData) mgtItems.get(i)).getTableTypePID();
                    if (tPID > 0) {
                        timeTrnspDtls.addEttTablePid(tPID);
                    }
                }

                // Scanning ends once two EIT and three ETT pids are held; any remaining MGT items
                // are not read.
                if (timeTrnspDtls.getEitTablePids().length == 2 &&
                    timeTrnspDtls.getEttTablePids().length == 3)
                {
                    break;
                }
            }
        }

        // The demux is programmed here only after a TVCT has been handled. Otherwise eitPidsSetMGT
        // is left false and processTvct programs the pids when it runs, so either arrival order
        // ends with the filters set.
        if (timeTrnspDtls.tvctReceived) {
            int[] eitPids = timeTrnspDtls.getEitTablePids();
            int[] ettPids = timeTrnspDtls.getEttTablePids();
            try {
                // Each non-empty list replaces the previous pids under its own id: 203 for the EIT
                // list and 204 for the ETT list. A null or empty list leaves that id's existing
                // setting untouched.
                if (demux != null && eitPids != null && eitPids.length != 0) {
                    demux.clearDataPid(203);
                    demux.setDataPid(eitPids, 203);
                }
                if (demux != null && ettPids != null && ettPids.length != 0) {
                    demux.clearDataPid(204);
                    demux.setDataPid(ettPids, 204);
                }
            }
            catch (DemuxException demuxExp) {
                demuxExp.printStackTrace();
            }
            // Set even when a DemuxException was caught above, so processTvct will not retry the
            // demux call for this transport.
            timeTrnspDtls.eitPidsSetMGT = true;
        }
        else {
            timeTrnspDtls.eitPidsSetMGT = false;
        }
    }

    /**
     * Processes Pat table and gets the data from Jni layer for not null pat
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */

    public void processPat(DTVSIEvent evt) {

        // access the SI data from the system info using the evt param.
        SIPatData siPAT = null;
        SIEvent siEvent = evt.getSIEvent();
        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();
        int transportStreamID = siEvent.getTransportStreamID();

        int demuxId = siEvent.getDemuxID();
        // The frequency comes from the transport record first. If that gives a negative value, the
        // tuned frequency of the event's demux is used and the frequency-to-TS mapping is stored,
        // so later lookups for this TS id find it.
        int freq = getFrequency(transportStreamID);

        InterfaceManager iManager = InterfaceManager
                .getInstance();

        if (freq < 0) {
            Demultiplexer demuxObj = iManager.getDemux(demuxId);
            if (null != demuxObj) {
                freq = demuxObj.getFrequency();
            }

            // With no frequency from either source the PAT is abandoned before any listener is
            // notified.
            if (freq < 0) {
                System.out
                          .println("&*&*&*processPat :Frequency Unknown");
                return;
            }
            DTVSIDataStore.getInstance().storeFreqTSInfo(freq,
                                                         transportStreamID,
                                                         tdInfo.deliverySystemType);
        }
        // notify listeners.
        synchronized (patListenerList) {
            // PatListeners are told twice, with a last argument of 0 before parsing and 1 after.
            // An early return in the new-version branch (no table, no items, no transport record,
            // native error) skips the second round.
            if (patListenerList != null && patListenerList.size() > 0) {
                for (int i = 0; i < patListenerList.size(); i++) {
                    ((PatListener) patListenerList.get(i))
                            .notifyPatChange(transportStreamID, tdInfo.demuxId,
                            		0);
                }
            }
        }

        // only a new PAT version is parsed into the PMT pid table; listeners
        // are notified in either case.
        if (siEvent.isNewVersion()) {
            // This is the only read through the common SystemInfo reader.
            try {
                siPAT = systemInfoCommon.getPat(demuxId);
                if (siPAT == null) {
                    return;
                }

            } catch (SIException sie) {
                Trace.debugLog(8, 2,
                               "JAVATV:DTVSIDataManager:processPat: Exception ");
                sie.printStackTrace();
                return;
            }

            int progNum = -1;
            short pid = -1;

            // get the PAT info.
            ArrayList items = siPAT.getPatItems();
            if (items == null || items.size() <= 0)
                return;

            // for each of the programs store the PMT pid.
            int size = items.size();

            // The PMT pid table lives on the transport record, so without one nothing from this
            // PAT is kept and the OCAP listeners are not told.
            TransportDetails tsDtls = dataStore
                    .getTransportDetailsFromTSID(transportStreamID);

            if(tsDtls == null) {
                System.out.println("Error Occured processPat: TSDetails Null "
                           + new Exception());
                return;
            }

            // clear the old PMT pids for this transport.
            tsDtls.clearPmtPidTable();
            // Collects the programs for the OCAP PAT object built after the loop, in table order.
            ArrayList programs = new ArrayList();

            for (int i = 0; i < size; i++) {

                SIPatItemData sipatitemdata = (SIPatItemData) items.get(i);
                if (sipatitemdata == null)
                    continue;

                progNum = sipatitemdata.getProgramNum();
                // The pid is narrowed to short both for the pid table and for PATProgramImpl.
                pid = (short)sipatitemdata.getProgramPid();

                // Program number 0 and any negative value are left out of both the pid table and
                // the OCAP program list. Example: items (0, 0x10) and (1, 0x30) store only program
                // 1 with pid 0x30.
                if (progNum > 0) {
                    tsDtls.putPmtPid(progNum, pid);
                    programs.add(new PATProgramImpl(pid, progNum));
                }
            } // end of for-loop

            // tell the PAT change listeners of the new version
            try {
                ((ProgramAssociationTableManagerImpl) ProgramAssociationTableManager.getInstance())
                        .notifyListeners(tableChange(new ProgramAssociationTableImpl(
                                (PATProgram[]) programs.toArray(new PATProgram[programs.size()]),
                                (short) 0x00, new OcapLocator(freq, -1), ServiceInformationType.SCTE_SI)));
            }
            catch (InvalidLocatorException ile) {
                // An invalid locator only suppresses the OCAP PAT notification. The pid table
                // above is already updated and the second PatListener round still runs.
                ile.printStackTrace();
            }

        }

        // notify listeners
        synchronized (patListenerList) {
            if (patListenerList != null && patListenerList.size() > 0) {
                for (int i = 0; i < patListenerList.size(); i++) {
                    ((PatListener) patListenerList.get(i))
                            .notifyPatChange(transportStreamID, tdInfo.demuxId,
                            		1);
                }
            }
        }
    } // end of processPat()

    /**
     * Processes Pmt table and gets the data from Jni layer for not null pmt
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processPmt(DTVSIEvent evt) {

        SIPmtData siPmt = null;
        SIEvent siEvent = evt.getSIEvent();
        // For a PMT event, param1 carries the program number used both for the native read and for
        // every locator below.
        int progNum = siEvent.getParam1();

        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();

        int tunerFreq = -1;
        OcapLocator target = null;
        int transportID = siEvent.getTransportStreamID();
        // The locator is built before the version check because PmtListeners receive it even for
        // an unchanged PMT. It takes whatever getFrequency returns, which is -1 for an unknown
        // transport.
        tunerFreq = getFrequency(transportID);
        try {
            target = new OcapLocator(tunerFreq, progNum, -1);
        }
        catch (InvalidLocatorException ile) {
            ile.printStackTrace();
            return;
        }

        int pcrPid = -1;
        // Only a new version refreshes components. pcrPid stays -1 when the header lacks a pcrPid
        // entry, and in that case the stored PCR pid is not changed.
        if (siEvent.isNewVersion()) {

            try {
                siPmt = systemInfo.getPmt(siEvent.getDemuxID(), progNum);
                if (siPmt == null)
                    return;

            } catch (SIException sie) {
                Trace
                        .debugLog(
                                8,
                                2,
                                "JAVATV:  DTVSIDataManager: processPmt( ): Exception ");
                sie.printStackTrace();
                return;
            }

            HashMap pmtHdr = null;

            pmtHdr = siPmt.getHdrData();
            if (pmtHdr != null && pmtHdr.size() > 0) {
                String pcrPIDkey = "pcrPid";
                if (pmtHdr.containsKey(pcrPIDkey)) {
                    // The header map holds the PCR pid as an Integer under the key pcrPid.
                    pcrPid = ((Integer) (pmtHdr.get(pcrPIDkey))).intValue();
                }
            }
            // update the pmt items in the available service details.
            ArrayList pmtItems = siPmt.getPmtItems();
            if (pmtItems == null)
                return;

            // Checked after the native read, so a new PMT for a transport with no known positive
            // frequency is fetched but nothing is stored.
            if (tunerFreq <= 0) {
                return;
            }

            // new ArrayList with empty data.
            ServiceComponentImpl[] servCompList = null;
            // Gathers the components seen in this PMT. After the loop, any stored component of
            // this service that is missing from the list is removed.
            ArrayList vecToRetain = new ArrayList();

            // got the pmt items.
            int size = pmtItems.size();
            for (int i = 0; i < size; i++) {

                SIPmtItemData item = (SIPmtItemData) pmtItems.get(i);
                if (item == null)
                    continue;

                int pid = item.getElemPid();

                int[] compPids = new int[1];
                ServiceComponentImpl scImp = null;

                compPids[0] = pid;
                // target is reused and narrowed to this single elementary pid to find an existing
                // component; it is reset to the service level after the loop.
                target.resetLocator(tunerFreq, progNum, -1, compPids, -1);
                servCompList = dataStore.getServiceComponents(target);

                if (servCompList != null && servCompList.length > 0) {
                    scImp = servCompList[0];
                }

                // A missing component gets its own locator rather than target, because target is
                // reset on every pass and again at the end. If that locator cannot be built, the
                // component is still created with a null locator.
                if (scImp == null) {
                    OcapLocator fullLocator = null;
                    try {
                        fullLocator = new OcapLocator(
                                tunerFreq, progNum, -1, compPids, -1, null);
                    }
                    catch (InvalidLocatorException ile) {
                        ile.printStackTrace();
                    }
                    scImp = new ServiceComponentImpl(fullLocator, System
                            .currentTimeMillis(),
                            ServiceInformationType.SCTE_SI);
                }

                // get the component name
                String compName = null;
                // Only the first string of the first component-name entry is used. An absent
                // descriptor sets the name to null, replacing any earlier name.
                HashMap compHdr = item.getCompNameDesc();
                if (compHdr != null) {
                    ArrayList compNameItems = (ArrayList) compHdr
                            .get("compName");
                    if (compNameItems != null) {
                        HashMap compNameItem = (HashMap) compNameItems.get(0);
                        compName = (String) compNameItem
                                .get("string");
                    }
                }
                scImp.setName(compName);

                // get the language desc
                SILangDesc langDesc = item.getLangDesc();
                // As with the name, only the first language item's langCode is taken, and a
                // missing descriptor clears the language to null.
                String lang = null;
                if (langDesc != null) {
                    ArrayList langItems = langDesc.getLangItems();
                    if (langItems != null) {
                        HashMap langItem = (HashMap) langItems.get(0);
                        lang = (String) langItem.get("langCode");
                    }
                }
                scImp.setAssociatedLanguage(lang);

                scImp.setComponentPid(pid);

                // set the stream type of the service component
                short atscStreamType = item.getStreamType();
                // The raw stream type is kept as the format, while toStreamType maps it to a Java
                // TV StreamType. For example, 0x81 gives AUDIO and 0x86 gives UNKNOWN.
                scImp.setStreamType(toStreamType(atscStreamType));
                scImp.setStreamFormat(atscStreamType);

                // New and existing components alike are written back under the event's delivery
                // system type before being added to the keep list.
                dataStore.putServiceComponent(tdInfo.deliverySystemType, scImp);

                vecToRetain.add(scImp);

            } // end of for-loop

            // remove the unwanted comps which are in the store but not
            // present in this PMT.
            target.resetLocator(tunerFreq, progNum, -1, null, -1);
            ServiceDetailsImpl sDetails = dataStore
                    .getServiceDetails(target);

            // Without stored service details, the PCR pid, the component pruning and the OCAP PMT
            // notification are all skipped, although the components above were already stored.
            if (sDetails != null) {
            if (pcrPid != -1) {
                // store the pcr pid
                sDetails.setPcrPid(pcrPid);
            }

            sDetails.removeUnwantedComponents(vecToRetain);

            // tell the PMT change listeners of the new version
            ((ProgramMapTableManagerImpl) ProgramMapTableManager.getInstance())
                    .notifyListeners(tableChange(SIRequestImpl.programMapTable(sDetails, target)));
            }
        }

        // notify pmt listeners
        synchronized (pmtListenerMap) {
            // Listeners are found by frequency, then program number, matching the map built in
            // addPmtProcessedListener. They receive the service-level locator and the event's
            // tuner/demux info on each PMT event, new or repeated, unless the new-version branch
            // returned early.
            if (pmtListenerMap.size() > 0) {
                HashMap temp = (HashMap) pmtListenerMap.get(
                        new Integer(tunerFreq));
                if (temp != null) {
                    ArrayList al = (ArrayList) temp.get(
                            new Integer(progNum));
                    if (al != null && al.size() > 0) {
                        for (int i = 0; i < al.size(); i++) {
                            ((PmtListener) al.get(i)).notifyPmtChange(target, tdInfo);
                        }
                    }
                }
            }
        }

    } // end of processPmt()

    /**
     * Processes Rrt table and gets the data from Jni layer for not null rrt
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processRrt(DTVSIEvent evt) {

        SIEvent siEvent = evt.getSIEvent();
        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();

        // For an RRT event, param1 is the table id passed to the native read.
        int tableID = siEvent.getParam1();
        SIRrtData siRrt = null;

        // Unlike the other native-table handlers here, the RRT is read on every event whether or
        // not its version is new, and the ratings are handed to the store each time.
        try {
            siRrt = systemInfo.getRrt(siEvent.getDemuxID(), tableID);
            if (siRrt == null)
                return;
        }
        catch (SIException sie) {
            Trace
                    .debugLog(
                            8,
                            2,
                            "JAVATV: DTVSIDataManager:processRrt(): Exception : ");
            sie.printStackTrace();
            return;
        }

        ArrayList rateItems = siRrt.getRateItems();
        ArrayList rateNames = siRrt.getRateName();

        Vector ratings = new Vector();

        // rateNames is used only for this check, yet a null value still discards the whole table.
        if (rateNames == null)
            return;

        if (rateItems == null)
            return;

        // for each item in the rating items get the dimension
        // and its levels.
        for (int i = 0; i < rateItems.size(); i++) {

            SIRrtItemData item = (SIRrtItemData) rateItems.get(i);
            String dimName = getText(item.getDimenName());

            // Dimensions with a missing or empty name, or with no values, are left out of the
            // vector passed to the store.
            if (dimName != null && dimName.length() > 0) {
                ArrayList itemVals = item.getRateItemVals();

                if (itemVals != null && itemVals.size() > 0) {
                    RatingDimensionImpl rdImpl = new RatingDimensionImpl(dimName);

                    // for each rating val get the text and abbr val.
                    for (int j = 0; j < itemVals.size(); j++) {

                        ArrayList tempList;
                        HashMap tempHashMap;

                        // Each value map holds abbrText and text lists. Only the first string of
                        // each is used, and the pair becomes one rating level, added in value
                        // order.
                        HashMap rateVal = (HashMap) itemVals.get(j);
                        
                        tempList = (ArrayList)rateVal.get("abbrText");
                        tempHashMap = (HashMap) tempList.get(0);
                        String abbrText = (String) tempHashMap.get("string");
                        
                        tempList = (ArrayList)rateVal.get("text");
                        tempHashMap = (HashMap) tempList.get(0);
                        String text = (String) tempHashMap.get("string");
                        
                        rdImpl.addRatingLevelDescription(abbrText, text);

                    } // end of for-loop for each rating value.

                    ratings.add(rdImpl);
                }

            } // end of if(dimName != null)
        }

        // The store receives the whole rebuilt vector, which is empty when no dimension qualified.
        dataStore.putRrt(tdInfo.deliverySystemType, ratings);

    } // end of processRrt()

    /**
     * Processes Eit table and gets the data from Jni layer for not null eit
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processEit(DTVSIEvent evt) {

        SystemTimeTable sysTimeTable = null;

        SIEitData eitData = null;
        SIEvent siEvent = evt.getSIEvent();
        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();
        int transportStreamID = siEvent.getTransportStreamID();
        int demuxId = siEvent.getDemuxID();
        // For an EIT event, param1 is the source id, which is later mapped to a program number
        // through the TVCT source map.
        int sourceID = siEvent.getParam1();

        // A demux id of -1 allows neither the time table nor the native read, so the event is
        // dropped.
        if (demuxId == -1) {
            System.out
                      .println(" processEit:  Demux Id Invalid");
            return;
        }

        // A valid stream time is required before an EIT is parsed. If creating the time table
        // fails, sysTimeTable stays null, which counts as invalid.
        boolean validTime = false;
        try {
            sysTimeTable = new SystemTimeTable(demuxId);
            validTime = sysTimeTable.refreshTimeInformation();
        } catch (Exception e) {
            Trace.debugLog(8, 5,
                           "JAVATV: DTVSIDataManager: Enter processEit(): SystemTimeTable creation failed");
        }

        // An unchanged EIT version is ignored, whatever the time state.
        if (siEvent.isNewVersion() == true) {

            if (sysTimeTable != null && validTime)
            {
                try {
                    eitData = systemInfo.getEit(demuxId, sourceID,
                                                siEvent.getPid());
                    if (eitData == null) {
                        return;
                    }
                } catch (SIException sie) {
                    Trace
                            .debugLog(
                                    8,
                                    2,
                                    "JAVATV DTVSIDataManager: Exit processEit()  Exception: ");
                    sie.printStackTrace();
                    return;
                }

                // The program number comes from the TVCT source map, so an EIT whose source id is
                // not mapped yet (negative result) is dropped after the native read.
                int progNum = getProgramNumber(transportStreamID, sourceID);

                int tunerFrequency = getFrequency(transportStreamID);
                if (tunerFrequency <= 0)
                    return;

                if (progNum < 0)
                    return;

                processProgramEvent(tdInfo.deliverySystemType,
                                    demuxId,
                                    tunerFrequency,
                                    progNum,
                                    eitData);

            }
            else
            {
                // When the time is not valid, the new EIT is not parsed; the native table for this
                // table id and source id is cleared instead.
                try {
                    systemInfo.clearTable(demuxId, siEvent.getTableId(),
                                          sourceID);
                } catch (SIException sie) {
                    sie.printStackTrace();
                }
            }
        }
    }

    /**
     * @param deliverySysType
     *            -int
     * @param demuxID
     *            -int
     * @param freq
     *            -int
     * @param progNum
     *            -int
     * @param eitData
     *            - SIEitData
     */
    private void processProgramEvent(int deliverySysType, int demuxID, int freq,
            int progNum, SIEitData eitData) {
        SIChangeType siChangeType = null;
        OcapLocator progEvtTarget = null;
        OcapLocator opLoc = null;

        try {
            // This service-level locator is reused: it is narrowed to each event id inside the
            // loop and reset to service level for the schedule lookup.
            progEvtTarget = new OcapLocator(freq, progNum,
                                            -1);
        }
        catch (InvalidLocatorException invLocExp) {
            Trace.debugLog(8, 3,
                           "JAVATV: DTVSIDataManager:processProgramEvent() Exp:");
            invLocExp.printStackTrace();
            return;
        }

        // If time-shifted services are registered for this service, process them.
        ServiceDetailsImpl sdImpl = dataStore.getServiceDetails(progEvtTarget);
        // Time-shifted services registered from the TVCT are processed once per EIT, before any of
        // its events are read.
        if (sdImpl != null && sdImpl.isTimeShiftedSrvcPresent()) {
            sdImpl.processTimeShiftedServices();
        }

        ArrayList progList = eitData.getEitItems();

        // An EIT with no items ends here, after the time-shifted step has already run.
        if (progList == null || progList.size() < 1)
            return;

        int size = progList.size();

        // for each of the eit item data,
        for (int i = 0; i < size; i++) {

            SIEitItemData siItemData = (SIEitItemData) progList.get(i);

            if (siItemData == null)
                continue;

            progEvtTarget.resetLocator(freq,
                                       progNum,
                                       -1,
                                       null,
                                       siItemData.getEventId());

            // The change type starts as MODIFY and becomes ADD when the store holds no event for
            // this event id.
            siChangeType = SIChangeType.MODIFY;

            ProgramEventImpl pevt = dataStore.getProgramEvent(progEvtTarget);

            // A new event gets its own locator, because progEvtTarget is changed again later in
            // this pass.
            if (pevt == null) {
                try {
                    opLoc = new OcapLocator(freq,
                                            progNum,
                                            -1,
                                            (int[]) null,
                                            siItemData.getEventId(),
                                            (String) null);
                }
                catch (InvalidLocatorException invEr) {
                    Trace.debugLog(8, 3,
                                   "JAVATV: DTVSIDataManager: processProgramEvent() Exp:");
                    invEr.printStackTrace();
                    continue;
                }
                pevt = new ProgramEventImpl(opLoc, System.currentTimeMillis(),
                        ServiceInformationType.SCTE_SI);

                siChangeType = SIChangeType.ADD;
            }

            // set name of the program event object
            pevt.setName(getText(siItemData.getText()));

            // set genre of the program event object.
            pevt.setGenre(siItemData.getGenreDesc());

            // set the number of channels.
            short numChannels = -1;
            // Without an AC-3 audio descriptor the channel count is set to -1, replacing any
            // earlier value.
            SIAc3AudioDesc ac3AudioDesc = siItemData.getAudioDesc();
            if (ac3AudioDesc != null) {
                numChannels = ac3AudioDesc.getNumChannel();
            }
            pevt.setNumberOfChannels(numChannels);

            SICaptionSrvcDesc sicaptionSrvcDesc = siItemData.getSrvcDesc();
            // Any caption service descriptor marks the event as captioned. The caption details are
            // replaced only when the descriptor lists service items; a null item list leaves the
            // earlier ClosedCaptionInfo in place.
            if (sicaptionSrvcDesc != null) {
                ClosedCaptionInfo ccInfo = new ClosedCaptionInfo();
                // get CC type from captionservice descriptor
                pevt.setCCStatus(true);

                /*
                 * Now updates the ClosedCaptionInfo object with the CC service
                 * items
                 */
                ArrayList srvcItems = sicaptionSrvcDesc.getSrvcItems();
                // Each non-null caption item becomes one CaptionServiceInfo, added in descriptor
                // order to the list read from the new ccInfo.
                ArrayList captionInfoItems = ccInfo.getCaptionInfoItems();
                if (srvcItems != null) {
                    for (int j = 0; j < srvcItems.size(); j++) {
                        SICaptionSrvcItemDesc caption = (SICaptionSrvcItemDesc) srvcItems
                                .get(j);
                        if (caption != null) {
                            boolean isDigitalCC = caption.isDigitalCC();
                            boolean isEasyReader = caption.isEasyReader();
                            boolean isLine21Field = caption.isLine21Field();
                            boolean isWideAspRatio = caption.isWideAspRatio();
                            int ccServcNum = caption.getCcServiceNum();
                            String lang = caption.getLanguage();
                            CaptionServiceInfo csi = new CaptionServiceInfo(
                                    isDigitalCC, isEasyReader, isLine21Field,
                                    isWideAspRatio, ccServcNum, lang);
                            captionInfoItems.add(csi);
                        }
                    }
                    pevt.setCloseCaptionInfo(ccInfo);
                }
            }

            // get the parental rating from contentadvisory descriptor.

            List vecDimensions = null;
            List vecRatings = null;

            short rating = (short) -1;
            int dimension = (int) -1;
            SIContentAdvDesc siCAData = siItemData.getContAdvDesc();
            // Only rating-region entries whose region equals Settings.LOCAL_RATING_REGION
            // contribute. Each of their maps adds one dimension and one value, keeping the two
            // lists aligned by position. Example: maps {rateDimen 0, rateVal 2} and {rateDimen 3,
            // rateVal 1} give dimensions [0, 3] and ratings [2, 1].
            if (siCAData != null) {
                ArrayList rateRegionItems = siCAData.getRateRgnItems();
                if (rateRegionItems != null) {
                    vecDimensions = new ArrayList();
                    vecRatings = new ArrayList();
                    SIRateRegionItemData rateRegionItem = null;

                    for (int j = 0; j < rateRegionItems.size(); j++) {

                        rateRegionItem = (SIRateRegionItemData) rateRegionItems
                                .get(j);
                        if (rateRegionItem != null) {
                            rating = -1;
                            dimension = -1;
                            int rating_region = (int) rateRegionItem
                                    .getRateRegion();
                            if (rating_region != -1) {
                                if (rating_region == Settings.LOCAL_RATING_REGION) {
                                    ArrayList rgmItems = rateRegionItem
                                            .getRateRegionItems();
                                    if (rgmItems != null) {
                                        for (int k = 0; k < rgmItems.size(); k++) {
                                            HashMap tempMap = (HashMap) rgmItems
                                                    .get(k);
                                            if (tempMap != null) {
                                                dimension = -1;
                                                rating = -1;
                                                int tmpInt = (Integer) tempMap
                                                        .get("rateDimen");
                                                rating = (short) ((Integer) tempMap
                                                        .get("rateVal"))
                                                        .intValue();
                                                vecDimensions.add(new Integer(
                                                        tmpInt));
                                                vecRatings.add(new Short(rating));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Set whenever the descriptor is present. With no region items both lists stay
                // null; with no local-region match they are empty.
                pevt.setContentRating(new ContentRatingAdvisoryImpl(
                                              vecDimensions, vecRatings));
            }
            // set the start and end times for the event.
            int temp = 0;
            // A fresh time table is read for each event to get the GPS-UTC offset. If that fails,
            // the offset stays 0 and the times are taken without correction.
            try {
                SystemTimeTable sysTimeObj = new SystemTimeTable(
                        demuxID);
                sysTimeObj.refreshTimeInformation();
                temp = sysTimeObj.getGpsUtc();
            }
            catch (Exception e) {
                System.out
                          .println(" processProgramEvent: SystemTimeTable not created");
            }

            // The start time is GPS seconds minus the offset, added to the epoch set in the
            // calendar; the end time then adds the duration in seconds. Example: start 1000,
            // offset 10 and length 1800 give an event starting 990 s after the epoch and ending
            // 2790 s after it.
            int st_t = (int) siItemData.getStartTime() - temp;
            // The calendar uses the UTC zone from SystemSettings, so the fixed epoch fields are
            // read as UTC. Calendar.getInstance holds the current time, and setting year through
            // second leaves milliseconds as they were, which is why they are zeroed first.
            Calendar sTime = Calendar.getInstance(SystemSettings.UTC_TIME_ZONE);

            // clear millisecond value of the time
            sTime.set(Calendar.MILLISECOND, 0);

            // GPS epoch date 6th Jan 1980
            sTime.set(1980, 0, 6, 0, 0, 0);
            sTime.add(Calendar.SECOND, st_t);
            
            // set event start time.
            pevt.setStartTime(sTime.getTime());

            // set event end time.
            sTime.add(Calendar.SECOND, (int) siItemData.getTimeLen());
            pevt.setEndTime(sTime.getTime());

            // change notification will be made here.
            dataStore.putProgramEvent(deliverySysType, pevt);
            // The locator is stripped back to service level so the stored event can be linked to
            // its service's program schedule.
            progEvtTarget.resetLocator(freq, progNum, -1, null, -1);
            ServiceDetailsImpl sdetails = dataStore
                    .getServiceDetails(progEvtTarget);
            ProgramScheduleImpl psi = (sdetails != null) ? (ProgramScheduleImpl) sdetails
                    .getProgramSchedule()
                    : null;

            // Schedule listeners are told only when service details with a schedule exist and a
            // stream time is known. When compareWithTime against the current stream time returns
            // 0, the change type becomes CURRENT_PROGRAM_EVENT instead of ADD or MODIFY.
            if (null != psi) {
                StreamTime stime = null;
                Date tmpdate = null;
                long sortField = -1;
                stime = StreamTime.getInstance();
                tmpdate = stime.getStreamTime();
                if (null != tmpdate) {
                    sortField = pevt.compareWithTime(tmpdate.getTime());
                    if (0 == sortField) {
                        siChangeType = ProgramScheduleChangeType.CURRENT_PROGRAM_EVENT;
                    }
                    psi
                            .notifyListeners(new ProgramScheduleEvent(
                                    psi,
                                    siChangeType,
                                    pevt));
                }
            }

        }
        return;
    }

    /**
     * Processes Ett table and gets the data from Jni layer for not null ett
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processEtt(DTVSIEvent evt) {

        SIEttData ettData = null;
        SIEvent siEvent = evt.getSIEvent();
        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();
        // Only a new ETT version is read. param1 holds the ETM id, which is used both for the
        // native read and to split out the source and event ids.
        if (siEvent.isNewVersion() == true) {

            try {
                ettData = systemInfo.getEtt(siEvent.getDemuxID(), siEvent
                        .getParam1(), siEvent.getPid());
                if (ettData == null)
                    return;

            } catch (SIException sie) {
                Trace.debugLog(8, 2,
                               "JAVATV: DTVSIDataManager:Exit processEtt()Exception : ");
                sie.printStackTrace();
                return;
            }

            // A transport without a known positive frequency is dropped after the native read.
            int freq = getFrequency(siEvent.getTransportStreamID());

            if (freq <= 0)
                return;

            int eventId = siEvent.getParam1();

            // bit 1 of the ETM id tells a service ETM (0) from an event ETM (1)
            int eventType = eventId & 0x02;
            // Example: ETM id 0x00050012 has bit 1 set, so it is event text for source 5, event 4.
            // ETM id 0x00050000 would be service text for source 5.
            if (0x00 == eventType) {
                processServiceDescription(tdInfo.deliverySystemType,
                                          freq,
                                          siEvent.getTransportStreamID(),
                                          eventId,
                                          ettData);
            }
            else if (0x02 == eventType) {
                processProgEventDescription(tdInfo.deliverySystemType,
                                            freq,
                                            siEvent.getTransportStreamID(),
                                            eventId,
                                            ettData);
            }

        }
    }

    /**
     * 
     * @param deliverySysType
     *            -int
     * @param freq
     *            -int
     * @param tsId
     *            -int
     * @param eventId
     *            - int (ETM id)
     * @param ettData
     *            - SIEttData
     */
    private void processProgEventDescription(int deliverySysType, int freq,
                                             int tsId, int eventId, SIEttData ettData) {

        // A negative ETM id would give a negative source id from the signed shift, so it is
        // rejected first.
        if (eventId < 0) {
            return;
        }

        int sourceId = splitSourceIdFromETM(eventId);

        // The source id maps to a program through the TVCT source map; an unmapped source drops
        // the text.
        int progNum = getProgramNumber(tsId, sourceId);
        if (progNum < 0) {
            return;
        }

        int splitEvent = -1;
        splitEvent = splitEventIdFromETM(eventId);

        int[] cmpPids = null;
        String desc = getText(ettData.getText());
        OcapLocator target = null;

        // getting the event object from data store matching the supplied eventD
        try {

            // The locator carries the 14-bit event id in the same form processProgramEvent uses,
            // so the text attaches to an event already built from the EIT.
            target = new OcapLocator(freq, progNum, -1, (int[]) cmpPids,
                                     splitEvent, (String) null);

            ProgramEventImpl pEvent = dataStore.getProgramEvent(target);
            // If the ETT is handled before the EIT, an event holding only this description is
            // created and stored. processProgramEvent later finds it in the store and fills in the
            // rest.
            if (pEvent == null) {
                pEvent = new ProgramEventImpl(target, System
                        .currentTimeMillis(),
                        ServiceInformationType.SCTE_SI);
            }

            // updating the the program event with extended text
            pEvent.setDescription(new ProgramEventDescriptionImpl(desc,
                                  System.currentTimeMillis()));

            dataStore.putProgramEvent(deliverySysType, pEvent);
        }
        catch (InvalidLocatorException invLocExp) {
            Trace.debugLog(8, 3,
                           "JAVATV: DTVSIDataManager:processProgEventDescription() Exp");
            invLocExp.printStackTrace();
        }
    }

    /**
     * 
     * @param deliverySysType
     *            -int
     * @param freq
     *            -int
     * @param tsId
     *            -int
     * @param eventId
     *            -int (ETM id)
     * @param ettData
     *            -SIEttData
     */
    private void processServiceDescription(int deliverySysType, int freq,
                                           int tsId, int eventId, SIEttData ettData) {
        if (eventId < 0) {
            return;
        }

        // The ETM id's upper 16 bits give the source id, which is mapped to a program number
        // through the TVCT source map.
        int progNum = getProgramNumber(tsId,
                                            splitSourceIdFromETM(eventId));
        if (progNum < 0) {
            return;
        }

        String description = getText(ettData.getText());

        OcapLocator target = null;

        // create the serviceDetail object for specified tripletId and set the
        // description in it
        try {
            target = new OcapLocator(freq, progNum, -1);

            ServiceDetailsImpl sDetailsImpl = dataStore
                    .getServiceDetails(target);
            // A missing service details object is created to carry the description and is stored
            // under this service-level locator.
            if (sDetailsImpl == null) {
                sDetailsImpl = new ServiceDetailsImpl(target, System
                        .currentTimeMillis(),
                        ServiceInformationType.SCTE_SI);
            }
            sDetailsImpl.setDescription(new ServiceDescriptionImpl(target,
                                        description, System.currentTimeMillis()));

            dataStore.putServiceDetails(deliverySysType, sDetailsImpl);
        }
        catch (InvalidLocatorException ex) {
            Trace
                    .debugLog(
                            8,
                            3,
                            "JAVATV: DTVSIDataManager:processServiceDescription() Invalid Locator");
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Returns the change event of a PAT or PMT of a new version, for the OCAP
     * table change listeners.
     */
    private SIChangeEvent tableChange(SIElement table) {
        // SIChangeEvent is abstract, hence the empty anonymous subclass. Every table change is
        // reported as MODIFY with this manager as the source.
        return new SIChangeEvent(this, SIChangeType.MODIFY, table) {
        };
    }

    /**
     * Processes Tvct table and gets the data from Jni layer for not null tvct
     * objects.Updates the data store using Data Store interfaces.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processTvct(DTVSIEvent evt) {

        SITvctData tvctData = null;
        SIEvent siEvent = evt.getSIEvent();

        int tsID = siEvent.getTransportStreamID();
        int demuxID = siEvent.getDemuxID();
        TunerDemuxInfo tdInfo = evt.getTunerDemuxInfo();

        TransportDetails tsDtls;
        // Lookup and insert run under the store's lock, so threads that lock the store see the
        // check and insert as one step. The record is created on any TVCT event, new version or
        // not.
        synchronized (dataStore) {
        tsDtls = dataStore.getTransportDetailsFromTSID(tsID);
        if (tsDtls == null) {
            tsDtls = new TransportDetails();
            dataStore.putTransportDetails(tdInfo.deliverySystemType,
                                          tsID,
                                          tsDtls);
        }
        }

        if (siEvent.isNewVersion()) {

            try {
                tvctData = systemInfo.getTvct(siEvent.getDemuxID());

                if (tvctData == null)
                    return;

            } catch (SIException sie) {
                Trace.debugLog(8, 2,
                               "JAVATV: DTVSIDataManager: processTvct(): Exception ");
                sie.printStackTrace();
                return;
            }

            ArrayList tvctItemList = tvctData.getTvctItems();
            if (tvctItemList == null)
                return;

            int size = tvctItemList.size();

            // The source map is rebuilt from scratch for each new version, so sources dropped from
            // the TVCT no longer resolve to programs for EIT or ETT.
            tsDtls.clearSourceIdMap();

            for (int i = 0; i < size; i++) {
                SITvctItemData item = (SITvctItemData) tvctItemList.get(i);

                if (item == null)
                    continue;

                int programNum = item.getProgramNum();
                int sourceId = item.getSourceId();

                int channelTsID = item.getChannelTsId();

                // Channels with a program number of 0 or less are skipped entirely and get no
                // source mapping.
                if (programNum <= 0)
                    continue;

                tsDtls.populateSourceIdMap(sourceId, programNum);

                // get the service details
                // populate the new information
                if (tsID == channelTsID) {
                    // Service details are built only for channels carried in this transport;
                    // entries naming another TS id still get the source mapping above.
                    processServiceDetails(tdInfo.deliverySystemType,
                                          tsID,
                                          demuxID,
                                          item);
                }
            } // end of for-loop
        }

        // Set on every TVCT event, so a later MGT programs the demux itself (see processMgt).
        tsDtls.tvctReceived = true;

        // If the MGT has not programmed the pids, whatever pids the record holds are set now. Null
        // or empty lists leave the demux alone.
        if (!tsDtls.eitPidsSetMGT) {
            Demultiplexer demux = interfaceManger.getDemux(tdInfo.demuxId);
            int[] eitPids = tsDtls.getEitTablePids();
            int[] ettPids = tsDtls.getEttTablePids();
            try {
                if (demux != null && eitPids != null && eitPids.length != 0) {
                    demux.clearDataPid(203);
                    demux.setDataPid(eitPids, 203);
                }
                if (demux != null && ettPids != null && ettPids.length != 0) {
                    demux.clearDataPid(204);
                    demux.setDataPid(ettPids, 204);
                }
            }
            catch (DemuxException demuxExp) {
                demuxExp.printStackTrace();
            }
        }

        // notify listeners
        synchronized (tvctListenerList) {
            // Listeners receive the TS id, the tuner/demux info and the isNewVersion flag. The
            // early returns in the new-version branch skip this notification.
            if (tvctListenerList != null && tvctListenerList.size() > 0) {
                for (int i = 0; i < tvctListenerList.size(); i++) {
                    ((TvctListener) tvctListenerList.get(i)).notifyTvctChange(
                             tsID, tdInfo, siEvent.isNewVersion());
                }
            }
        }
    }

    /**
     * Populates the Service Details Place Holder Objects and updates the data
     * store.
     * 
     * @param deliverySysType
     *            int
     * @param tsId
     *            int
     * @param demuxID
     *            int
     * @param item
     *            SITvctItemData
     */
    private void processServiceDetails(int deliverySysType, int tsId, int demuxID,
                                       SITvctItemData item) {

        int progNum = item.getProgramNum();
        int sourceId = item.getSourceId();

        // Same fallback as processPat: an unknown transport takes the demux's tuned frequency and
        // records it for this TS id.
        int freq = getFrequency(tsId);

        // if the frequency is not there in the database.
        // check the demux for the current frequency information.
        if (freq < 0) {
            InterfaceManager iManager = InterfaceManager
                    .getInstance();
            Demultiplexer demuxObj = iManager.getDemux(demuxID);
            if (null != demuxObj) {
                freq = demuxObj.getFrequency();
            }

            // still the frequency is not set. Return back
            if (freq < 0) {
                return;
            }

            // store the frequency information
            DTVSIDataStore.getInstance().storeFreqTSInfo(freq, tsId,
                    deliverySysType);
        }

        // A zero frequency passes the negative check above but is still rejected here.
        if (freq <= 0)
            return;

        OcapLocator target = null;

        try {

            target = new OcapLocator(freq, progNum, -1);

            // The store may return an existing object, which is then updated in place; a null
            // result falls back to a new object.
            ServiceDetailsImpl sDetails = (ServiceDetailsImpl) dataStore.getOrCreateServiceDetails(deliverySysType, target);

            if (sDetails == null) {
                sDetails = new ServiceDetailsImpl(target, System
                        .currentTimeMillis(), ServiceInformationType.SCTE_SI);
            }

            // set the long name
            sDetails.setLongName(getText(item.getExtnChnlNameDesc()));

            // set the triplet id before service is set
            sDetails.setTripletId(tsId, sourceId, progNum, freq);

            // set the service specific details
            ServiceImpl serv = (ServiceImpl) sDetails.getService();

            // Service fields come straight from the TVCT item. The service type goes through
            // toServiceType, where 2 gives DIGITAL_TV and 0 gives UNKNOWN.
            serv.setServiceName(item.getShortName());
            serv.setServiceType(toServiceType(item.getServiceType()));
            serv.setMajorNumber(item.getMajorChannelNum());
            serv.setMinorNumber(item.getMinorChannelNum());
            SITimeShftSrvcDesc timeShiftedSrvc = item.getTimeShftDesc();
            // Earlier time-shifted entries are removed before the descriptor is read, so an item
            // without the descriptor leaves the service with none.
            sDetails.removeTimeShiftedSrvcs();
            if (timeShiftedSrvc != null) {
                int numSrvcs = timeShiftedSrvc.getNumSrvcs();
                ArrayList timeShiftedSrvcDescItems = timeShiftedSrvc
                        .getTimeShftSrvcDescItems();
                if (timeShiftedSrvcDescItems != null) {
                    Integer timeShift = null;
                    Integer majorNumber = null;
                    Integer minorNumber = null;
                    HashMap timeShiftSrvcDescItem = null;

                    // The count is the smaller of the declared number and the items actually
                    // present. Example: numSrvcs 3 with 2 items registers 2 updaters; numSrvcs 0
                    // registers none.
                    int count = Math.min(numSrvcs,
                            timeShiftedSrvcDescItems.size());
                    for (int j = 0; j < count; j++) {
                        timeShiftSrvcDescItem = (HashMap) timeShiftedSrvcDescItems
                                .get(j);
                        if (timeShiftSrvcDescItem != null) {
                            // Values are read as Integer under timeShft, majChnlNum and minChnlNum
                            // and passed on as they are, so a missing key passes null to the
                            // updater.
                            timeShift = (Integer) timeShiftSrvcDescItem
                                    .get("timeShft");

                            majorNumber = (Integer) timeShiftSrvcDescItem
                                    .get("majChnlNum");

                            minorNumber = (Integer) timeShiftSrvcDescItem
                                    .get("minChnlNum");

                            sDetails.addTimeShiftedSrvc(new TimeShiftedSrvcEventUpdater(
                                    majorNumber, minorNumber, timeShift));
                        }
                    }

                }
            }

            // The object is written back under the event's delivery system type, even when it came
            // from the store.
            dataStore.putServiceDetails(deliverySysType, sDetails);
        }
        catch (InvalidLocatorException invEx) {
            Trace
                    .debugLog(
                            8,
                            3,
                            "JAVATV: DTVSIDataManager:processServiceDetails() Invalid locatorl");
            invEx.printStackTrace();
        }
    }

    /**
     * Cvct tables are not processed.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processCvct(DTVSIEvent evt) {
    }

    /**
     * Ait tables are not processed.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processAit(DTVSIEvent evt) {

    }

    /**
     * Processes Stt table: reads the stream time for the demux and notifies
     * the stream time listeners.
     * 
     * @param evt
     *            - DTVSIEvent
     */
    public void processStt(DTVSIEvent evt) {

        StreamTime streamTimeObj = null;
        SIEvent siEvent = evt.getSIEvent();
        int demuxID = siEvent.getDemuxID();
        try {
            // SystemSettings.createInstance runs on every STT event. A MenuConfigException is
            // printed and processing continues.
            SystemSettings.createInstance();
        }
        catch (MenuConfigException menuConfExp) {
            menuConfExp.printStackTrace();
        }
        Date dateObj = null;

        streamTimeObj = StreamTime.getInstance();

        // Stream time is read for the event's demux; a null date ends processing without notifying
        // anyone.
        dateObj = streamTimeObj.getStreamTime(demuxID);
        if (dateObj == null) {
            System.out.println("Error in taking the StreamTime Null Obtained");
            return;
        }
        ArrayList alist;
        synchronized (sttListenerList) {
            // The copy lets listeners add or remove themselves during notification without
            // disturbing the loop. A listener added mid-loop is first told on the next STT event.
            alist = (ArrayList) sttListenerList.clone();
        }
        // listeners are notified outside the lock; removed ones are skipped
        for (int i = 0; i < alist.size(); i++) {

            if (sttListenerList.contains(alist.get(i))) {
                ((STTListener) alist.get(i)).notifyStreamTimeChange(dateObj);
            }
        }
        alist.clear();
    }

    /**
     * 
     * @param streamtype
     *            - in int
     * @return StreamType
     */
    private StreamType toStreamType(short streamtype) {
        StreamType st = null;

        // Values 1, 2 and 128 give VIDEO; 3, 4 and 129 give AUDIO; 5 gives SECTIONS; 6, 8 and 10
        // to 13 give DATA. 0, 7, 9, 14, 15 and every other value give UNKNOWN.
        switch (streamtype) {
        case 0: {
            st = StreamType.UNKNOWN;
            break;
        }
        case 1: {
            st = StreamType.VIDEO;
            break;
        }
        case 2: {
            st = StreamType.VIDEO;
            break;
        }
        case 3: {
            st = StreamType.AUDIO;
            break;
        }
        case 4: {
            st = StreamType.AUDIO;
            break;
        }
        case 5: {
            st = StreamType.SECTIONS;
            break;
        }
        case 6: {
            st = StreamType.DATA;
            break;
        }
        case 7: {
            st = StreamType.UNKNOWN;
            break;
        }
        case 8: {
            st = StreamType.DATA;
            break;
        }
        case 9: {
            st = StreamType.UNKNOWN;
            break;
        }
        case 10: {
            st = StreamType.DATA;
            break;
        }
        case 11: {
            st = StreamType.DATA;
            break;
        }
        case 12: {
            st = StreamType.DATA;
            break;
        }
        case 13: {
            st = StreamType.DATA;
            break;
        }
        case 14: {
            st = StreamType.UNKNOWN;
            break;
        }
        case 15: {
            st = StreamType.UNKNOWN;
            break;
        }
        case 128: {
            st = StreamType.VIDEO;
            break;
        }
        case 129: {
            st = StreamType.AUDIO;
            break;
        }
        default: {
            st = StreamType.UNKNOWN;
            break;
        }
        }
        return st;

    }

    /**
     * Default-PatReceivedListener
     * 
     * @param listener
     *            - in PatListener
     */
    public void addPatReceivedListener(PatListener listener) {

        synchronized (patListenerList) {
            // contains uses equals, so a listener registered twice is still notified once per
            // notification round.
            if (!patListenerList.contains(listener)) {
                patListenerList.add(listener);
            }
        }
    }

    /**
     * Default-TvctListener
     * 
     * @param listener
     *            - in TvctListener
     */
    public void addTvctProcessedListener(TvctListener listener) {

        synchronized (tvctListenerList) {
            if (!tvctListenerList.contains(listener)) {
                tvctListenerList.add(listener);
            }
        }
    }

    /**
     * Default-PmtListener
     * 
     * @param listener
     *            - in PmtListener
     * @param target
     *            - in Locator
     */
    public void addPmtProcessedListener(PmtListener listener, Locator target) {

        // get the frequency and program-number from the locator.
        int frequency = ((OcapLocator) target).getFrequency();
        // The target must be an OcapLocator or the cast throws ClassCastException. A non-positive
        // frequency or program number makes the registration a silent no-op, so such a listener is
        // never notified.
        int progNum = ((OcapLocator) target).getProgramNumber();

        if (frequency <= 0 || progNum <= 0)
            return;

        // The inner map and list are created on first use. The key pair must match the frequency
        // and program number processPmt derives for its locator, or the listener is never found.
        synchronized (pmtListenerMap) {
            HashMap frequencyHashMap = (HashMap) pmtListenerMap.get(new Integer(
                                                                    frequency));
            if (frequencyHashMap == null) {
                frequencyHashMap = new HashMap();
                pmtListenerMap.put(new Integer(frequency), frequencyHashMap);
            }

            ArrayList progNumList = (ArrayList) frequencyHashMap.get(new Integer(
                    progNum));
            if (progNumList == null) {
                progNumList = new ArrayList();
                frequencyHashMap.put(new Integer(progNum), progNumList);
            }

            if (!progNumList.contains(listener)) {
                progNumList.add(listener);
            }
        }
    }

    /**
     * Default-STTListener
     * 
     * @param listener
     *            - in STTListener
     */
    public void addStreamTimeChangedListener(STTListener listener) {

        synchronized (sttListenerList) {
            // processStt notifies from a copy of this list, so a registration made during a
            // notification round takes effect on the next STT event.
            if (!sttListenerList.contains(listener)) {
                sttListenerList.add(listener);
            }
        }
    }

    /**
     * 
     * @param listener
     *            - in PatListener
     */
    public void removePatReceivedListener(PatListener listener) {

        synchronized (patListenerList) {
            // A null listener is ignored, and removing one that was never registered changes
            // nothing.
            if (listener != null) {
                if (patListenerList != null) {
                    patListenerList.remove(listener);
                }
            }

        }
    }

    /**
     * 
     * @param listener
     *            - in TvctListener
     */
    public void removeTvctProcessedListener(TvctListener listener) {
        if (listener == null || tvctListenerList == null)
            return;

        synchronized (tvctListenerList) {
            tvctListenerList.remove(listener);
        }
    }

    /**
     * 
     * @param listener
     *            - in PmtListener
     * @param target
     *            - in Locator
     */
    public void removePmtProcessedListener(PmtListener listener, Locator target) {

        // get the frequency and program-number from the locator.
        int frequency = ((OcapLocator) target).getFrequency();
        int progNum = ((OcapLocator) target).getProgramNumber();

        if (frequency <= 0 || progNum <= 0)
            return;

        // Only the listener is removed; empty inner lists and maps stay in pmtListenerMap.
        synchronized (pmtListenerMap) {
            HashMap frequencyHashMap = (HashMap) pmtListenerMap.get(new Integer(
                                                                    frequency));
            if (frequencyHashMap != null) {
                ArrayList progNumList = (ArrayList) frequencyHashMap.get(new Integer(
                                                                         progNum));
                if (progNumList != null) {
                    progNumList.remove(listener);
                }
            }
        }
    }

    /**
     * 
     * @param listener
     *            - in STTListener
     */
    public void removeStreamTimeChangedListener(STTListener listener) {
        // A removal during processStt's loop stops delivery to this listener for the rest of that
        // round, because each call checks the live list.
        if (listener == null || sttListenerList == null)
            return;

        synchronized (sttListenerList) {
            sttListenerList.remove(listener);
        }
    }

    /**
     * 
     * @param serviceType
     *            - in int
     * @return ServiceType
     */
    private ServiceType toServiceType(short serviceType) {
        ServiceType st = null;
        // Only 1 to 4 are recognised; 0, negative values and anything above 4 map to UNKNOWN.
        switch (serviceType) {

            case 1 : {
                st = ServiceType.ANALOG_TV;
                break;
            }
            case 2 : {
                st = ServiceType.DIGITAL_TV;
                break;
            }
            case 3 : {
                st = ServiceType.DIGITAL_RADIO;
                break;
            }
            case 4 : {
                st = ServiceType.DATA_BROADCAST;
                break;
            }
            default : {
                st = ServiceType.UNKNOWN;
                break;
            }
        }
        return st;
    }

    /**
     * 
     * @param vStrings
     *            - in ArrayList
     * @return String
     */
    private String getText(ArrayList vStrings) {
        String rStr = null;

        // Only the first entry's string value is returned. A null or empty list, a null first
        // entry or a missing key all give null. Names, descriptions and rating dimension names go
        // through this.
        if (vStrings != null) {
            if (0 < vStrings.size()) {
                HashMap strHashMap = (HashMap) vStrings.get(0);
                if (strHashMap != null) {
                    rStr = (String) strHashMap.get("string");
                }
            }
        }

        return rStr;
    }

    /**
     * 
     * @param etm
     *            - in int
     * @return int
     */
    private int splitSourceIdFromETM(int etm) {
        // The signed shift returns the upper 16 bits; callers reject a negative ETM id before
        // calling. Example: 0x00050012 gives 5.
        return (int) (etm >> 16);
    }

    /**
     * 
     * @param etm
     *            - in int
     * @return int
     */
    private int splitEventIdFromETM(int etm) {
        // Drops the two low bits and keeps the next 14. Example: 0x00050012 gives (0x12 >> 2) &
        // 0x3fff = 4.
        return (int) ((etm >> 2) & 0x3fff);
    }

    /**
     * 
     * @param streamId
     *            - in int
     * @return int
     */
    private int getFrequency(int streamId) {
        // Returns -1 when no transport record exists for the TS id. Callers test the result for
        // negative or non-positive values before use.
        TransportDetails instance = dataStore.getTransportDetailsFromTSID(streamId);
        int frequency = -1;
        if (instance != null)
            frequency = instance.getFrequency();
        return frequency;
    }

    /**
     * 
     * @param streamId
     *            -in int
     * @param sourceId
     *            -in int
     * @return int
     */
    private int getProgramNumber(int streamId, int sourceId) {
        int program = -1;
        // Returns -1 without a transport record; otherwise it returns the record's answer for the
        // source id, which callers also test for a negative value.
        TransportDetails instance = dataStore.getTransportDetailsFromTSID(streamId);
        if( instance != null) {
            program = instance.getProgNumber(sourceId);
        }
        return program;
    }
    
	public void clearJNIVersionDB()
	{
		try {
			// Clears every table on the ATSC reader only; the common reader used for the PAT is
			// not touched. A failure is printed and swallowed.
			systemInfo.clearAllTables();
		} catch (SIException sie) {
			
			sie.printStackTrace();
		}
	}
}

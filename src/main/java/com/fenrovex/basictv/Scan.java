/*
 * Drives a channel scan on a tuner controller that the caller has already reserved. initializeScan
 * clears the stream table for the interface's delivery system type, starts the interface manager's
 * scan, sets the connected demultiplexers to SI pid set 0 and clears the SI caches. scanFrequency
 * is then called repeatedly, and each call stores the services found for the current transport
 * stream id in serviceListTable. scanningOver writes the stream table to persistence and puts pid
 * set 1 back on the demultiplexers. abortScan puts pid set 1 back, clears the caches and reloads
 * both the stream table and the services from persistence.
 */
package com.fenrovex.basictv;

import com.fenrovex.davic.net.tuning.NetworkInterfaceImpl;
import com.fenrovex.davic.net.tuning.StreamTableImpl;
import com.fenrovex.eejni.atsc.nativeclasses.SystemInfo;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.SIException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InputSource;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.tv.DTVSIDataStore;
import com.sun.tv.si.SIManagerImpl;
import com.sun.tv.si.ServiceImpl;
import com.sun.tv.si.ServiceListImpl;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.tv.service.SIManager;
import javax.tv.service.Service;
import javax.tv.service.navigation.ServiceList;

import org.davic.mpeg.TransportStream;
import org.davic.net.InvalidLocatorException;
import org.davic.net.tuning.NetworkInterfaceController;
import org.davic.net.tuning.NetworkInterfaceException;
import org.davic.net.tuning.NotOwnerException;
import org.dvb.user.UnsupportedPreferenceException;
import org.selvalix.net.OcapLocator;

/**
 * 
 * Scans a NetworkInterface that is already {@link org.davic.net.tuning.NetworkInterfaceController#reserveForTuning reserved}
 * for tuning, and keeps the services found per transport stream.
 *
 */

public class Scan  {

    /**
     * Set by initializeScan and reset to null by scanningOver and abortScan; scanFrequency and
     * populateFromPersistence dereference it, so initializeScan must come first.
     */
    private NetworkInterfaceController controller = null;



    /**
     * Static, so it is shared by every Scan instance; it is the key passed to StreamTableImpl when
     * the table is cleared, reloaded or written in abortScan and writeToPersistence.
     */
    private  static int mode = 3;
    /**
     * Static; set by scanFrequency and cleared by abortScan, or by scanningOver when a controller
     * is present; setMode checks it.
     */
    private static boolean isScanInProgress = false;


    /**
     * Maps an Integer transport stream id (-1 when no stream is current) to the ServiceImpl[]
     * found on that stream, so scanning one stream again replaces its entry rather than adding to
     * it.
     */
    private Hashtable serviceListTable = new Hashtable();

    private ServiceList serviceList = null;


    public void abortScan(){
    	// The static mode is read once here, so the clear and the reload below use the same slot.
    	int mode = Scan.mode;
        if(controller != null) {
            InputSource inputSource = (InputSource)controller.getNetworkInterface();
            if(inputSource != null){
                // Pid set 1 is applied outside a scan; initializeScan applies 0 while scanning.
                setNewSIPids( (Demultiplexer[])InterfaceManager.getInstance().getConnectedDemux(inputSource),1);
            }
        }
        clearCache(); 
        try{
        StreamTableImpl.getInstance().clearStreamtable(mode);      
        StreamTableImpl.getInstance().populateFromPersistence(mode);
        }catch (IOException e){
        	e.printStackTrace();
        }
        catch (UnsupportedPreferenceException e){
        	e.printStackTrace();
        }
        try{
        	((SIManagerImpl)SIManager.createInstance()).populateServices();
        }catch (Exception e){}
        controller = null;
        isScanInProgress = false;
    }


    public void initializeScan(NetworkInterfaceController controller) throws NetworkInterfaceException{
        if(controller != null &&controller.getNetworkInterface()!= null){
            this.controller = controller;
            StreamTableImpl.getInstance().clearStreamtable(controller.getNetworkInterface().getDeliverySystemType());
            ((NetworkInterfaceImpl)this.controller.getNetworkInterface()).setTransportStream(null);
            InterfaceManager ifMgr = InterfaceManager.getInstance();
            try {
                ifMgr.initScan();
            } catch (DemuxException e) {
                e.printStackTrace();
            }
            // Pid set 0 is applied only after initScan, even when initScan threw and its exception
            // was printed.
            setNewSIPids((Demultiplexer[])ifMgr.getConnectedDemux((InputSource)this.controller.getNetworkInterface()),0);
            clearCache();
        }else
            throw new NotOwnerException(" Controller null or  NetworkInterface not reserved....");
    }

    public int scanFrequency(int deliverySystemType) throws NetworkInterfaceException , InvalidLocatorException{
        isScanInProgress = true;
        int status = -1 ;
        status =  controller.scanToFrequency(deliverySystemType);
         // Statuses -4, -999, -3 and -1 fall through untouched and are returned as they are.
         if(-4 == status
                || -999 == status
                 || -3 == status
                  || -4 == status
                   || -1 == status) {
            // scan failed, the status is returned as it is
        }else if (-2 == status){
            // Example for status -2: stream id 5 with 3 services in the data store stores those 3
            // under 5 and returns the locator's frequency in place of -2.
            TransportStream stream =controller.getNetworkInterface().getCurrentTransportStream();
            int tableId = -1 ;
            if(stream != null)
                tableId= stream.getTransportStreamId();
            ServiceImpl[] serviceList = DTVSIDataStore.getInstance().getServices(tableId);
            // The old entry is removed first, so if no services are found the stream no longer
            // counts.
            serviceListTable.remove(new Integer(tableId));
            if(serviceList == null){
                serviceList = null;
                status  = -1;
            }else{
                serviceListTable.put(new Integer(tableId),serviceList);
                status = ((OcapLocator)controller.getNetworkInterface().getLocator()).getFrequency();
            }
        }else {
            // For any other status the status is returned unchanged when services are found; when
            // none are found it becomes -1 and an earlier entry for this id is kept.
            TransportStream stream =controller.getNetworkInterface().getCurrentTransportStream();
            int tableId = -1 ;
            if(stream != null)
                tableId= stream.getTransportStreamId();
            ServiceImpl[] serviceList = (ServiceImpl[])DTVSIDataStore.getInstance().getServices(tableId);
            if(serviceList == null){
                serviceList = null;
                status  = -1;
            }else{
                serviceListTable.put(new Integer(tableId),serviceList);
            }
        }
        return status;
    }


    /**
     * Returns the Number of Digital Services Found
     * @return the number of services found so far
     */
    public int getServicesCount(){
        // Sums the array lengths over all streams; for example, streams holding 3 and 4 services
        // give 7.
        int size = 0 ;

        Enumeration enumer = serviceListTable.elements();
        while (enumer.hasMoreElements()){
            ServiceImpl[] tmpServList = (ServiceImpl[])enumer.nextElement();
            size += tmpServList.length ;
        }
        
        return size;
    }


    public static void setNewSIPids(Demultiplexer[] demux,int pids){
        if(demux != null){
            // Each demux is stopped, cleared and then given the new pids; a DemuxException on one
            // demux is printed and the loop goes on to the next. A null array does nothing.
            for(int i =0; i< demux.length; i++) {
                try {
                    demux[i].stopSIFiltering();
                    demux[i].clearSIPids();
                    demux[i].setSIPids(pids);
                } catch (DemuxException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void clearCache(){
        // Native SI tables are cleared first; if that throws, the exception is printed and the
        // Java-side store is still cleared.
        SystemInfo nativeSIManager =new SystemInfo();
        try {
            nativeSIManager.clearAllTables();
        } catch (SIException e) {
            e.printStackTrace();
        }
        DTVSIDataStore.getInstance().clearObjectStore();
    }

    /**
     * Writes the stream table to persistence and resets the SI pids.
     *
     */
    public void scanningOver(){


        // When there is no controller, nothing is persisted, the flags are left as they are and
        // only a message is printed.
        if(controller != null && controller.getNetworkInterface()!= null){
            NetworkInterfaceImpl ni1 = (NetworkInterfaceImpl)controller.getNetworkInterface();
            writeToPersistence();
            setNewSIPids( (Demultiplexer[])InterfaceManager.getInstance().getConnectedDemux(ni1),1);
            ni1.setTransportStream(null);
            controller = null;
            isScanInProgress = false;
        }else{
            System.out.println(" Controller or Ni is null ");
        }

    }

    public ServiceList getScannedDigitalServices(){
        ServiceList serviceList = null;
        Service[] services = null;
        Vector serviceVector = new Vector();
        Enumeration serviceEnum =  serviceListTable.elements();
        ServiceImpl[] tmp = null;
        while (serviceEnum.hasMoreElements()){
            tmp = (ServiceImpl[])serviceEnum.nextElement();
            for (int i =0 ; i< tmp.length; i++){
                serviceVector.add(tmp[i]);
            }

            // The array is rebuilt after each stream, so after the last pass it holds every
            // service. When the table is empty, services stays null and that null is what
            // ServiceListImpl receives.
            services = new Service[serviceVector.size()];
            for (int i =0; i < services.length; i++){
                services[i] =(Service) serviceVector.get(i);
            }

        }
        serviceList = new ServiceListImpl(services );

        return serviceList;
    }



    public static void setMode(int mode ) throws  SecurityException{
        // Only a change to a different value during a scan throws; setting the current value again
        // is allowed.
        if((Scan.mode != mode) && isScanInProgress)
            throw new SecurityException("Scan in Progress.....Can't change the Mode");
        Scan.mode = mode;
    }


    public static int getMode(){
        return mode;
    }


    public void populateFromPersistence() {
        try {
           // Keyed by the interface's delivery system type rather than mode; any exception,
           // including one caused by a null controller, is printed and swallowed.
           StreamTableImpl.getInstance().populateFromPersistence(controller.getNetworkInterface().getDeliverySystemType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeToPersistence(){
        try {
            // Written under the static mode, which setMode blocks from changing while a scan is in
            // progress.
            StreamTableImpl.getInstance().writeToPersistence(mode);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}

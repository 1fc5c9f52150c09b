package org.davic.net.tuning;

import com.fenrovex.basictv.Analog;
import com.fenrovex.basictv.Scan;
import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.davic.net.tuning.NetworkInterfaceImpl;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerBandData;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerBandList;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerCapability;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanData;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanList;
import com.fenrovex.eejni.common.nativeclasses.Tuner;
import com.fenrovex.eejni.common.util.TunerException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.util.PriorityInformer;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.davic.mpeg.TransportStream;
import org.davic.resources.ResourceServer;
import org.davic.resources.ResourceStatusEvent;
import org.davic.resources.ResourceStatusListener;
import org.dvb.net.tuning.TunerPermission;

/**
 * Singleton ResourceServer over the tuner network interfaces. Each non-analog capability of each
 * enumerated tuner becomes its own interface, so several interfaces can share one tunerId.
 * Reservation state is kept per tuner, and reserve and release spread it to every interface on
 * that tuner.
 */
public final class NetworkInterfaceManager 
								implements ResourceServer
{
    private static NetworkInterfaceManager manager = null;
    
    /**
     * Maps a tuner id (Integer) to its open Tuner. Only tunerInit fills it. A missing entry means
     * the tuner has not been opened yet, which makes initializeTuner open it unconditionally.
     */
    public Hashtable jniTunerIdentifier = new Hashtable();
    
    /**
     * Keys are Integer interface ids, assigned 0, 1, 2… in enumeration order across all tuners.
     */
    Hashtable networkInterfaces = new Hashtable();
    /**
     * Kept free of duplicates by addResourceStatusEventListener, so each listener gets each event
     * once.
     */
    private Vector resourceStatusListeners = new Vector();
    /** 
     * A HashMap of the tuner id with the resource client acquiring the
     * resource. It helps in case of priority acquisition (when the tuner is
     * already reserved )
     */
    private HashMap reservationMap = new HashMap();
    
    static Hashtable listenerEventMap = new Hashtable();
    static ThreadPool pool = ThreadPool.getInstance();

    
    private NetworkInterfaceManager() 
    {
    
    }
    
    /**
     * Builds one NetworkInterfaceImpl per usable capability. A failed enumeration or getCapability
     * resets the singleton to null before throwing, so the next getInstance call tries again.
     */
    private void initializeManager()
    {
        int id = 0;
        int[] tunerId = null;
        TunerCapability[] capabilities = null;
        NetworkInterface ni = null;

        // get the tuner ID using the enumerateTuners() jni call
        try
        {
            tunerId = Tuner.enumerateTuners();
        }
        catch (TunerException e)
        {
            manager = null;

			System.err.println(" Error code : " + e.getErrorCode());
            throw new RuntimeException("Tuner Enumeration() failed..Check the Tuner Hardware");
        }

        if(tunerId == null){
            throw new RuntimeException("TunerEnumeration returned null.");
        }

        for(int loopIndex = 0; loopIndex < tunerId.length; loopIndex++){
            try
            {
             
                capabilities = Tuner.getCapability(tunerId[loopIndex]);
                
            }
            catch (TunerException e)
            {
                manager = null;
                throw new RuntimeException("GetCapability()failed..Check the Tuner Hardware");
            }

            if (null != capabilities)
            {
				// Every capability of a tuner yields a separate interface with the same tunerId.
				// The sharing logic in reserve and release depends on this.
				for (int capabilityLoopIndex = 0; capabilityLoopIndex < capabilities.length; capabilityLoopIndex++)
				{
					int deviceType = capabilities[capabilityLoopIndex].getDeviceType();

					/* 
					 * Device type 4 (the analog tuner mode) gets no
					 * network interface of its own.
					 */
					if(deviceType == 4)
					        continue;
					
					ni = new NetworkInterfaceImpl();
					
					// For device type 0 setDeliverySystemType is not called, and the interface
					// keeps the NetworkInterfaceImpl default.
					if(deviceType != 0){
					
					    /*
					     * Initialize the delivery system type, reported
					     * by the jni layer.
					     */
					    ((NetworkInterfaceImpl)ni).setDeliverySystemType(
					            deviceType);
					}
	
					((NetworkInterfaceImpl)ni).setTunerId(tunerId[loopIndex]);
					((NetworkInterfaceImpl)ni).setNetworkInterfaceId(id);
					
					// Example: tuner A with capabilities {1, 4, 2} and tuner B with {3} give ids 0
					// (A, type 1), 1 (A, type 2) and 2 (B, type 3).
					Integer niKey = new Integer(id);
					
					id++;
					
					networkInterfaces.put(niKey, ni);
				}
	        }
        }
    }
    
    /*----------------------------------------------------------------------
    *  getInstance()
    *
    *  Scope  :  Public Class Level Method
    *  Returns: A NetworkInterfaceManager
    *           The NetworkInterfaceManager apt for the platform.
    *
    *  Description:
    *
    * Called by the applications or Internal Resource Owners to get an
    * instance of the NetworkInterfaceManager class.
     *
    ---------------------------------------------------------------------*/
    public static NetworkInterfaceManager getInstance()
    {
        // manager is assigned before initializeManager runs. The catch blocks there set it back to
        // null when enumeration or capability queries fail.
        if(null == manager){
            manager = new NetworkInterfaceManager();
            
            /*
             * The following code calls a method to initialize the manager
             * by allocating the resources and adding them to a hash table.
             */
            manager.initializeManager();
        }

        return manager;
    }
    
    /*----------------------------------------------------------------------
    *  getNetworkInterfaces()
    *
    *  Scope  :  Public
    *  Returns: An array of NetworkInterface objects
    *           The array need not be in any particular order and will be of
    *           length 0 if there are no NetworkInterface objects available in
    *           the platform.
    *
    *  Description:
    *
    * Called by applications or Internal Resource Owners to find out what
    * NetworkInterface objects this NetworkInterfaceManager is providing access
    * to.
    *
    ---------------------------------------------------------------------*/
    public NetworkInterface[] getNetworkInterfaces()
    {
        NetworkInterface niArray[] = null;
        ArrayList niList = new ArrayList();
        
        // The resulting array follows Hashtable enumeration order, not id order.
        for(Enumeration e = networkInterfaces.elements() ; e.hasMoreElements();)
        {
            NetworkInterface ni = (NetworkInterface) e.nextElement();
            niList.add(ni);
        }
        
                                      //  Convert the ArrayList to a Java array
        niArray = (NetworkInterface[]) niList.toArray(new NetworkInterface[niList.size()]);

        return niArray;
    }
    
    /*----------------------------------------------------------------------
    *  getNetworkInterface(TransportStream)
    *
    *  Arguments: transportStream - a TransportStream on the NetworkInterface
    *                                               to retrieve.
    *  Scope  :  Public
    *  Returns: The NetworkInterface on which the TransportStream is being
    *           received.
    *
    *  Description:
    *
    * Called by applications or Internal Resource Owners to find out what
    * NetworkInterface a TransportStream is being received on.
    * This allows the appropriate NetworkInterfaceController to be located
    * so that changes can be made to the configuration.
    *
    ---------------------------------------------------------------------*/
    public NetworkInterface getNetworkInterface(TransportStream ts)
    {
        NetworkInterface retNi = null;
        // ts must be a TransportStreamImpl, or the cast throws ClassCastException. An id with no
        // interface gives null.
        int niId = ((TransportStreamImpl)ts).getNetworkInterfaceId();
        
        Integer NiId = new Integer(niId);
        
        retNi = (NetworkInterface) networkInterfaces.get(NiId);
        
        return retNi;
    }
    
    public NetworkInterface getNetworkInterface(int id)
    {
        NetworkInterface retNi = null;
        
        Integer NiId = new Integer(id);
        
        retNi = (NetworkInterface) networkInterfaces.get(NiId);
        
        return retNi;
        
    }
    
    /*----------------------------------------------------------------------
    *  addResourceStatusEventListener(ResourceStatusListener)
    *
    *  Arguments:
    *          listener - The ResourceStatusListener that will be notified of
    *  any ResourceStatusEvent.
    *  Scope  : Public
    *  Returns: Nothing
    *  Description: Called by applications or Internal Resource Owners to
    *  add their ResourceStatusListener to the list of listeners for
    *  ResourceStatusEvent.
    *
    ---------------------------------------------------------------------*/
    public void addResourceStatusEventListener(ResourceStatusListener listener)
    {
        // contains compares with equals, so registering an equal listener again has no effect.
        if(!resourceStatusListeners.contains(listener)){
            resourceStatusListeners.add(listener);
        }
    }
    
    /*----------------------------------------------------------------------
    *  removeResourceStatusEventListener(ResourceStatusListener)
    *
    *  Arguments: listener - The ResourceStatusListener that will be removed
    *  from the list of listeners for ResourceStatusEvent
    *
    *  Scope  :  Public
    *  Returns: Nothing
    *
    *  Description:
    *
    * Removes the ResourceStatusListener from the list of listeners for
    * ResourceStatusEvent
    *
    ---------------------------------------------------------------------*/
    public void removeResourceStatusEventListener(ResourceStatusListener listener)
    {
        resourceStatusListeners.remove(listener);
    }
    
    /**
     * Order matters here: permission check, early return, release of the controller's previous
     * interface, priority check, tuner initialization, and only then the state change and events.
     * A failed tuner initialization therefore leaves the map and flags untouched. The controller
     * has still lost any interface released at the top.
     */
    public synchronized void reserve(NetworkInterfaceController nic, NetworkInterface ni, Object requestData) throws NetworkInterfaceException
    {
        NetworkInterface reservedNI = null;
        NetworkInterfaceController niController = null;
        int tunerId = ni.tunerId;
        Integer tId = new Integer(tunerId);
            
        TunerPermission permission = new TunerPermission("");
        SecurityManager security = System.getSecurityManager();
        if(security != null){
            security.checkPermission(permission);
        }

        reservedNI = nic.getNetworkInterface();
            
        if(reservedNI != null){
            if(reservedNI.equals(ni)){
                return;
            }
            // A controller already holding an interface of the same delivery system type keeps it,
            // and ni is not reserved.
            if(reservedNI.getDeliverySystemType() == ni.getDeliverySystemType()){
                return;
            }
               
            // release
            release(nic);
        }

        // The holder is looked up by tuner id, since any interface on the tuner counts as held. A
        // higher-priority requester makes the holder release via handleManagerRequestToRelease;
        // otherwise NoFreeInterfaceException. If no holder is mapped, reservation proceeds.
        if(ni.isReserved()){
            niController = (NetworkInterfaceController) reservationMap.get(tId);
            PriorityInformer priorityService = new PriorityInformer();
            if(null != niController){
                boolean val = priorityService.isRequestorHighPriority(niController, nic);
                if(val){
                    niController.handleManagerRequestToRelease(nic.requestData);
                }else{
                    throw new NoFreeInterfaceException();
                }    
            }               
        }

            
        // The tuner is opened or switched before any bookkeeping, so other controllers never see a
        // reservation for a tuner that failed to start.
        if(initializeTuner(ni, requestData)){
            nic.setNetworkInterface(ni);
        }else{
            /* The tuner could not be initialized, so the interface
             * is not reserved.
             */
            throw new NoFreeInterfaceException();
        }
            
        // Keyed by tuner, so later requests for any interface on this tuner find this controller
        // as the holder.
        reservationMap.put(tId, nic);
                       
        ni.isReserved = true;
            
        ((NetworkInterfaceImpl)ni).registerForEvents();
            
        dispatchResourceStatusEvent(new NetworkInterfaceReservedEvent(ni));
            
        NetworkInterface[] interfaces = getNetworkInterfaces();

        /* Dispatch a ReservationEvent for the other interfaces
         * sharing the same tuner.
         */
        for(int i = 0; i < interfaces.length; i++){
            // Sibling interfaces on the same tuner are marked reserved and each gets its own
            // event. Only ni is stored in the controller.
            if(interfaces[i].tunerId == ni.tunerId && !interfaces[i].equals(ni)){
                interfaces[i].isReserved = true;
                dispatchResourceStatusEvent(new NetworkInterfaceReservedEvent(interfaces[i]));
            }
        }  
     
    }
        
    /**
     * Returns false only when tunerInit throws. A getSignalInfo failure instead throws
     * RuntimeException, which propagates out of reserve. The tuner is reopened only when its
     * current mode differs. This avoids disconnecting demultiplexers needlessly.
     */
    private boolean initializeTuner(NetworkInterface ni, Object requestData)
    {
            int tunerMode = -1;
            Tuner jniTuner = null;
            
            jniTuner = getJNITunerInstance(ni.tunerId);
            
            //get the tuner mode to initiate the tuner before tuning
            if(null != jniTuner ){
                try{
                    tunerMode = jniTuner.getSignalInfo().getDeviceType(); 
                }catch(TunerException exception){
                    System.err.println(" TunerException Error Code " + exception.getErrorCode());
                    throw new RuntimeException("TunerException in getSignalInfo()");
                }
                // Analog request data forces mode 4 whatever the interface's own delivery system
                // type.
                if(requestData instanceof Analog){
                    if(tunerMode != 4){
                        try{
                            tunerInit(4, ni);
                        }catch(TunerException exception){
                            System.out.println("TunerException int tunerInit() from JNI");
                            return false;
                        }
                    }
                }else{
                    int deliveryType = ni.getDeliverySystemType();
                    
                    /*
                     * Irrespective of the delivery system type, tune only when it
                     * is different. 
                     */
                    if(deliveryType != tunerMode){
                        try{
                            tunerInit(deliveryType, ni);
                        }catch(TunerException exception){
                            System.out.println("TunerException int tunerInit()from JNI");
                            return false;
                        }
                    }
                }
            }
            else{
                // No Tuner is open yet for this id, so it is opened in the required mode without
                // comparing modes.
                if(requestData instanceof Analog){
                    try{
                        tunerInit(4, ni);
                    }catch(TunerException exception){
                        System.out.println("TunerException from JNI");
                        return false;
                    }
                }else{
                    try{
                        tunerInit(ni.getDeliverySystemType(), ni);
                    }catch(TunerException exception){
                        System.out.println("TunerException from JNI");
                        return false;
                    };   
                }
            }
            return true;
    }
    
    /**
     * Reopens a tuner in tunerMode. Order: disconnect connected demultiplexers, close the old
     * instance, open the new one, store it, then configure it. A TunerException from open or
     * configuration goes to the caller.
     */
    private void tunerInit(int tunerMode, NetworkInterface ni) 
							throws TunerException
    {
            Demultiplexer[] demux = null;
            ArrayList tunerBandArray = new ArrayList();
            ArrayList scanList = null;
            Tuner tuner = null; // jni tuner instance
            Tuner jniInstance = null;
            InterfaceManager iM = InterfaceManager.getInstance();
         
            /*
             * Retreive the jniTuner instance for the specified
             * network interface
             */
            jniInstance = getJNITunerInstance(ni.tunerId);
            
            /* if the tuner is already initilaised,
             * the demultiplexers connected to it are disconnected
             * so that the source connected previously gets detached.
             */
            if(jniInstance != null){
                demux = iM.getConnectedDemux((NetworkInterfaceImpl)ni);
                
                for(int demuxIndex = 0; demuxIndex < demux.length; demuxIndex++){
                    try{
                        // A demultiplexer that fails to disconnect is logged and skipped, so the
                        // remaining ones are still disconnected and the tuner is still closed.
                        demux[demuxIndex].disconnectInputSource();
                    } catch (Exception excep){
                        excep.printStackTrace();
                    }
                }
                /* close the tuner for later reinitialization*/                
                jniInstance.close();
            }

            tuner = Tuner.open(ni.tunerId, tunerMode);
            // Replaces the previous entry for this tuner id with the newly opened instance.
            jniTunerIdentifier.put(new Integer(ni.tunerId), tuner);
             
            switch(tunerMode){
                // Only mode 3 gets a band list and scan list. It is one band with the bounds 57000
                // and 850000 and the single entry from getDefaultScanList. Other modes are opened
                // without configuration.
                case 3:
                    TunerBandData band = new TunerBandData(57000, 850000);
                    tunerBandArray.add(band);
                    
                    // The count passed is taken from the list itself, so the two always agree.
                    tuner.setBandList(new TunerBandList(tunerBandArray.size(), tunerBandArray));

                    scanList = getDefaultScanList();
                    
                    /* Register the default scan list for this tuner mode.
                     */
                    tuner.setScanList(new TunerScanList(scanList.size(), scanList));

                    break;
                default:   
                    break; 
            }
            
            
            return;
    }
        
    /**
     * Clears the flag, the per-tuner map entry and the controller's interface, then sends events.
     * Interfaces sharing the tuner are freed too. The Tuner is not closed and stays in
     * jniTunerIdentifier, so a later reserve in the same mode reuses it.
     */
    public synchronized void release(NetworkInterfaceController nic)
    {
        NetworkInterface ni = null;
        
        /*
         * Retrieve the reserved NetworkInterface from the 
         * NetworkInterfaceController
         */
        ni = (NetworkInterfaceImpl)nic.getNetworkInterface();
        /*
         * If the NetworkInterfaceController does not
         * have any reserved interface return
         */
        if(ni == null){
            // A controller holding nothing produces no events.
            System.out.println(" NIM:release() : Ni is null...... ");
            return;
        }

        ni.isReserved = false;
        reservationMap.remove(new Integer(ni.tunerId));
        nic.setNetworkInterface(null);
        
        /*
         * The dispatchResourceStatusEvent() function dispatches the
         * resource status event to the registered listeners of the
         * ResourceStatusEvent.
         */
        dispatchResourceStatusEvent(new NetworkInterfaceReleasedEvent(ni));
        NetworkInterface[] niArray = getNetworkInterfaces();
        /* Once a interface gets released , the other interfaces sharing
         * the same tuner are made available as well.
         */
        for(int i = 0; i < niArray.length; i++){
            if(niArray[i].tunerId == ni.tunerId && !niArray[i].equals(ni)){
                niArray[i].isReserved = false;
                dispatchResourceStatusEvent(new NetworkInterfaceReleasedEvent(niArray[i]));
            }
        }
    }

    
    /**
     * Returns null when the tuner has never been opened through tunerInit.
     */
    public Tuner getJNITunerInstance(int tunerId)
    {
        Tuner jniTuner = null;
        
        Integer TunerId = new Integer(tunerId);
        
        jniTuner = (Tuner) jniTunerIdentifier.get(TunerId);
        
        return jniTuner;
    }
    
    /*----------------------------------------------------------------------
    *  negotiateAndResolve()
    *
    *  Arguments: niList - List of NetworkInterface as specified by
    *              the NetworkInterfaceController.
    *              controller - The NetworkInterfaceController that wants
    *              to reserve one of the interfaces.
    *  Scope  :  Public
    *  Returns: Nothing
    *
    *  Description:
    *
    * Called by applications or Internal Resource Owners to reserve a
    * NetworkInterface. The controllers currently holding the interfaces
    * of the list are asked to give them up; if none is found a
    * NoFreeInterfaceException is thrown.
    *
    ---------------------------------------------------------------------*/
    public void negotiateAndResolve(ArrayList niList, NetworkInterfaceController controller) 
                                        throws NetworkInterfaceException
    {
        // Controllers holding interfaces from niList are split by whether the interface type
        // equals Scan.getMode(). Interfaces nobody holds are skipped, so this method only takes
        // interfaces from other controllers. Round 1 asks same-mode holders, round 2 the others,
        // each in priority order. The first to agree releases, and its interface goes to
        // controller. If none agrees, one holder's interface is picked anyway and reserve applies
        // its own priority check, which may throw NoFreeInterfaceException.
        ArrayList tempControllers = new ArrayList();
        ArrayList controllersToNegotiate = new ArrayList();
        PriorityInformer priorityInformer = new PriorityInformer();
        NetworkInterfaceController otherNI;
        /*
         * For all the interfaces of the list, collect the controllers
         * that currently hold them:
         * 	a) tempControllers - interfaces of the current scan mode.
         * 	b) controllersToNegotiate - interfaces of other delivery types.
         * Both lists are sorted on priority.
         */
        for(int i = 0; i < niList.size(); i++){
            NetworkInterface ni = (NetworkInterface)niList.get(i);

            otherNI = (NetworkInterfaceController)(reservationMap.get(new Integer(ni.tunerId)));
            
            if(ni.deliverySystemType == Scan.getMode()){
                /*
                 * If a NetworkInterface with the delivery system type 
                 * of the current scan mode has been found but reserved..
                 */
                if(otherNI != null){
                    tempControllers.add(otherNI);
                }
            }else{
                if(otherNI != null){
                    /*
                     * Another controller is currently using this
                     * NetworkInterface "ni"
                     */
                    controllersToNegotiate.add(otherNI);
                }
            }
        }

        /*
         *  Sort the tempControllers based on priority information
         */
        tempControllers = priorityInformer.sortOnPriority(tempControllers);
        
        /*
         * Negotiates the Controllers that has been gathered, in the 
         * order returned by the priority sort.
         */
        for(int i = 0; i < tempControllers.size(); i++){
            otherNI = (NetworkInterfaceController)tempControllers.get(i);
            boolean val = otherNI.negotiate();
            if(val){
                // Read before release, because release clears the controller's interface.
                NetworkInterface reservedNI = otherNI.getNetworkInterface();
                otherNI.release();
                reserve(controller, reservedNI, controller.requestData);
                return;
            }
        } // for available Controller Losses 
        
        controllersToNegotiate = priorityInformer.sortOnPriority(controllersToNegotiate);

        /* 
         * Negotiation Round 2 : the controllers of other delivery types
         * are asked; one that agrees releases its interface first.
         */       
        for(int i = 0; i < controllersToNegotiate.size(); i++){
            otherNI = (NetworkInterfaceController)controllersToNegotiate.get(i);
            boolean valReserve = otherNI.negotiate();
            if(valReserve){
                NetworkInterface reservedSDVNI = otherNI.getNetworkInterface();
                otherNI.release();
                reserve(controller, reservedSDVNI, controller.requestData);
                return;
            }
        }
           
        /*
         * Takes a decision as to which controller wins between 
         * controllers of same and other delivery system types.
         */
        if(tempControllers.size() == 0 || controllersToNegotiate.size() == 0){
            /* Only one of the lists has controllers; its first
             * controller is taken.
             */ 
            if(tempControllers.size() != 0){
                NetworkInterfaceController nic = (NetworkInterfaceController)
                                tempControllers.get(0);
                reserve(controller, nic.getNetworkInterface(), controller.requestData);                
                
            }else if(controllersToNegotiate.size() != 0){
                NetworkInterfaceController nic = (NetworkInterfaceController)
                                controllersToNegotiate.get(0);
                reserve(controller, nic.getNetworkInterface(), controller.requestData);                
            }else{
                // Reached only when no interface of niList is held by any controller.
                throw new NoFreeInterfaceException("No free interface");
            }
       }else{
            /* 
             * The priorities of the application for the controllers of the
             * same and other delivery types is used to make a decision.
             */
            ApplicationDetails details = null;
            ApplicationDetails delDetails = null;
            int controllerToWinPriority = 0;
            int controllerToLosePriority = 0;
            // A client without ApplicationDetails counts as priority 0. The same-mode holder is
            // taken only when its priority is strictly lower. Example: 2 vs 5 takes the same-mode
            // interface, while 5 vs 5 takes the other-type one.
            NetworkInterfaceController niControl = (NetworkInterfaceController)tempControllers.get(0);
            details = priorityInformer.getAppDetails(niControl.getClient());
            if(null != details){
                controllerToWinPriority = details.getAppPriority();
            }
            niControl = (NetworkInterfaceController)controllersToNegotiate.get(0);
            delDetails = priorityInformer.getAppDetails(niControl.getClient());
            if(null != delDetails){
                controllerToLosePriority = delDetails.getAppPriority();
            }
            if(controllerToWinPriority < controllerToLosePriority){
                /*
                 *  The controller of the same delivery type has the
                 *  lower application priority and gives up its interface.
                 */
                NetworkInterfaceController nic = (NetworkInterfaceController)
                                        tempControllers.get(0);
                reserve(controller, nic.getNetworkInterface(), controller.requestData);                
            }else{
                /*
                 * The controller of the other delivery type gives up
                 * its interface.
                 */
                NetworkInterfaceController nic = (NetworkInterfaceController)
                            controllersToNegotiate.get(0);
                reserve(controller, nic.getNetworkInterface(),controller.requestData);
            }
       }
    }
             
    /*----------------------------------------------------------------------
    *  getNetworkInterfacesOfDeliveryType()
    *
    *  Arguments: type - the delivery system type.
    *  Scope  :  Public
    *  Returns: The array of NetworkInterface s.
    *
    *
    ---------------------------------------------------------------------*/
    public NetworkInterface[] getNetworkInterfacesOfDeliveryType(int type)
    {
        // Returns an empty array when no interface has the type.
        NetworkInterface niArray [] = getNetworkInterfaces();
        ArrayList rNiArray = new ArrayList();
        
        for(int i = 0; i < niArray.length; i++){
            if(niArray[i].getDeliverySystemType() == type){
                rNiArray.add(niArray[i]);
            }
        }
        NetworkInterface returnArray[] = (NetworkInterface [])
                            rNiArray.toArray(new NetworkInterface[rNiArray.size()]);
    
        return returnArray;
    }
    
    /*----------------------------------------------------------------------
    *  dispatchResourceStatusEvent(ResourceStatusEvent  rse)
    *
    *  Arguments: rse - The ResourceStatusEvent to dispatch.
    *  Scope  :  Public
    *  Returns: Nothing
    *
    *  Description:
    *
    ---------------------------------------------------------------------*/
    public void dispatchResourceStatusEvent(ResourceStatusEvent statusEvent)
    {
        // Delivery is asynchronous: statusChanged runs on pool threads, and this method returns
        // before listeners have run.
        ResourceStatusListener listener = null;

        /*
         * A dispatch job for each registered listener is put into
         * the ThreadPool.
         */
        for(int i = 0; i < resourceStatusListeners.size(); i++){
            listener = (ResourceStatusListener)resourceStatusListeners.get(i);
            ResourceStatusEventsDispatchJob job = 
                                new ResourceStatusEventsDispatchJob(statusEvent, listener);
            ThreadPool.getInstance().addToPool(listener, job);
        }
    }
    
    /**
     *  Get the default scan list.
     */
    public ArrayList getDefaultScanList()
    {
        // Builds a new list on every call, holding a single TunerScanData with fixed settings, so
        // callers may modify the result.
        int band = 0;
        ArrayList defaultScanList = new ArrayList();
        TunerScanData scanData = new TunerScanData();
        
        scanData.setFecRates(65535);
    
        scanData.setModulation(1023);
        scanData.setFreqOff(31250);
        scanData.setChannelBW(6);
        scanData.setIQMode(2);
        scanData.setBand(band);
        scanData.setAGC(1);
        scanData.setSymbolRate(10762000);
        scanData.setMode(0);
        scanData.setGuard(3);
        
        
        defaultScanList.add (scanData);
        
        
        return defaultScanList;
    }

    /**
     * One job per listener and event. An exception thrown by statusChanged surfaces on the pool
     * thread, not in the dispatching caller.
     */
    private class ResourceStatusEventsDispatchJob implements Runnable
    {
        ResourceStatusEvent rse = null;
        ResourceStatusListener listener = null;
 
        public ResourceStatusEventsDispatchJob(ResourceStatusEvent event, ResourceStatusListener l){
            rse = event;
            listener = l;
        }
        public void run()
        {
            listener.statusChanged(rse);
        }
    }
    
}

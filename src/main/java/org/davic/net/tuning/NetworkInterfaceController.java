package org.davic.net.tuning;

import com.fenrovex.basictv.Analog;
import com.fenrovex.basictv.Scan;
import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.davic.net.AnalogLocator;
import com.fenrovex.davic.net.tuning.NetworkInterfaceImpl;
import com.fenrovex.davic.net.tuning.StreamTableImpl;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanData;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanList;
import com.fenrovex.eejni.common.nativeclasses.Tuner;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.TunerException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.UnSupportedInputSourceTypeException;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.List;

import org.davic.mpeg.TransportStream;
import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.selvalix.net.OcapLocator;

/**
 * This class controls a single NetworkInterface. It provides the
 * functionality of tuning and associated calls.
 */
public class NetworkInterfaceController implements ResourceProxy {

    /**
     * Constructs a NetworkInterfaceController with its ResourceClient set
     * to 'client'.
     *
     * @param client The ResourceClient to associate with this
     * Controller
     */
    public NetworkInterfaceController(ResourceClient client) {
        if (null == client) {
            throw new NullPointerException("ResourceClient is Null");
        }
        this.client = client;
    }

    /**
     * Forces the NetworkInterface to tune to the transport stream indicated
     * by the Locator parameter.
     *
     * @param locator The locator to tune the NetworkInterfaceController's
     * NetworkInterface to.
     * @throws StreamNotFoundException Describes the case where the locator is
     * null or the transport stream pointed to by the locator cannot be found.
     * @throws NetworkInterfaceException The general case where the tune has
     * failed due to an error on the part of the tuning system.
     * @throws IncorrectLocatorException Is raised when the locator object
     * passed in to this method is incorrect.
     * @throws NotOwnerException denotes the erroneous case where the
     * NetworkInterfaceController does not have a NetworkInterface associated
     * with it
     */
    public synchronized void tune(Locator locator)
        throws NetworkInterfaceException {

        if (locator == null) {
            throw new StreamNotFoundException(
                "The locator is null");
        }
        if (networkInterface == null) {
            throw new NotOwnerException(
                "NetworkInterface is not associated");
        }

        TunerScanData tuneraux = null;
        NetworkInterfaceManager NIM = NetworkInterfaceManager.getInstance();
        NetworkInterfaceTuningEvent tuneEvent =
            new NetworkInterfaceTuningEvent((NetworkInterfaceImpl)networkInterface);
        NetworkInterfaceImpl myNetworkInterface = (NetworkInterfaceImpl)networkInterface;
        if (locator instanceof AnalogLocator) {
            if (((AnalogLocator)locator).getFrequency() > 0) {
                myNetworkInterface.dispatchTuningEvents(tuneEvent);
                myNetworkInterface.resetBlueScreenStatus();
                Tuner JNITuner = NIM.getJNITunerInstance(
                                     ((NetworkInterfaceImpl)networkInterface).getTunerId());
                try {
                    int freq = ((AnalogLocator)locator).getFrequency();
                    tuneraux = StreamTableImpl.getInstance().getTunerScanData(freq, ((NetworkInterface)networkInterface).getDeliverySystemType());
                    if (tuneraux == null) {
                        tuneraux = (TunerScanData)NetworkInterfaceManager.getInstance().getDefaultScanList().get(0);
                    }
                    JNITuner.reset();
                    networkInterface.tuneCalled = true;
                    JNITuner.setFrequency(freq, tuneraux, 20);
                } catch (TunerException npe) {
                    networkInterface.tuneCalled = false;
                    throw new NotTunedException("Tuner Exception from JNI in Analog setFrequency");
                }
            } else {
                throw new IncorrectLocatorException(
                    "Analog Locator does not contain a valid frequency");
            }
        } else if (locator instanceof OcapLocator) {
            if (((OcapLocator)locator).getFrequency() > 0) {

                myNetworkInterface.dispatchTuningEvents(tuneEvent);
                myNetworkInterface.resetBlueScreenStatus();
                Tuner JNITuner = NIM.getJNITunerInstance(
                                     ((NetworkInterfaceImpl)networkInterface).getTunerId());

                InterfaceManager iMgr = InterfaceManager.getInstance();
                int freq = ((OcapLocator)locator).getFrequency();

                TransportStream transportStream =
                    ((NetworkInterfaceImpl)networkInterface).getTransportStream(locator);

                if (transportStream == null) {
                    throw new StreamNotFoundException(
                        " TransportStream Not known to the  platform");
                }
                // If demux is disconnected we will connect here
                Demultiplexer[] dmuxes = null;
                dmuxes = iMgr.getConnectedDemux((NetworkInterfaceImpl)networkInterface);
                if (dmuxes == null) {
                    Demultiplexer iDemux = null;
                    try {
                        iDemux = iMgr.connectDemux(((NetworkInterfaceImpl)networkInterface),
                                                   200);
                        if (iDemux == null) {
                            throw new NetworkInterfaceException(
                                "Connect Demux failed: Demux not available");
                        }

                        iDemux.setSIPids(1);
                        iDemux.prepareToTune();
                        iDemux.stopSIFiltering();
                    } catch (UnSupportedInputSourceTypeException e) {
                        throw new NetworkInterfaceException("UnSupportedInputSourceTypeException from InterfaceManager");
                    } catch (DemuxException npe) {
                        System.out.println("DemuxException from JNI" + npe.getErrorCode());
                        throw new NetworkInterfaceException("DemuxException from JNI");
                    } catch (AVException npe) {
                        System.out.println("AVException from JNI " + npe.getErrorCode());
                    }
                } else {
                    for (int i = 0; i < dmuxes.length; i++) {
                        try {
                            dmuxes[i].prepareToTune();
                            dmuxes[i].stopSIFiltering();
                        } catch (DemuxException npe) {
                            System.out.println("DemuxException from JNI " + npe.getErrorCode());
                            throw new NetworkInterfaceException("DemuxException from JNI");
                        } catch (AVException npe) {
                            System.out.println("AVException from JNI " + npe.getErrorCode());
                        }
                    }
                }

                try {
                    ((NetworkInterfaceImpl)networkInterface).setTempTransportStream(transportStream);
                    tuneraux = StreamTableImpl.getInstance().getTunerScanData(freq, ((NetworkInterface)networkInterface).getDeliverySystemType());
                    List<TunerScanData>  scanlist = new ArrayList <TunerScanData> ();
                    if (tuneraux == null) {
                        tuneraux = (TunerScanData)NetworkInterfaceManager.getInstance().getDefaultScanList().get(0);
                    }
                    scanlist.add(tuneraux);
                    TunerScanList scandatalist = new TunerScanList(scanlist.size(), scanlist);

                    JNITuner.reset();
                    networkInterface.tuneCalled = true;
                    JNITuner.setFrequency(freq, tuneraux, 20);
                } catch (TunerException npe) {
                    networkInterface.tuneCalled = false;
                    throw new NotTunedException("Tuner Exception from JNI in Digital setFrequency");
                }

            } else {
                throw new IncorrectLocatorException(
                    "Locator does not point to tranportStream");
            }
        } else {
            throw new IncorrectLocatorException(
                "Unidentified locator type");
        }
    }

    /**
     * Forces the NetworkInterface to tune to the given transport stream.
     *
     * @param transportStream the TransportStream to tune to.
     * @throws StreamNotFoundException Describes the case where the
     * transport stream given to this method cannot be found.
     * @throws NetworkInterfaceException The general case where the tune has
     * failed due to an error on the part of the tuning system.
     */
    public synchronized void tune(TransportStream transportStream)
        throws NetworkInterfaceException {

        if (transportStream == null) {
            throw new StreamNotFoundException(
                "TransportStream is null");
        }

        if (networkInterface == null) {
            throw new NotOwnerException(
                "NetworkInterface is not associated with this controller");
        } else {
            networkInterface.tuneCalled = true;
        }

        NetworkInterfaceTuningEvent tuneEvent =
            new NetworkInterfaceTuningEvent((NetworkInterfaceImpl)networkInterface);
        NetworkInterfaceImpl myNetworkInterface = (NetworkInterfaceImpl)networkInterface;

        NetworkInterfaceManager NIM = NetworkInterfaceManager.getInstance();
        NetworkInterface streamNetworkInterface =
            NIM.getNetworkInterface(
                ((TransportStreamImpl)transportStream).getNetworkInterfaceId());


        int dms2;
        dms2 = streamNetworkInterface.getDeliverySystemType();

        if (((NetworkInterface)networkInterface).getDeliverySystemType() != dms2) {
            throw new StreamNotFoundException(
                "The reserved NetworkInterface is not assoicated with the TransportStream");
        }

        Locator locator = StreamTableImpl.getInstance().
                          getOcapLocator(transportStream, ((NetworkInterface)networkInterface).getDeliverySystemType());

        if (locator == null) {
            throw new StreamNotFoundException(
                "Not a valid TransportStream");
        } else {

            Tuner JNITuner = NIM.getJNITunerInstance(((NetworkInterfaceImpl)networkInterface).getTunerId());

            InterfaceManager iMgr = InterfaceManager.getInstance();

            myNetworkInterface.dispatchTuningEvents(tuneEvent);
            myNetworkInterface.resetBlueScreenStatus();

            // If demux is disconnected we will connect here
            Demultiplexer[] dmuxes = null;
            dmuxes = iMgr.getConnectedDemux((NetworkInterfaceImpl)networkInterface);
            if (dmuxes == null) {
                Demultiplexer iDemux = null;
                try {
                    iDemux = iMgr.connectDemux(((NetworkInterfaceImpl)networkInterface),
                                               200);
                    if (iDemux == null) {
                        throw new NetworkInterfaceException(
                            "Connect Demux failed: Demux not available");
                    }
                    iDemux.setSIPids(1);
                    iDemux.prepareToTune();
                    iDemux.stopSIFiltering();
                } catch (UnSupportedInputSourceTypeException e) {
                    throw new NetworkInterfaceException("Exception from InterfaceManager");
                } catch (DemuxException npe) {
                    System.out.println("DemuxException from JNI " + npe.getErrorCode());
                    throw new NetworkInterfaceException("DemuxException from JNI");
                } catch (AVException npe) {
                    System.err.println("AVException from JNI " + npe.getErrorCode());
                }
            } else {
                for (int i = 0; i < dmuxes.length; i++) {
                    try {
                        dmuxes[i].prepareToTune();
                        dmuxes[i].stopSIFiltering();
                    } catch (DemuxException npe) {
                        System.out.println("DemuxException from JNI " + npe.getErrorCode());
                        throw new NetworkInterfaceException("DemuxException from JNI");
                    } catch (AVException npe) {
                        System.out.println("AVException from JNI " + npe.getErrorCode());
                    }
                }
            }
            try {
                int freq = ((OcapLocator)locator).getFrequency();
                TransportStream transportStreamToTune =
                    ((NetworkInterfaceImpl)networkInterface).getTransportStream(locator);
                ((NetworkInterfaceImpl)networkInterface).setTempTransportStream(transportStreamToTune);

                TunerScanData tuneraux = StreamTableImpl.getInstance().getTunerScanData(freq, ((NetworkInterface)networkInterface).getDeliverySystemType());
                List<TunerScanData>  scanlist = new ArrayList <TunerScanData> ();
                if (tuneraux == null) {
                    tuneraux = (TunerScanData)NetworkInterfaceManager.getInstance().getDefaultScanList().get(0);
                }
                scanlist.add(tuneraux);
                TunerScanList scandatalist = new TunerScanList(scanlist.size(), scanlist);

                JNITuner.reset();
                JNITuner.setFrequency(freq, tuneraux, 20);
            } catch (TunerException npe) {
                throw new NotTunedException("Tuner Exception from JNI");
            }
            ((NetworkInterfaceImpl)networkInterface).setTempTransportStream(transportStream);

        }
    }

    /**
     * Reserves the network interface provided by the parameter. The
     * controller gets associated with the Network Interface when this call
     * succeeds.
     *
     * @param networkInterface the NetworkInterface to reserve.
     * @param requestData the data specific to the particular reservation
     * request.
     * @throws org.davic.net.tuning.NoFreeInterfaceException if the
     * NetworkInterface is null.
     */
    public synchronized void reserve(
        NetworkInterface networkInterface, Object requestData)
    throws NetworkInterfaceException {

        this.requestData = requestData;
        if (null == networkInterface) {
            throw new NoFreeInterfaceException();
        } else {
            NetworkInterfaceManager NIM = NetworkInterfaceManager.getInstance();
            NIM.reserve(this, networkInterface, this.requestData);
        }

    }

    /**
     * Reserves a network interface to provide the transport stream indicated
     * by the Locator provided (if possible). If no free Interface is found,
     * the NetworkInterfaceManager negotiates among the candidate interfaces.
     *
     * @param locator locator pointing at the transport stream the requested
     * network interface must provide.
     * @param requestData the data specific to the particular reservation
     * request.
     * @throws IncorrectLocatorException If the locator passed to this method
     * is not of a supported type or does not point to a TransportStream.
     */
    public synchronized void reserveFor(Locator locator, Object requestData)
    throws NetworkInterfaceException {

        this.requestData = requestData;
        if (null == locator) {
            throw new NullPointerException("Locator is null");
        }


        if (!(locator instanceof OcapLocator)
            && !(locator instanceof AnalogLocator)
            && !(this.requestData instanceof Analog)) {
            throw new IncorrectLocatorException(
                "Unidentified type of locator");
        }

        if (0 > ((OcapLocator)locator).getFrequency()) {
            throw new IncorrectLocatorException(
                "Locator does not point to a TransportStream");
        }

        List avaliableNIs = new ArrayList();
        NetworkInterfaceManager NIM = NetworkInterfaceManager.getInstance();
        NetworkInterface[] newNetworkInterfaces = new
        NetworkInterface[NIM.getNetworkInterfaces().length];
        newNetworkInterfaces = NIM.getNetworkInterfaces();

        for (int i = 0; i < newNetworkInterfaces.length; i++) {
            NetworkInterface temporaryNetworkInterface =
                newNetworkInterfaces[i];

            if ((((NetworkInterfaceImpl)temporaryNetworkInterface).getTransportStream(locator) != null)) {
                avaliableNIs.add(temporaryNetworkInterface);
            }
        }

        // if the frequency didn't recognise
        if (avaliableNIs.size() <= 0) {
            throw new StreamNotFoundException(
                "transportStream not associated with locator");
        }

        int ss = Scan.getMode();

        // remove NIs whose delivery mode differs from the active mode
        for (int LoopRemoveNI = 0; LoopRemoveNI < (avaliableNIs.size()); LoopRemoveNI++) {
            // Get value of first loop element
            int startTunerID = ((NetworkInterfaceImpl)avaliableNIs.get(LoopRemoveNI)).getTunerId();
            for (int j = 0; j < avaliableNIs.size(); j++) {
                NetworkInterfaceImpl card_II =
                    (NetworkInterfaceImpl)avaliableNIs.get(j);
                if (card_II.equals((NetworkInterfaceImpl)avaliableNIs.get(LoopRemoveNI))
                    && startTunerID == card_II.getTunerId()
                    && ss != card_II.getDeliverySystemType()) {
                    avaliableNIs.remove(card_II);
                    LoopRemoveNI--;
                    break;
                }
            }
        }



        NetworkInterfaceImpl selectedNI = null;
        for (int ii = 0; ii < (avaliableNIs.size()); ii++) {
            NetworkInterface tmpNI = (NetworkInterfaceImpl)avaliableNIs.get(ii);
            if ((tmpNI.isReserved()) != true) {
                if ((ss != 4)
                    && (ss != tmpNI.getDeliverySystemType())) {
                    selectedNI = (NetworkInterfaceImpl)tmpNI;
                    break;
                } else {
                    selectedNI = (NetworkInterfaceImpl)tmpNI;
                }
            } // tuner reserved
        } // end of for loop

        if (selectedNI == null) {
            NIM.negotiateAndResolve((ArrayList) avaliableNIs, this);
        } else {
            NIM.reserve(this, selectedNI, this.requestData);
        }
    }

    /**
     * Releases the NetworkInterface that is associated with this controller.
     */
    public synchronized void release()
    throws NetworkInterfaceException {

        if (networkInterface == null) {
            throw new NotOwnerException(
                "No NetworkInterface is associated");
        } else {
            NetworkInterfaceManager.getInstance().release(this);
        }
    }

    /**
     * Returns a handle to the NetworkInterface associated with this
     * NetworkInterfaceController. This call returns null, if NetworkInterface is
     * not associated.
     */
    public NetworkInterface getNetworkInterface() {
        return networkInterface;
    }

    /**
     * Returns the ResourceClient that owns this proxy. This is the
     * ResourceClient object that was passed into the constructor of this
     * object.
     *
     * @return a reference to the object that owns this proxy.
     */
    public ResourceClient getClient() {
        return client;
    }

    /**
     * This method performs a scan of the given frequency on the tuner of the
     * reserved NetworkInterface.
     *
     * @param frequency indicating the frequency to tune the Interface to.
     * @return the success/failure of the method call. Possible values defined
     * in the Tuner
     */
    public int scanToFrequency(int frequency)
    throws NetworkInterfaceException {

        int tuningReturn = -1;
        int status = -1;
        TransportStream transportStream = null;

        if (networkInterface == null) {
            throw new NotOwnerException(
                "No networkInterface is reserved.");
        }

        NetworkInterfaceManager NIM = NetworkInterfaceManager.getInstance();
        InterfaceManager iMgr = InterfaceManager.getInstance();
        Demultiplexer iDemux = null;

        Tuner JNITuner = NIM.getJNITunerInstance(((NetworkInterfaceImpl)networkInterface).getTunerId());

        //checking for mode tuned here  for getting ss
        int ss = Scan.getMode();
        if (ss != 4) // mode 4 scans without demux handling
        {

            // If demux is disconnected we will connect here
            Demultiplexer[] dmuxes = null;
            dmuxes = iMgr.getConnectedDemux((NetworkInterfaceImpl)networkInterface);
            if (dmuxes == null) {
                try {
                    iDemux = iMgr.connectDemux(((NetworkInterfaceImpl)networkInterface),
                                               200);
                    if (iDemux == null) {
                        throw new NetworkInterfaceException(
                            "Connect Demux Failed: No demux Available");
                    }
                    iDemux.setSIPids(0);
                    dmuxes = new Demultiplexer[1];
                    dmuxes[0] = iDemux;
                } catch (UnSupportedInputSourceTypeException e) {
                    throw new NetworkInterfaceException(
                        "Exception from InterfaceManager");
                } catch (DemuxException npe) {
                    System.err.println("DemuxException Error Code " + npe.getErrorCode());
                    throw new NetworkInterfaceException(
                        "DemuxException from InterfaceManager");
                }
            }

            try {
                for (int i = 0; i < dmuxes.length; i++) {
                    iDemux = dmuxes[i];
                    iDemux.stopSIFiltering();
                }
            } catch (DemuxException npe) {
                System.err.println("DemuxExceptio error code " + npe.getErrorCode());
                throw new NetworkInterfaceException(
                    "Demux Exception fron stop SI Filtering");
            }

            ((NetworkInterfaceImpl)networkInterface).setTransportStream(null);
            try {
                tuningReturn = JNITuner.startScan(frequency, frequency, 6000, 5000);
            } catch (TunerException npe) {
                throw new NotTunedException(
                    "Tuner Exception from JNI");

            }
            if (tuningReturn != -1) {
                try {
                    for (int i = 0; i < dmuxes.length; i++) {
                        iDemux = dmuxes[i];
                        iDemux.setFrequency(frequency);
                        iDemux.startSIFiltering();
                    }
                } catch (DemuxException npe) {
                    throw new NetworkInterfaceException(
                        "Exception in start SI Filtering..");
                }
                try {
                    status = StreamTableImpl.getInstance().setHashTable(frequency, networkInterface);

                } catch (InvalidLocatorException In) {
                    System.err.println("InvaldiLocatorException in setHashtable......");
                    status = -1;
                }
            } else {
                for (int i = 0; i < dmuxes.length; i++) {
                    iDemux = dmuxes[i];
                    iDemux.setFrequency(-1);
                }
                ((NetworkInterfaceImpl)networkInterface).setTransportStream(null);
            }

            switch (status) {
                case -999:
                case -4:
                case -3:
                    tuningReturn = -1;
                    break;
                case -2:
                    tuningReturn = -2;
                    break;
                default:
                    break;
            }

        } else {

            try {
                tuningReturn = JNITuner.startScan(frequency, frequency, 6000, 5000);
            } catch (TunerException npe) {
                throw new NotTunedException(
                    "Tuner Exception from JNI");

            }

        }

        return tuningReturn;
    }


    /**
     * This internal method is called by the NetworkInterfaceManager to set the
     * NetworkInterface to be controlled
     *
     * @param networkInterface set the Network Interface for this controller
     */

    public void setNetworkInterface(NetworkInterface networkInterface) {

        this.networkInterface = networkInterface;
    }//end of setNetworkInterface


    /**
     * Following is the definition of methods signatures related to ResourceProxy
     * that needs to be implemented
     */

    public boolean negotiate() {
        boolean result = client.requestRelease(this, requestData);
        return result;
    } // end of negotiate


    void handleManagerRequestToRelease(Object someData)
    throws NetworkInterfaceException {

        boolean negotiateResult =
            client.requestRelease(this, requestData);
        if (negotiateResult == false || networkInterface != null) {

            ReleaseJob releaseJob = new ReleaseJob(this);
            ThreadPool.getInstance().addToPool(new Object(), releaseJob);

            try {
                synchronized (lock) {

                    lock.wait(200);

                }
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }

        }
        if (networkInterface != null) {
            NetworkInterfaceManager.getInstance().release(this);
            client.notifyRelease(this);
        }

    } // end of handleManagerRequestToRelease

    private class ReleaseJob implements Runnable {

        NetworkInterfaceController controller;

        ReleaseJob(NetworkInterfaceController controller) {
            this.controller = controller;
        }

        public void run() {

            synchronized (lock) {
                client.release(controller);
                lock.notifyAll();

            }

        } // end of run

    } //end of ReleaseJob class

    public static synchronized int getTunerMode() {
        return tunerMode;
    }










    // references to other objects
    private NetworkInterface networkInterface = null;
    private ResourceClient client = null;
    Object requestData = null;

    private static int tunerMode = -1;

    private Object lock = new Object();

} // end of class

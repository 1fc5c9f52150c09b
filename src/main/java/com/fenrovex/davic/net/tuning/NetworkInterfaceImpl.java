/*
 * Drives a DAVIC network interface from tuner callbacks delivered by TunerEventProcessor. When the
 * tuner locks during a requested tune, SI filtering starts on each connected demultiplexer, and
 * the tuner thread then waits on patLock until notifyPatChange supplies a transport stream id or
 * PAT_TIMEOUT runs out. The outcome is stored through setTransportStream and reported as a
 * NetworkInterfaceTuningOverEvent, with status 0 for success and 1 for failure. Changes in signal
 * lock flip a blue-screen flag and are sent as SignalAvailabilityEvents. All events are queued on
 * ThreadPool, one job per listener, rather than being called directly. The interface also serves
 * as a multisource input source identified by its tuner id.
 */
package com.fenrovex.davic.net.tuning;

import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InputSource;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.tv.DTVSIDataManager;
import com.fenrovex.tv.PatListener;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.davic.net.Locator;
import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceEvent;
import org.davic.net.tuning.NetworkInterfaceListener;
import org.davic.net.tuning.NetworkInterfaceManager;
import org.davic.net.tuning.NetworkInterfaceTuningOverEvent;
import org.selvalix.net.OcapLocator;

public class NetworkInterfaceImpl extends NetworkInterface
    implements TunerInfoListener, SignalListenerRegistration, PatListener,
    InputSource {
    /**
     * Guards the handoff of the PAT result from notifyPatChange to the waiting tunerLocked.
     */
    private Object patLock = new Object();
    /**
     * -1 means no PAT has arrived for the current tune; it is written under patLock by
     * notifyPatChange.
     */
    private int transportStreamId = DavicConstants.INVALID_SIGNAL_QUALITY;
    /**
     * Set when the signal is lost and cleared when it locks or on resetBlueScreenStatus;
     * isSignalAvailable reports its inverse.
     */
    private boolean isBlueScreenON = false;

    /**
     * Registers under the tuner id in effect at construction; setTunerId does not re-register, but
     * registerForEvents does, using the current id.
     */
    public NetworkInterfaceImpl() {
        /* Register for tuner events */
        TunerEventProcessor tunerEvntInstance = TunerEventProcessor.getInstance();
        tunerEvntInstance.registerForEvents(this, this.tunerId);
    }

    /**************** Implementation used for Tuner Related Events Start **************/
    public void tunerFailed() {
        // Tuner callbacks act only while a tune is pending (tuneCalled); clearing the flag makes
        // later lock or fail callbacks for this tune do nothing.
        if (this.tuneCalled) {
            this.setTransportStream(null);

            // Tuning over event with status 1 (failed)
            dispatchTuningEvents(new NetworkInterfaceTuningOverEvent(this, 1));

            this.tuneCalled = false;
        }
    }

    public void tunerLocked(int freg) {
        if (this.tuneCalled) {
            // Reset to the marker before the PAT listener is added, so an id from an earlier tune
            // cannot be mistaken for this one.
            this.transportStreamId = DavicConstants.INVALID_SIGNAL_QUALITY;

            Demultiplexer[] demuxCon = InterfaceManager.getInstance()
                                                       .getConnectedDemux(this);

            DTVSIDataManager.getInstance().addPatReceivedListener(this);

            if (null != demuxCon) {
                // Start SI filtering on each connected demux
                for (int index = 0; index < demuxCon.length; index++) {
                    try {
                        demuxCon[index].startSIFiltering();

                        /* The transport stream being tuned must have a locator;
                         * otherwise the tune is treated as failed. */
                        OcapLocator ocLocator = StreamTableImpl.getInstance()
                                                               .getOcapLocator(this.currentlyTuningTransportStream,
                                this.deliverySystemType);

                        // If the stream being tuned has no locator, the tune ends through
                        // tunerFailed, and the return skips the PAT wait and the success path.
                        if (ocLocator != null) {
                            ocLocator.getFrequency();
                        } else {
                            System.out.println(
                                " Unexpected Scenario Occured ");
                            tunerFailed();
                            return;
                        }
                    } catch (DemuxException dExp) {
                        // A demux error is only logged; the loop goes on to the next demux and the
                        // PAT wait still follows.
                        System.err.println("Demux Exceptio ErrorCode " +
                            dExp.getErrorCode());
                    }
                }
            } else {
                System.out.println(" In NetworkInterfaceImpl the demux is null");
            }

            DTVSIDataManager.getInstance().addPatReceivedListener(this);

            synchronized (patLock) {
                try {
                    // The check and the wait are both done under patLock, so a PAT that arrived
                    // earlier skips the wait and a notify cannot fall between them; any wakeup or
                    // the 3000 ms timeout ends the wait, and the check below decides the result.
                    if (this.transportStreamId == DavicConstants.INVALID_SIGNAL_QUALITY) {
                        // Wait for the PAT to arrive or time out
                        patLock.wait(DavicConstants.PAT_TIMEOUT);
                    }
                } catch (InterruptedException iExp) {
                    iExp.printStackTrace();
                }
            }

            // Still -1 after the wait means no PAT arrived, so the tune is reported as failed with
            // status 1.
            if (this.transportStreamId == DavicConstants.INVALID_SIGNAL_QUALITY) {
                this.setTransportStream(null);
                System.err.println("+++++++PAT NOT GOT");
                dispatchTuningEvents(new NetworkInterfaceTuningOverEvent(this, 1));
            } else {
                /* Set the current Transport Stream and dispatch an event to
                * inform Tuning Sucess
                */
                this.setTransportStream(new TransportStreamImpl(this.transportStreamId,
                        this.networkInterfacId));
                // The new stream takes the PAT's transport stream id and this interface's network
                // interface id.
                dispatchTuningEvents(new NetworkInterfaceTuningOverEvent(this, 0));
            }

            // Ends the pending tune, so later tuner callbacks are ignored until tuneCalled is set
            // again.
            this.tuneCalled = false;

            DTVSIDataManager.getInstance().removePatReceivedListener(this);
        }
    }

    public void tunerUnlocked() {
        if (!this.tuneCalled) {
        }
    }

    //**************** Implementation used for Tuner Related Events END  **************//
    public void dispatchTuningEvents(NetworkInterfaceEvent aEvent) {
        /* For Each Registered Listener dispatch an Event */
        for (int index = 0; index < this.networkInterfaceEventlisteners.size();
                index++) {
            // Each registered listener gets its own job, queued on ThreadPool with the listener
            // passed as well.
            NetworkInterfaceListener list = (NetworkInterfaceListener) (this.networkInterfaceEventlisteners.get(
                    index));

            TuningEventDispatcherJob job = new TuningEventDispatcherJob(list,
                    aEvent);
            ThreadPool.getInstance().addToPool(list, job);
        }
    }

    /**
     * Event Generated when signal is locked / unlocked
     */
    public void tunerSignalChange(boolean lock) {
        // A lock sends BLUE_SCREEN_OFF (9) and a loss sends BLUE_SCREEN_ON (8), after the flag is
        // updated.
        if (lock) {
            isBlueScreenON = false;
            dispatchSignalEvents(new SignalAvailabilityEvent(DavicConstants.BLUE_SCREEN_OFF, this));
        } else {
            isBlueScreenON = true;
            dispatchSignalEvents(new SignalAvailabilityEvent(DavicConstants.BLUE_SCREEN_ON, this));
        }
    }

    public void setDeliverySystemType(int type) {
        this.deliverySystemType = type;
    }

    public void setNetworkInterfaceId(int id) {
        this.networkInterfacId = id;
    }

    public void setTunerId(int tunerId) {
        this.tunerId = tunerId;
    }

    public void addSignalAvailabilityListener(
        SignalAvailabilityListener listener) {
        // A duplicate add is ignored, so each listener receives each event only once.
        if (!this.signalAvailableEventlisteners.contains(listener)) {
            this.signalAvailableEventlisteners.add(listener);
        }
    }

    public void removeSignalAvailabilityListener(
        SignalAvailabilityListener listener) {
        if (this.signalAvailableEventlisteners.contains(listener)) {
            this.signalAvailableEventlisteners.remove(listener);
        }
    }

    public void setTransportStream(
        org.davic.mpeg.TransportStream currentlyTunedTransportStream) {
        this.currentlyTunedTransportStream = currentlyTunedTransportStream;

        // The tuned locator is recomputed on every call, including with null, so
        // isThisDataSourceConnected follows the current stream.
        this.currentlyTunedLocator = StreamTableImpl.getInstance()
                                                    .getOcapLocator(this.currentlyTunedTransportStream,
                this.deliverySystemType);
    }

    public void setTempTransportStream(
        org.davic.mpeg.TransportStream currentlyTuningTransportStream) {
        // Only records the stream being tuned; tunerLocked later looks up its locator.
        this.currentlyTuningTransportStream = currentlyTuningTransportStream;
    }

    public org.davic.mpeg.TransportStream getTransportStream(
        Locator channelReference) {
        org.davic.mpeg.TransportStream toReturnStream = null;

        // The reference must be an OcapLocator, or the cast throws ClassCastException.
        OcapLocator searchLocator = (OcapLocator) channelReference;
        HashMap transportStreamTable = StreamTableImpl.getInstance()
                                                      .getTransportStreamTable(this.deliverySystemType);

        if (transportStreamTable != null) {
            Set keySet = transportStreamTable.keySet();

            Iterator iterate = keySet.iterator();

            org.davic.mpeg.TransportStream key = null;
            OcapLocator value = null;

            while (iterate.hasNext()) {
                key = (org.davic.mpeg.TransportStream) iterate.next();

                value = (OcapLocator) transportStreamTable.get(key);

                // Only frequencies are compared, and there is no break, so when several streams
                // match, the last one in HashMap iteration order is returned; null is returned
                // when nothing matches or there is no table.
                if (searchLocator.getFrequency() == value.getFrequency()) {
                    toReturnStream = new TransportStreamImpl(key.getTransportStreamId(),
                            networkInterfacId);
                }
            }
        }

        return toReturnStream;
    }

    public int getNetworkInterfaceId() {
        return networkInterfacId;
    }

    public int getTunerId() {
        return tunerId;
    }

    public void dispatchSignalEvents(SignalAvailabilityEvent aEvent) {
        /* For Each Registered Listener dispatch an Event */
        for (int index = 0; index < this.signalAvailableEventlisteners.size();
                index++) {
            SignalAvailabilityListener list = (SignalAvailabilityListener) (this.signalAvailableEventlisteners.get(
                    index));

            SignalAvailibilityDispatcherJob job = new SignalAvailibilityDispatcherJob(list,
                    aEvent);
            ThreadPool.getInstance().addToPool(list, job);
        }
    }

    public void registerForEvents() {
        TunerEventProcessor tunerEvntInstance = TunerEventProcessor.getInstance();
        tunerEvntInstance.registerForEvents(this, this.tunerId);
    }

    public void unRegisterForEvents() {
        TunerEventProcessor tunerEvntInstance = TunerEventProcessor.getInstance();
        tunerEvntInstance.unregisterEvents(this.tunerId);
    }

    /**
     * Version and section are ignored; storing the id and notifying one waiter under patLock is
     * what ends the wait in tunerLocked.
     */
    public void notifyPatChange(int newTransportId, int version, int section) {
        synchronized (patLock) {
            transportStreamId = newTransportId;
            patLock.notify();
        }
    }

    public Object getConnectedJniSource() {
        Object obj = NetworkInterfaceManager.getInstance().getJNITunerInstance(this.tunerId);
        return obj;
    }

    public int getInputSourceID() {
        return this.tunerId;
    }

    public int getInputSourceType() {
        return 0;
    }

    public void notifyRelease() {
        // The failure event (status 1) is queued before the tuned stream is cleared.
        dispatchTuningEvents(new NetworkInterfaceTuningOverEvent(this, 1));
        setTransportStream(null);
    }

    /* (non-Javadoc)
     * @see
     * com.fenrovex.multisource.InputSource#requestConnectOutput
     * (int)
     */
    public boolean requestConnectOutput(int demuxNumber) {
        boolean isSuccess = false;

        try {
            /* Get the Demux object for the demuxNumber passed as argument */
            Demultiplexer demux = InterfaceManager.getInstance().getDemux(demuxNumber);

            // Returns true only when the demux exists and setSIPids did not throw.
            if (demux != null) {
                demux.setSIPids(1);
                isSuccess = true;
            }
        } catch (DemuxException dExp) {
            dExp.printStackTrace();
            System.err.println(
                "\nException from requestConnectOutput, error code:" +
                dExp.getErrorCode());
        }

        return isSuccess;
    }

    public boolean isThisDataSourceConnected(Object dataSource) {
        if (currentlyTunedLocator == null)
            return false;

        if (dataSource instanceof OcapLocator) {
            // Compares the integer parts of the square roots of the frequencies, so nearby values
            // match: 474000 and 474500 both give 688.
            if ((int) Math.sqrt(((OcapLocator) dataSource).getFrequency()) == (int) Math.sqrt(
                        ((OcapLocator) currentlyTunedLocator).getFrequency())) {
                return true;
            } else
                return false;
        } else {
            return false;
        }
    }

    public boolean isSignalAvailable() {
    	int bERValue = 1;
        // Depends only on the blue-screen flag set by tunerSignalChange.
        if (isBlueScreenON){
            return false;
        }else{
            return true;
        }
    }

    public void resetBlueScreenStatus() {
        isBlueScreenON = false;
    }

    /**
     * Carries one event to one listener, so a ThreadPool job delivers exactly that call.
     */
    private class SignalAvailibilityDispatcherJob implements Runnable {
        SignalAvailabilityListener listener = null;
        SignalAvailabilityEvent event = null;

        public SignalAvailibilityDispatcherJob(
            SignalAvailabilityListener list, SignalAvailabilityEvent eve) {
            this.listener = list;
            this.event = eve;
        }

        public void run() {
            listener.receiveSignalChangeEvent(event);
        }
    }

    /**
     * The tuning counterpart of the signal job, delivering one NetworkInterfaceEvent to one
     * listener.
     */
    private class TuningEventDispatcherJob implements Runnable {
        NetworkInterfaceListener listener = null;
        NetworkInterfaceEvent event = null;

        public TuningEventDispatcherJob(NetworkInterfaceListener list,
            NetworkInterfaceEvent eve) {
            this.listener = list;
            this.event = eve;
        }

        public void run() {
            listener.receiveNIEvent(event);
        }
    }

}

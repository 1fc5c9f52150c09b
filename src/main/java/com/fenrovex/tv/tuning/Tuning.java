/*
 * Reserves a network interface through a controller whose resource client is this object, tunes it
 * to a locator, and then blocks the caller until a tuning-over event arrives or ten seconds pass.
 * The outcome comes back through receiveNIEvent, which runs on the event side and shares
 * tuningSuccess, tuneCalled and locatorToBeTuned with tune, meeting it on tuningLock. The
 * reservation is released after every tune attempt that reaches the tune call. The service context
 * receives signal-availability callbacks from the current interface, and it gets tuning alerts for
 * tunings that tune did not start.
 */
package com.fenrovex.tv.tuning;

import com.fenrovex.davic.net.tuning.SignalListenerRegistration;
import com.fenrovex.debug.Trace;
import com.sun.tv.ServiceContextImpl;

import org.davic.net.Locator;
import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceController;
import org.davic.net.tuning.NetworkInterfaceEvent;
import org.davic.net.tuning.NetworkInterfaceException;
import org.davic.net.tuning.NetworkInterfaceListener;
import org.davic.net.tuning.NetworkInterfaceTuningEvent;
import org.davic.net.tuning.NetworkInterfaceTuningOverEvent;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.selvalix.net.OcapLocator;

public class Tuning implements ResourceClient, NetworkInterfaceListener {

    // NetworkInterfaceController used to initiate tuner's resource methods.
    private NetworkInterfaceController niController = null;

    /**
     * Interface that currently carries this object's listener and the service context's
     * signal-availability listener.
     */
    private NetworkInterface networkInterface = null;

    /**
     * Result of the current tune call; only receiveNIEvent sets it true.
     */
    private boolean tuningSuccess = false;

    /**
     * Monitor on which tune waits and receiveNIEvent notifies.
     */
    private final Object tuningLock = new Object();

    private boolean tuneCalled = false;

    /**
     * Longest wait for a tuning-over event, in milliseconds.
     */
    private static final int TUNE_TIME_OUT = 10000;

    private ServiceContextImpl servContext = null;

    /**
     * Locator of the tune in progress; its frequency filters tuning-over events.
     */
    private OcapLocator locatorToBeTuned = null;

    public Tuning(ServiceContextImpl servContext) {
        this.servContext = servContext;
        niController = new NetworkInterfaceController(this);
    }

    /**
     * 
     * @param dvbLocator
     * @param newni 2 flags are used here. tuningsuccess gives tuning
     *            status. tunecalled tells that inside receiveNIEvent(), its a
     *            tuning over event. This flag is used to fire a tuning over
     *            alert
     */
    public synchronized boolean tune(Locator dvbLocator,
                                     NetworkInterface newni) {
        // The cast requires an OcapLocator; a null passes the cast and is rejected just below.
        this.locatorToBeTuned = (OcapLocator) dvbLocator;
        // Reset so that a result left by an earlier call is never returned.
        tuningSuccess = false;
        if (null == dvbLocator) {
            // LOG NULL == dvbLocator
            Trace.debugLog(8, 5,
                           "JAVATV: Tunning:Locator passed is null");
            return tuningSuccess;
        }
        if (null == newni) {
            Trace.debugLog(8, 5,
                           "JAVATV: Tunning:NetworkInterface passed is null");
            return tuningSuccess;
        }
        try {
            // Listeners are moved and a new reservation is made only when the controller does not
            // already report newni.
            if (!newni.equals(niController.getNetworkInterface())) {
                // if the requested service is not tuned to an ni
                if (networkInterface != null) {
                    // if tuner is tuned to some other ni remove the previous ni
                    networkInterface.removeNetworkInterfaceListener(this);
                    ((SignalListenerRegistration) networkInterface)
                          .removeSignalAvailabilityListener(servContext);
                }
                networkInterface = newni;
                networkInterface.addNetworkInterfaceListener(this);
                ((SignalListenerRegistration) networkInterface)
                      .addSignalAvailabilityListener(servContext);
                // If reserve throws, the method returns false, but networkInterface has already
                // been replaced and the listeners stay on newni.
                niController.reserve(networkInterface, null);
            }
        } catch (NetworkInterfaceException e) {
            e.printStackTrace();
            return tuningSuccess;
        }
        // Tuning goes ahead only when the controller holds an interface of the same delivery
        // system type as the stored one.
        if (null != niController
              .getNetworkInterface()
              && niController.getNetworkInterface().getDeliverySystemType() == networkInterface
                    .getDeliverySystemType()) {
            try {
                // Set before tuning so that receiveNIEvent does not raise a tuning alert for this
                // self-started tune.
                tuneCalled = true;
                niController.tune(dvbLocator);
            } catch (NetworkInterfaceException e) {
                e.printStackTrace();
                return tuningSuccess;
            }
            synchronized (tuningLock) {
                // Checking first skips the wait when the event was already handled and notified
                // before this block was entered. A timeout or interrupt leaves tuningSuccess false
                // unless the event set it.
                if (!tuningSuccess) {
                    try {
                        tuningLock.wait(TUNE_TIME_OUT);
                    } catch (InterruptedException e) {
                    }
                }
            }
            try {
                if (null != niController.getNetworkInterface()) {
                    // The reservation is dropped after success, failure or timeout alike.
                    niController.release();
                }
            } catch (NetworkInterfaceException e) {
                Trace.debugLog(
                               8,
                               3,
                               "JAVATV: Tunning:Exit receiveNIEvent() : releases the niController ");
                e.printStackTrace();
            }
            return tuningSuccess;
        } else {
            System.out
                  .println("*****JavaTV Tuning: Error 1: ni null or diff deliveryType");
            return tuningSuccess;
        }
    }

    public NetworkInterface getNetworkInterface() {
        return networkInterface;
    }

    /**
     * @param event
     */
    public void receiveNIEvent(NetworkInterfaceEvent event) {
        // A tuning event that tune did not start, for example another client retuning the
        // interface, alerts the service context.
        if (event instanceof NetworkInterfaceTuningEvent && !tuneCalled)
            servContext.tuningAlert();

        if (event instanceof NetworkInterfaceTuningOverEvent) {
            NetworkInterface ni = (NetworkInterface) event.getSource();
            if (null == ni) {
                System.out
                      .println("JavaTV:Tuning Error in Tuner Events: ni = null");
                return;
            }
            OcapLocator locator = (OcapLocator) ni.getLocator();
            // Ignore tuning over events for a frequency other than the requested one
            if (null != locator
                  && null != locatorToBeTuned
                  && locator.getFrequency() != locatorToBeTuned.getFrequency())
                return;
            synchronized (tuningLock) {
                // Status 0 counts as success. Any other status still notifies, so tune returns
                // false at once instead of after the timeout.
                if (((NetworkInterfaceTuningOverEvent) event).getStatus() == 0) {
                    tuningSuccess = true;
                }
                tuningLock.notifyAll();
            }
            // Cleared so that later tunings started elsewhere trigger alerts again.
            tuneCalled = false;
        }
    }

    public boolean requestRelease(ResourceProxy proxy, Object arg1) {
        // Always refuses a polite request to give up the reservation.
        return false;
    }

    public void notifyRelease(ResourceProxy arg0) {
    }

    public void release(ResourceProxy proxy) {
        // On a forced release, the given controller is released if it still holds an interface;
        // failures are only printed.
        if (proxy instanceof NetworkInterfaceController) {
            NetworkInterfaceController niController = (NetworkInterfaceController) proxy;
            if (null != niController.getNetworkInterface()) {
                try {

                    niController.release();
                } catch (NetworkInterfaceException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void setNetworkInterface(NetworkInterface ni) {

        // Only the network-interface listener is removed here; the signal-availability listener
        // registration is left unchanged.
        if (ni == null && networkInterface != null) {
            // tuner is going to get released
            networkInterface.removeNetworkInterfaceListener(this);
        }
        networkInterface = ni;

    }
}

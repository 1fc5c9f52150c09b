package com.fenrovex.closedcaption;

/**
 * This is a helper class that is used to notify incoming events
 * asynchronously to the client.
 * 
 */
class DispatcherThread implements Runnable {
    /**
     * Reference for CCAvailabilityListener.
     */
    private CCAvailabilityListener ccListener;
    /**
     * Reference for CCAvailabilityEvent.
     */
    private CCAvailabilityEvent event;

    /**
     * Constructor of DispatcherThread initializes ccListener, event.
     * 
     * @param cclistener
     *            the CCAvailabilityListener to notify
     * @param evt
     *            the CCAvailabilityEvent to deliver
     * 
     */
    DispatcherThread(CCAvailabilityListener cclistener, CCAvailabilityEvent evt) {
        ccListener = cclistener;
        event = evt;
    }

    public void run() {
        ccListener.notifyCCAvailability(event);
    }
}

package com.sun.tv.si;

import javax.tv.service.navigation.ServiceComponentChangeEvent;
import javax.tv.service.navigation.ServiceComponentChangeListener;

/**
 * Delivers one <code>ServiceComponentChangeEvent</code> to one listener,
 * as a job of the thread pool.
 */
public class NotifyServiceComponentChangeThread implements Runnable {

    private ServiceComponentChangeEvent event = null;
    private ServiceComponentChangeListener listener = null;

    /**
     * @param event the event to deliver
     * @param listener the listener to receive it
     */
    public NotifyServiceComponentChangeThread(ServiceComponentChangeEvent event,
            ServiceComponentChangeListener listener) {
        this.event = event;
        this.listener = listener;
    }

    public void run() {
        if (listener != null && event != null) {
            listener.notifyChange(event);
        }
    }
}

package com.sun.tv;

import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextListener;

/**
 * Delivers one <code>ServiceContextEvent</code> to one listener, as a job of
 * the thread pool, so that a slow listener does not hold up the service
 * context.
 */
public class NotifyServiceContextThread implements Runnable {

    private ServiceContextEvent event = null;
    private ServiceContextListener listener = null;

    /**
     * @param event the event to deliver
     * @param listener the listener to receive it
     */
    public NotifyServiceContextThread(ServiceContextEvent event, ServiceContextListener listener) {
        this.event = event;
        this.listener = listener;
    }

    public void run() {
        if (listener != null && event != null) {
            listener.receiveServiceContextEvent(event);
        }
    }
}

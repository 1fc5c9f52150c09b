package com.sun.tv;

import com.fenrovex.util.AppSignalChangeEvent;
import com.fenrovex.util.AppSignalChangeEventListener;

/**
 * Delivers one signal change (blue screen) event to one listener, as a job
 * of the thread pool.
 */
public class NotifyBlueScreenEventsJob implements Runnable {

    private AppSignalChangeEvent event = null;
    private AppSignalChangeEventListener listener = null;

    /**
     * @param event the signal change to deliver
     * @param listener the listener to receive it
     */
    public NotifyBlueScreenEventsJob(AppSignalChangeEvent event, AppSignalChangeEventListener listener) {
        this.event = event;
        this.listener = listener;
    }

    public void run() {
        if (listener != null && event != null) {
            listener.receiveAppSignalChangeEvent(event);
        }
    }
}

package org.dvb.application;

import java.util.EventListener;

/**
 * {@code AppStateChangeEventListener} is registered with a {@link DVBJProxy} to follow the state changes of that
 * application.
 * 
 */
public interface AppStateChangeEventListener extends EventListener {

    /**
     * Called when the state of the application has changed, or a change asked through the proxy has failed.
     * 
     * @param evt
     *            the event
     */
    public void stateChange(AppStateChangeEvent evt);
}

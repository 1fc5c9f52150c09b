package org.selvalix.system.event;

import java.util.EventListener;

/**
 * {@code SystemEventListener} is set with the {@link SystemEventManager} to handle the logged system events of one
 * type.
 * 
 */
public interface SystemEventListener extends EventListener {

    /**
     * Called for each logged system event of the type the listener handles.
     * 
     * @param event
     *            the event
     */
    public void notifyEvent(SystemEvent event);
}

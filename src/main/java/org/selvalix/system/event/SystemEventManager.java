package org.selvalix.system.event;

import java.util.Hashtable;

/**
 * {@code SystemEventManager} passes each logged {@link SystemEvent} to the {@link SystemEventListener} set for its
 * type; the implementation is {@code com.fenrovex.ocap.system.event.SystemEventManagerImpl}.
 * 
 */
public abstract class SystemEventManager {

    /**
     * The listener of each event type: the type as a decimal String mapped to its {@link SystemEventListener}.
     */
    protected Hashtable eventTypeHandlers = new Hashtable();

    /**
     * Passes an event to the listener set for its type.
     * 
     * @param event
     *            the event
     */
    public abstract void log(SystemEvent event);

    /**
     * Sets the listener of an event type, in place of the one set before.
     * 
     * @param type
     *            the event type
     * @param handler
     *            the listener
     */
    public abstract void setEventListener(int type, SystemEventListener handler);

    /**
     * Removes the listener of an event type.
     * 
     * @param type
     *            the event type
     */
    public abstract void unsetEventListener(int type);
}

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
}

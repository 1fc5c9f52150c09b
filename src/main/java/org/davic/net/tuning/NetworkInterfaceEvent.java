package org.davic.net.tuning;

import java.util.EventObject;

/**
 * Root abstract class for all tuning-related events. This does not contain
 * any info other than the source of the event.
 */
public abstract class NetworkInterfaceEvent extends EventObject {

    /**
     * Constructs a tuning-related event object.
     *
     * @param source The object on which the Event initially occurred.
     * @throws IllegalArgumentException  if source is null.
     */
    public NetworkInterfaceEvent(Object source) {
        super(source);
    }

    /** @return The object on which the Event initially occurred. */
    public Object getSource() {
        return super.getSource();
    }
}

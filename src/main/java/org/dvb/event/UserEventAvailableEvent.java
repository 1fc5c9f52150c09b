package org.dvb.event;

import org.davic.resources.ResourceStatusEvent;

/**
 * {@code UserEventAvailableEvent} is a resource status event generated to notify that a {@link UserEventRepository}
 * has been released and is available again.
 * 
 *
 */
public class UserEventAvailableEvent extends ResourceStatusEvent {

    /**
     * This serial version UID is used while serializing and De-serializing the {@code UserEventAvailableEvent} object
     * to maintain the version compatibility during De-serializing.
     */
    private static final long serialVersionUID = 1;

    /**
     * Constructor
     * 
     * @param source
     *            the user event repository to be marked available.
     */
    public UserEventAvailableEvent(Object source) {
        super(source);
    }

    /**
     * Get the {@link UserEventRepository} that was released.
     * 
     * @return the {@link UserEventRepository} that was released.
     */
    public Object getSource() {

        return super.getSource();

    }
}

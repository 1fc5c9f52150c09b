package org.dvb.event;

import org.davic.resources.ResourceStatusEvent;

/**
 * {@code UserEventUnavailableEvent} is a resource status event generated to notify that a
 * {@link UserEventRepository} has been reserved and is no longer available.
 * 
 *
 */
public class UserEventUnavailableEvent extends ResourceStatusEvent {

    /**
     * This serial version UID is used while serializing and De-serializing the {@code UserEventUnavailableEvent} object
     * to maintain the version compatibility during De-serializing.
     */
    private static final long serialVersionUID = 1;

    /**
     * constructor of UserEventUnavailableEvent.
     * 
     * @param source
     *            the user event repository to be marked unavailable.
     */
    public UserEventUnavailableEvent(Object source) {
        super(source);
    }

    /**
     * Get the {@link UserEventRepository} that was reserved.
     * 
     * @return the {@link UserEventRepository} that was reserved.
     */
    public Object getSource() {
        return super.getSource();
    }
}

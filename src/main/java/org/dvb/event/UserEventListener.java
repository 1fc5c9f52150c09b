package org.dvb.event;

import java.util.EventListener;

/**
 * {@code UserEventListener} receives the {@link UserEvent}s of the keys held in the {@link UserEventRepository} it was
 * registered with through the {@link EventManager}.
 * 
 */
public interface UserEventListener extends EventListener {

    /**
     * Called for each user event that the listener asked for.
     * 
     * @param e
     *            the user event
     */
    public void userEventReceived(UserEvent e);
}

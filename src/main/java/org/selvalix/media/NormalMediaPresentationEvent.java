package org.selvalix.media;

import javax.media.Controller;

/**
 * {@code NormalMediaPresentationEvent} tells the listeners of a player that the content of a player is presented normally: the user is allowed to see it. The
 * implementation is {@code com.fenrovex.ocap.media.NormalMediaPresentationEventImpl}.
 * 
 */
public abstract class NormalMediaPresentationEvent extends MediaPresentationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the event.
     * 
     * @param from
     *            the player
     * @param previous
     *            the state of the player before
     * @param current
     *            the current state of the player
     * @param target
     *            the state the player is heading for
     */
    protected NormalMediaPresentationEvent(Controller from, int previous, int current, int target) {
        super(from, previous, current, target);
    }
}

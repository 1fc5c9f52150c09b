package org.selvalix.media;

import javax.media.Controller;

/**
 * {@code AlternativeMediaPresentationEvent} tells the listeners of a player that the content of a player is presented in an alternative way (for example blurred) because the user is not allowed to see it. The
 * implementation is {@code com.fenrovex.ocap.media.AlternativeMediaPresentationEventImpl}.
 * 
 */
public abstract class AlternativeMediaPresentationEvent extends MediaPresentationEvent {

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
    protected AlternativeMediaPresentationEvent(Controller from, int previous, int current, int target) {
        super(from, previous, current, target);
    }
}

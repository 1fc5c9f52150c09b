package org.davic.media;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * {@code ResourceWithdrawnEvent} tells the listeners of a player that a resource it needs (such as its tuner) has
 * been taken away, so that the player can no longer present its content.
 * 
 */
public class ResourceWithdrawnEvent extends ControllerEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the event.
     * 
     * @param source
     *            the player that lost the resource
     */
    public ResourceWithdrawnEvent(Controller source) {
        super(source);
    }
}

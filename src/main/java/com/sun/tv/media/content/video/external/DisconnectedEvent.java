package com.sun.tv.media.content.video.external;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * The DisconnectedEvent is posted when external source is disconnected from the
 * started or connected state.
 * 
 * @see javax.media.TransitionEvent
 * 
 */
public class DisconnectedEvent extends ControllerEvent
{
    private static final long serialVersionUID = 1L;

    public DisconnectedEvent(Controller from)
    {
        super(from);
    }
}

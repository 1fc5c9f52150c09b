package com.sun.tv.media.content.video.external;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * The ConnectedEvent is posted when external source is connected and started.
 * 
 * 
 * @see javax.media.TransitionEvent
 * 
 */

public class ConnectedEvent extends ControllerEvent
{
    private static final long serialVersionUID = 1L;

    public ConnectedEvent(Controller from)
    {
        super(from);
    }
}

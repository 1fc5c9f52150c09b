package com.sun.tv.media.content.video.external;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * The ConnectionFailedEvent is posted when external source fails to connect or
 * start from the transient state.
 * 
 * 
 * @see javax.media.TransitionEvent
 * 
 */
public class ConnectionFailedEvent extends ControllerEvent
{
    private static final long serialVersionUID = 1L;

    public ConnectionFailedEvent(Controller from)
    {
        super(from);
    }
}

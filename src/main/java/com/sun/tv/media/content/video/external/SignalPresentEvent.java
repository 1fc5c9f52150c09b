package com.sun.tv.media.content.video.external;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * The SignalPresentEvent is posted when external source has signal.
 * 
 * @see javax.media.TransitionEvent
 * 
 */
public class SignalPresentEvent extends ControllerEvent
{
    private static final long serialVersionUID = 1L;

    /**
     * from is the Controller whose external source now has a signal; listeners retrieve it with
     * getSourceController.
     */
    public SignalPresentEvent(Controller from)
    {
        super(from);
    }
}

package com.sun.tv.media.content.video.external;

import javax.media.Controller;
import javax.media.ControllerEvent;

/**
 * The SignalNotPresentEvent is posted when external source does not have a
 * signal.
 * 
 * @see javax.media.TransitionEvent
 * 
 */
public class SignalNotPresentEvent extends ControllerEvent
{
    private static final long serialVersionUID = 1L;

    /**
     * from is the Controller whose external source lost its signal; listeners retrieve it with
     * getSourceController.
     */
    public SignalNotPresentEvent(Controller from)
    {
        super(from);
    }
}

package com.sun.tv.media.content.video.external;

import com.fenrovex.closedcaption.ClosedCaptionException;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.VideoChannel;
import com.fenrovex.ocap.media.ClosedCaptioningControlImpl;
import com.fenrovex.tv.CCAvailabilityInformer;
import com.fenrovex.util.event.DeviceEventManager;

import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.DeallocateEvent;

public class Handler extends CommonExternalHandler implements CCAvailabilityInformer
{
    /**
     * Instance of ClosedCaptioningControlljmplementation
     */
    ClosedCaptioningControlImpl closedCaptioningControlImpl = null;

    /**
     * constructor for Handler
     */
    public Handler()
    {
        super();
        // Instantiate ClosedCaptioningControlImpl
        closedCaptioningControlImpl = new ClosedCaptioningControlImpl(this);
    }

    /**
     * To check CC availability of the current source.
     * 
     * @return boolean Always true.
     */
    public boolean isCCAvailable()
    {
        return true;
    }

    /**
     * To check CC availability of the current source.
     * 
     * @param sourceType
     *            Type of source.
     * @param sourceNumber
     *            Number of source.
     * @return boolean Always true.
     */
    public boolean isCCAvailable(int sourceType, int sourceNumber)
    {
        return true; 
    }

    public final Control getControl(String controlType)
    {
        Control control = null;

        if (controlType != null)
        {
            if ("org.selvalix.media.ClosedCaptioningControl".equals(controlType))
            {
                control = closedCaptioningControlImpl;
            }
        }
        return control;
    }

    public final VideoChannel getVideoChannel()
    {
        return videoChannel;
    }

    public int getSourceID()
    {
        return sourceID;
    }

    /**
     * @see javax.media.Controller#deallocate() We will stop playing the media by
     *      resetting VideoChannel and calling DataSource.disconnect. State and
     *      TargetState will be modified and a DeallocateEvent posted
     */
    public void deallocate()
    {
        int lastState;

        lastState = getState();

        if (getState() == Started)
        {
            throw new ClockStartedError(
                    "deallocate cannot be used on a started controller.");
        }
        else if (getState() == Realizing)
        {
            state = Unrealized;
        }

        if (getState() == Prefetching || getState() == Prefetched)
        {
            state = Realized;
        }

        setTargetState(state);

        //disconnect CC ports
        try
        {
            closedCaptioningControlImpl.disconnect();
        }
        catch (ClosedCaptionException e)
        {
            e.printStackTrace();
        }

        // release the VideoChannel
        videoChannel = null;

        videoPlane = null;

        // disconnect and release the shared DataSource
        if (source.isConnected())
            source.disconnect();

        InterfaceManager.getInstance().removeAVChannelStatusChangeEventListener(this);
        DeviceEventManager.getInstance().removeExtIPEventListener(this);
        
        // generate a DeallocateEvent
        sendEvent(new DeallocateEvent(this, lastState, state, state,
                getMediaTime()));
    }// deallocate
}

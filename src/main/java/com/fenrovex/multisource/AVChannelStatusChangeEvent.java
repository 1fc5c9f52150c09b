/*
 * Carries a connect or disconnect status for a video channel, which is the event source. The
 * resource and input getters ask the channel each time they are called, so they report the
 * channel's state when read, not its state when the event was built.
 */
package com.fenrovex.multisource;

import java.util.EventObject;

// referenced classes of package com.fenrovex.multisource:
//            ResourceStatusChangeEvent, VideoChannel

public class AVChannelStatusChangeEvent extends EventObject
    implements ResourceStatusChangeEvent
{

    protected AVChannelStatusChangeEvent(VideoChannel channel, int status)
    {
        super(channel);
        this.status = 1;
        this.status = status;
    }

    public int getInputSourceType()
    {
        return ((VideoChannel)source).getAVSourceType();
    }

    public int getResourceId()
    {
        return ((VideoChannel)source).getChannelID();
    }

    public int getInputSourceId()
    {
        return ((VideoChannel)source).getConnectedInputID();
    }

    public int getStatus()
    {
        return status;
    }

    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;
    /**
     * Holds the status value passed by the creator, meant to be CONNECTED (0) or DISCONNECTED (1).
     */
    private int status;
}

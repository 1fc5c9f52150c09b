/*
 * Reports a connect or disconnect for a Demultiplexer, which is the event source. The resource ID
 * is the demux's AV source ID. The input ID and type are read from the demultiplexer when the
 * getters are called, so after disconnectInputSource finishes they return -1.
 */
package com.fenrovex.multisource;

import java.util.EventObject;

// referenced classes of package com.fenrovex.multisource:
//            ResourceStatusChangeEvent, Demultiplexer

public class DemuxStatusChangeEvent extends EventObject
    implements ResourceStatusChangeEvent
{

    protected DemuxStatusChangeEvent(Demultiplexer demultiplexer, int status)
    {
        super(demultiplexer);
        this.status = 1;
        this.status = status;
    }

    public int getInputSourceType()
    {
        return ((Demultiplexer)source).getInputSourceType();
    }

    public int getResourceId()
    {
        return ((Demultiplexer)source).getAVSourceID();
    }

    public int getInputSourceId()
    {
        return ((Demultiplexer)source).getInputSourceID();
    }

    public int getStatus()
    {
        return status;
    }

    public static final int CONNECTED = 0;
    public static final int DISCONNECTED = 1;
    private int status;
}

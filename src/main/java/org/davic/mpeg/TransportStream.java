package org.davic.mpeg;

/**
 * {@code TransportStream} is an MPEG transport stream, known by its transport stream id; the implementation is
 * {@code com.fenrovex.davic.mpeg.TransportStreamImpl}.
 * 
 */
public abstract class TransportStream {

    /**
     * The transport stream id, -1 when not known.
     */
    protected int transportStreamId = -1;

    /**
     * Creates a transport stream whose id is not known yet.
     */
    protected TransportStream() {
    }

    /**
     * Creates a transport stream.
     * 
     * @param transportStreamId
     *            the transport stream id
     */
    protected TransportStream(int transportStreamId) {
        this.transportStreamId = transportStreamId;
    }

    /**
     * Returns the transport stream id.
     * 
     * @return the transport stream id, -1 when not known
     */
    public int getTransportStreamId() {
        return transportStreamId;
    }
}

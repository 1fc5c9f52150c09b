// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells how a JPEG decode request ended: event 0 decoded, 2 failed (with the error value).
 */
public class JpegImgEvent extends JNIEvent {

    /** Outcome (0 decoded, 2 failed). */
    private int event;

    /** Request the event is for. */
    private int requestId;

    /** Error value of a failure, 0 when none. */
    private int errorVal;

    /** Luminance histogram of the picture (256 values), null if not asked for. */
    private byte[] histogram;

    /**
     * Creates the event.
     *
     * @param event     outcome (0 decoded, 2 failed)
     * @param requestId request the event is for
     * @param errorVal  error value of a failure, 0 when none
     * @param histogram luminance histogram of the picture (256 values), null if not asked for
     */
    public JpegImgEvent(int event, int requestId, int errorVal, byte[] histogram) {
        this.event = event;
        this.requestId = requestId;
        this.errorVal = errorVal;
        this.histogram = histogram;
    }

    /**
     * Returns the outcome (0 decoded, 2 failed).
     *
     * @return the outcome (0 decoded, 2 failed)
     */
    public int getEvent() {
        return event;
    }

    /**
     * Returns the request the event is for.
     *
     * @return the request the event is for
     */
    public int getRequestId() {
        return requestId;
    }

    /**
     * Returns the error value of a failure, 0 when none.
     *
     * @return the error value of a failure, 0 when none
     */
    public int getErrorVal() {
        return errorVal;
    }

    /**
     * Returns the luminance histogram of the picture (256 values), null if not asked for.
     *
     * @return the luminance histogram of the picture (256 values), null if not asked for
     */
    public byte[] getHistogram() {
        return histogram;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "JpegImgEvent[event=" + event + ", request=" + requestId + ", error=" + errorVal + "]";
    }
}

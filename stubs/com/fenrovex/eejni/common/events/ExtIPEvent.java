// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells what happened on an external input: 0 connected, 1 disconnected, 2 signal present,
 * 3 no signal, 4 not supported (the EXTIP_* values of the external input handler).
 */
public class ExtIPEvent extends JNIEvent {

    /** Source id of the input. */
    private int sourceID;

    /** What happened. */
    private int event;

    /**
     * Creates the event.
     *
     * @param sourceID source id of the input
     * @param event    what happened (0 connected, 1 disconnected, 2 signal present, 3 no signal,
     *                 4 not supported)
     */
    public ExtIPEvent(int sourceID, int event) {
        this.sourceID = sourceID;
        this.event = event;
    }

    /**
     * Returns the source id of the input.
     *
     * @return the source id
     */
    public int getSourceID() {
        return sourceID;
    }

    /**
     * Returns what happened.
     *
     * @return 0 connected, 1 disconnected, 2 signal present, 3 no signal, 4 not supported
     */
    public int getEvent() {
        return event;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "ExtIPEvent[source=" + sourceID + ", event=" + event + "]";
    }
}

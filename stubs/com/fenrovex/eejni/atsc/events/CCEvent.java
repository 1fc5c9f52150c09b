// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.events;

/**
 * An event of the closed caption decoder, received through
 * {@link com.fenrovex.eejni.atsc.nativeclasses.CC.USIfInit#eventRecv()}. Event 1 asks the
 * caption renderers to reset: the decoder started a new caption service or left its video.
 */
public class CCEvent {

    /** What happened. */
    private int event;

    /**
     * Creates the event.
     *
     * @param event what happened (1 reset the captions)
     */
    public CCEvent(int event) {
        this.event = event;
    }

    /**
     * Returns what happened.
     *
     * @return the event (1 reset the captions)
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
        return "CCEvent[event=" + event + "]";
    }
}

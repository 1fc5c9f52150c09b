// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells that the file reader changed state: 0 stopped, 1 reading, 2 paused.
 */
public class MFReaderEvent extends JNIEvent {

    /** The new state. */
    private int event;

    /**
     * Creates the event.
     *
     * @param event the new state (0 stopped, 1 reading, 2 paused)
     */
    public MFReaderEvent(int event) {
        this.event = event;
    }

    /**
     * Returns the new state.
     *
     * @return 0 stopped, 1 reading, 2 paused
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
        return "MFReaderEvent[event=" + event + "]";
    }
}

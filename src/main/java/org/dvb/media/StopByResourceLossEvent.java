package org.dvb.media;

import javax.media.Controller;
import javax.media.MediaLocator;
import javax.media.StopEvent;

/**
 * Presentation finished as resources required for presenting the requested (DVB)
 * media item have been allocated for another purpose with higher priority.
 * Presentation can be resumed when all resources are available again.
 */

public class StopByResourceLossEvent extends StopEvent {
    /**
     * This stays null if the caller passes no locator.
     */
    private MediaLocator stream = null;

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     * @param previousState
     *            - The previous state of the source.
     * @param currentState
     *            - The current state of the source.
     * @param targetState
     *            - The current target state of the source.
     * @param stream
     *            - the MediaLocator of the stream that the event applies to.
     */
    public StopByResourceLossEvent (Controller source, int previousState,
            int currentState, int targetState, MediaLocator stream) {
        // The media time handed to StopEvent is always null for this event. Only the state values
        // and stream come from the caller.
        super(source, previousState, currentState, targetState, null);
        this.stream = stream;
    }

    /**
     * Returns the MediaLocator of the stream that the event applies to.
     * 
     * @return MediaLocator of stream.
     */
    public MediaLocator getStream () {
        return stream;
    }
}

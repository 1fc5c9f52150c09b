package org.dvb.media;

import javax.media.Controller;
import javax.media.MediaLocator;
import javax.media.StopEvent;

/**
 * Presentation finished as the selected component is not available any more.
 * Presentation will resume when a valid component for that media type is
 * available again.
 */

public class NoComponentSelectedEvent extends StopEvent {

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
    public NoComponentSelectedEvent (Controller source, int previousState,
            int currentState, int targetState, MediaLocator stream) {
        // The media time handed to StopEvent is always null for this event. Only the state values
        // come from the caller.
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

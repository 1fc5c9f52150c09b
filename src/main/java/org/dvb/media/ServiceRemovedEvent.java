package org.dvb.media;

import javax.media.Controller;
import javax.media.MediaLocator;
import javax.media.StopEvent;

/**
 * Presentation finished as the corresponding service is not available any more.
 * Presentation will resume when the service is available again on the
 * broadcasting channel.
 */

public class ServiceRemovedEvent extends StopEvent {

    /**
     * This stays null when the one-argument constructor is used.
     */
    private MediaLocator stream = null;

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     */
    public ServiceRemovedEvent (Controller source) {
        // All three states are reported as 0 and no stream is recorded, so getStream returns null
        // for events built this way.
        super(source, 0, 0, 0, null);
    }

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     * @param previousState
     *            - previous state of source.
     * @param currentState
     *            - the current state of source.
     * @param targetState
     *            - target state for source.
     * @param stream
     *            - the MediaLocator of the stream that the event applies to.
     */
    public ServiceRemovedEvent (Controller source, int previousState,
            int currentState, int targetState, MediaLocator stream) {
        // The media time handed to StopEvent is always null. Only the states and stream come from
        // the caller.
        super(source, previousState, currentState, targetState, null);
        this.stream = stream;

    }

    /**
     * Returns the MediaLocator of the stream that the event applies to.
     * 
     * @return MediaLocator of the stream that the event applies to.
     */
    public MediaLocator getStream () {
        return stream;
    }
}

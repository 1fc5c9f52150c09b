package org.selvalix.media;

import java.util.EventObject;

/**
 * {@code ClosedCaptioningEvent} tells a {@link ClosedCaptioningListener} that the closed-captioning state or service
 * has changed.
 * 
 */
public class ClosedCaptioningEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * Event id: a new closed-captioning service has been selected.
     */
    public static final int EVENTID_CLOSED_CAPTIONING_SELECT_NEW_SERVICE = 3;

    /**
     * The id of the event: the new closed-captioning state, or
     * {@link #EVENTID_CLOSED_CAPTIONING_SELECT_NEW_SERVICE}.
     */
    private int eventId;

    /**
     * Creates the event.
     * 
     * @param source
     *            the closed-captioning control where the change occurred
     * @param id
     *            the id of the event
     */
    public ClosedCaptioningEvent(Object source, int id) {
        super(source);
        this.eventId = id;
    }
}

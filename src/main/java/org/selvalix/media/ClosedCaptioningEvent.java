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
    public static final int EVENTID_CLOSED_CAPTIONING_OFF = 0;

    public static final int EVENTID_CLOSED_CAPTIONING_ON = 1;

    public static final int EVENTID_CLOSED_CAPTIONING_ON_MUTE = 2;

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

    /**
     * @return what happened: one of the EVENTID_ values
     */
    public int getEventID() {
        return eventId;
    }
}

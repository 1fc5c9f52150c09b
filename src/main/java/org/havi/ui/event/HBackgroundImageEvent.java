package org.havi.ui.event;

import java.util.EventObject;

/**
 * Reports the end of the loading of an <code>HBackgroundImage</code>.
 */
public class HBackgroundImageEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /** The kind of the event (1 loaded). */
    private int id;

    /**
     * Constructs a background image event.
     *
     * @param source the background image that was loaded
     * @param id the kind of the event
     */
    public HBackgroundImageEvent(Object source, int id) {
        super(source);
        this.id = id;
    }

    /**
     * Returns the kind of the event.
     *
     * @return the id given at construction
     */
    public int getID() {
        return id;
    }
}

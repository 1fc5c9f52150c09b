package org.havi.ui.event;

import java.awt.AWTEvent;

import org.havi.ui.HItemValue;

/**
 * An event of a selectable item list (ids 2006 to 2018: item selection,
 * current item moves and scrolling), naming the item concerned.
 */
public class HItemEvent extends AWTEvent {

    private static final long serialVersionUID = 1L;

    /** The item the event concerns, or null. */
    private Object item;

    /**
     * Constructs an item event.
     *
     * @param source the item list that sends it
     * @param id the event id
     * @param item the item concerned, or null
     */
    public HItemEvent(HItemValue source, int id, Object item) {
        super(source, id);
        this.item = item;
    }

    /**
     * Returns the item the event concerns.
     *
     * @return the item, or null
     */
    public Object getItem() {
        return item;
    }
}

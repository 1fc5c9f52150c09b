package org.havi.ui.event;

import java.awt.AWTEvent;

import org.havi.ui.HTextValue;

/**
 * An event of a text entry component (ids 2019 to 2028: edit mode start and
 * end, text and caret changes, caret move commands).
 */
public class HTextEvent extends AWTEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs a text event.
     *
     * @param source the text entry component
     * @param id the event id
     */
    public HTextEvent(HTextValue source, int id) {
        super(source, id);
    }
}

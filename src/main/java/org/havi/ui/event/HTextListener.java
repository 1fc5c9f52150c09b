package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the text and caret changes of a text entry component.
 */
public interface HTextListener extends EventListener {

    /**
     * Called when the text has changed.
     *
     * @param e the text event
     */
    public void textChanged(HTextEvent e);

    /**
     * Called when the caret has moved.
     *
     * @param e the text event
     */
    public void caretMoved(HTextEvent e);
}

package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the moves of a component on the screen (a video component).
 */
public interface HScreenLocationModifiedListener extends EventListener {

    /**
     * Called when the component's screen location has changed.
     *
     * @param e the event naming the component
     */
    public void report(HScreenLocationModifiedEvent e);
}

package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the focus changes of a navigable HAVi component.
 */
public interface HFocusListener extends EventListener {

    /**
     * Called when the component gains focus.
     *
     * @param e the focus event
     */
    public void focusGained(HFocusEvent e);

    /**
     * Called when the component loses focus.
     *
     * @param e the focus event
     */
    public void focusLost(HFocusEvent e);
}

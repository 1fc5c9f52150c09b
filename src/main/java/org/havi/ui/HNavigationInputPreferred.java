package org.havi.ui;

import org.havi.ui.event.HFocusEvent;

/**
 * A component that takes focus and moves it with navigation keys.
 */
public interface HNavigationInputPreferred {

    /**
     * Returns the keys that move the focus away from this component.
     *
     * @return the navigation key codes, or null if none is set
     */
    public int[] getNavigationKeys();

    /**
     * Handles a focus change of the component.
     *
     * @param evt the focus event
     */
    public void processHFocusEvent(HFocusEvent evt);
}

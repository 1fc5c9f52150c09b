package org.havi.ui;

/**
 * A component whose items the user selects while in selection mode.
 */
public interface HSelectionInputPreferred {

    /**
     * Tells whether the component is in selection mode.
     *
     * @return true in selection mode
     */
    public boolean getSelectionMode();

    /**
     * Starts or ends selection mode.
     *
     * @param edit true to start selection mode
     */
    public void setSelectionMode(boolean edit);
}

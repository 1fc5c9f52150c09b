package org.havi.ui;

/**
 * A component whose value the user adjusts while in adjustment mode.
 */
public interface HAdjustmentInputPreferred {

    /**
     * Tells whether the component is in adjustment mode.
     *
     * @return true in adjustment mode
     */
    public boolean getAdjustMode();

    /**
     * Starts or ends adjustment mode.
     *
     * @param adjust true to start adjustment mode
     */
    public void setAdjustMode(boolean adjust);
}

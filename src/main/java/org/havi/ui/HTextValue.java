package org.havi.ui;

import org.havi.ui.event.HKeyListener;
import org.havi.ui.event.HTextListener;

/**
 * A navigable text entry component: the user edits its text with typed keys
 * while in edit mode.
 */
public interface HTextValue extends HNavigable, HKeyboardInputPreferred {

    /**
     * Sets which characters the component accepts (the
     * <code>INPUT_*</code> bits of <code>HKeyboardInputPreferred</code>).
     *
     * @param type the input type
     */
    public void setType(int type);

    /**
     * Sets the characters accepted with <code>INPUT_CUSTOMIZED</code>.
     *
     * @param inputChars the valid characters
     */
    public void setValidInput(char[] inputChars);

    /**
     * Adds a listener for the keys the component receives.
     *
     * @param l the listener
     */
    public void addHKeyListener(HKeyListener l);

    /**
     * Removes a key listener.
     *
     * @param l the listener
     */
    public void removeHKeyListener(HKeyListener l);

    /**
     * Adds a listener for the text and caret changes.
     *
     * @param l the listener
     */
    public void addHTextListener(HTextListener l);

    /**
     * Removes a text listener.
     *
     * @param l the listener
     */
    public void removeHTextListener(HTextListener l);
}

/*
 * Contract for components that take keyboard text input: input-type flags returned by getType, an
 * edit-mode switch, the allowed characters, and handlers for text and key events. Each flag is a
 * distinct bit.
 */
package org.havi.ui;

import org.havi.ui.event.HKeyEvent;
import org.havi.ui.event.HTextEvent;

public interface HKeyboardInputPreferred {

    public static final int INPUT_NUMERIC = 0x01;
    public static final int INPUT_ALPHA = 0x02;
    public static final int INPUT_CUSTOMIZED = 0x08;
    public static final int INPUT_ANY = 0x04;

    public boolean getEditMode();

    public void setEditMode(boolean _b);

    public int getType();

    public char[] getValidInput();

    public void processHTextEvent(HTextEvent _e);

    public void processHKeyEvent(HKeyEvent _e);
}

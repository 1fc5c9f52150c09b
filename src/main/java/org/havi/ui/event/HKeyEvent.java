package org.havi.ui.event;

import java.awt.Component;
import java.awt.event.KeyEvent;

/**
 * The HAVi form of a key event, passed to
 * <code>HKeyboardInputPreferred.processHKeyEvent</code>.
 */
public class HKeyEvent extends KeyEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs a key event.
     *
     * @param source the component that receives the key
     * @param id <code>KEY_PRESSED</code>, <code>KEY_RELEASED</code> or <code>KEY_TYPED</code>
     * @param when the time the key was pressed
     * @param modifiers the modifiers held down
     * @param keyCode the key code
     * @param keyChar the character of the key
     */
    public HKeyEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
        super(source, id, when, modifiers, keyCode, keyChar);
    }
}

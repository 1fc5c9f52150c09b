package org.selvalix.ui.event;

import java.awt.Component;

import org.havi.ui.event.HRcEvent;

/**
 * {@code OCRcEvent} is a remote-control key event: the event manager posts it to the AWT event queue for the focused
 * component, which handles it as any other {@code KeyEvent} (id 401 pressed, 402 released).
 * 
 */
public class OCRcEvent extends HRcEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a remote-control key event.
     * 
     * @param source
     *            the component the event is for
     * @param id
     *            the AWT id: {@code KeyEvent.KEY_PRESSED} or {@code KeyEvent.KEY_RELEASED}
     * @param when
     *            the time of the key press or release, in ms since 1970
     * @param modifiers
     *            the modifiers, such as {@code InputEvent.SHIFT_MASK}
     * @param keyCode
     *            the key code
     * @param keyChar
     *            the character of the key, {@code '?'} when it has none
     */
    public OCRcEvent(Component source, int id, long when, int modifiers, int keyCode, char keyChar) {
        super(source, id, when, modifiers, keyCode, keyChar);
    }
}

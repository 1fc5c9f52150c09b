package org.dvb.event;

import java.util.EventObject;

/**
 * {@code UserEvent} is an object that holds user interaction.
 * 
 *
 */
public class UserEvent extends EventObject {

    /**
     * This serial version UID is used while serializing and De-serializing the {@code UserEvent} object to maintain the
     * version compatibility during De-serializing.
     */
    private static final long serialVersionUID = 1;

    /**
     * The family of the event.
     */
    protected int family;

    /**
     * The type of the key event.
     */
    protected int type;

    /**
     * The code of the key event.
     */
    protected int code;

    /**
     * The modifiers that keys have.
     */
    protected int modifiers;

    /**
     * The device time (ms from 01 Jan 1970 UTC) when this event occurred.
     */
    protected long when;

    /**
     * The character associated with the key in this event.
     */
    protected char keyChar;

    /**
     * Family code for key events. UEF_KEY_EVENT is the only supported event family; this class should be extended to
     * provide definitions for other event families.
     */
    public static final int UEF_KEY_EVENT = 1;

    /**
     * Type of a key-pressed event: the AWT id {@code KeyEvent.KEY_PRESSED} (401).
     */
    public static final int KEY_PRESSED = java.awt.event.KeyEvent.KEY_PRESSED;

    /**
     * Type of a key-released event: the AWT id {@code KeyEvent.KEY_RELEASED} (402).
     */
    public static final int KEY_RELEASED = java.awt.event.KeyEvent.KEY_RELEASED;

    /**
     * Creates a {@code UserEvent} object.
     * 
     * @param source
     *            the object where the event occurred
     * @param family
     *            the family of the event
     * @param keyChar
     *            the character associated with the key in this event
     * @param when
     *            a long integer that specifies the time the event occurred. In case of serialized instance of this
     *            event, this is the time in milliseconds when the event was first created.
     */
    public UserEvent(Object source, int family, char keyChar, long when) {
        super(source);
        this.family = family;
        this.keyChar = keyChar;
        this.when = when;
    }

    /**
     * Creates a {@code UserEvent} object.
     * 
     * @param source
     *            the object where the event occurred
     * @param family
     *            the family of the event
     * @param type
     *            the type of the event
     * @param code
     *            the code of the key for which the event occurred
     * @param modifiers
     *            the modifiers that keys have
     * @param when
     *            a long integer that specifies the time the event occurred. In case of serialized instance of this
     *            event, this is the time in milliseconds when the event was first created.
     */
    public UserEvent(Object source, int family, int type, int code, int modifiers, long when) {
        super(source);
        this.family = family;
        this.type = type;
        this.code = code;
        this.modifiers = modifiers;
        this.when = when;
    }

    /**
     * Returns the event family.
     * 
     * @return the event family
     */
    public int getFamily() {
        return family;
    }

    /**
     * Returns the type of the event.
     * 
     * @return the type of the event
     */
    public int getType() {
        return type;
    }

    /**
     * Returns the code of the key for which the event occurred.
     * 
     * @return the code of the key for which the event occurred
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the character associated with the key in this event.
     * 
     * @return the character associated with the key in this event
     */
    public char getKeyChar() {
        return keyChar;
    }

    /**
     * Get the modifiers that keys have.
     * 
     * @return the modifiers that keys have
     */
    public int getModifiers() {
        return modifiers;
    }

    /**
     * Returns whether or not the Shift modifier is down on this event. E.g. for key events (but not limited to this
     * case): if the user has pressed the Shift key, then while the key is pressed (or released) this method returns
     * true;
     * 
     * @return whether or not the Shift modifier is down on this event
     */
    public boolean isShiftDown() {
        boolean shiftDown = false;
        if ((modifiers & java.awt.event.InputEvent.SHIFT_MASK) != 0) {
            shiftDown = true;
        }

        return shiftDown;
    }

    /**
     * Returns whether or not the Control modifier is down on this event. E.g. for mouse events (but not limited to this
     * case): if the user has pressed the Control key and left mouse button, while the mouse button is pressed (or
     * released) this method returns true;
     * 
     * @return whether or not the Control modifier is down on this event
     */
    public boolean isControlDown() {
        boolean ctrlDown = false;
        if ((modifiers & java.awt.event.InputEvent.CTRL_MASK) != 0) {
            ctrlDown = true;
        }

        return ctrlDown;
    }

    /**
     * Returns whether or not the Meta modifier is down on this event. E.g. for mouse events (but not limited to this
     * case): if the user has pressed the Meta key and the left mouse button, while the mouse button is pressed (or
     * released) this method returns true;
     * 
     * @return whether or not the Meta modifier is down on this event
     */
    public boolean isMetaDown() {
        boolean metaDown = false;
        if ((modifiers & java.awt.event.InputEvent.META_MASK) != 0) {
            metaDown = true;
        }

        return metaDown;
    }

    /**
     * Returns whether or not the Alt modifier is down on this event. E.g. for mouse events (but not limited to this
     * case): if the user has pressed the Alt key and the left mouse button, while the mouse button is pressed (or
     * released) this method returns true.
     * 
     * @return whether or not the Alt modifier is down on this event
     */
    public boolean isAltDown() {
        boolean altDown = false;
        if ((modifiers & java.awt.event.InputEvent.ALT_MASK) != 0) {
            altDown = true;
        }

        return altDown;
    }

    /**
     * Returns a long integer that specifies the time the event occurred. In case of serialized instance of this event,
     * this is the time in milliseconds when the event was first created.
     * 
     * @return a long integer that specifies the time the event occurred
     */
    public long getWhen() {
        return when;
    }

}

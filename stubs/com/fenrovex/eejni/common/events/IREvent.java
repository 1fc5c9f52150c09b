// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * A key of the remote control. A code above 1000 is the key (code - 1000) with Shift.
 */
public class IREvent extends JNIEvent {

    /** Key code, plus 1000 with Shift. */
    private int keyCode;

    /** 1 pressed, 2 released. */
    private int keyType;

    /**
     * Creates the event; a test presses a key with it through
     * {@code IfInit.postIREvent}.
     *
     * @param keyCode key code, plus 1000 with Shift
     * @param keyType 1 pressed, 2 released
     */
    public IREvent(int keyCode, int keyType) {
        this.keyCode = keyCode;
        this.keyType = keyType;
    }

    /**
     * Returns the key code.
     *
     * @return the key code, plus 1000 with Shift
     */
    public int getKeyCode() {
        return keyCode;
    }

    /**
     * Returns whether the key was pressed or released.
     *
     * @return 1 pressed, 2 released
     */
    public int getKeyType() {
        return keyType;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "IREvent[key=" + keyCode + ", type=" + keyType + "]";
    }
}

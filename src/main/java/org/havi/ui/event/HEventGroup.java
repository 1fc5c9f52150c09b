package org.havi.ui.event;

import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * A set of key codes, such as the keys a scene wants to receive.
 */
public class HEventGroup {

    /** The key codes of the group, each once, as Integers. */
    private Vector keyCodes = new Vector();

    /**
     * Adds a key code to the group; a code already held is not added again.
     *
     * @param keyCode the key code to add
     */
    public void addKey(int keyCode) {
        synchronized (keyCodes) {
            Integer key = new Integer(keyCode);
            if (!keyCodes.contains(key)) {
                keyCodes.addElement(key);
            }
        }
    }

    /**
     * Adds the four arrow keys.
     */
    public void addAllArrowKeys() {
        addKey(KeyEvent.VK_LEFT);
        addKey(KeyEvent.VK_UP);
        addKey(KeyEvent.VK_RIGHT);
        addKey(KeyEvent.VK_DOWN);
    }

    /**
     * Adds the four colour keys (red, green, yellow, blue).
     */
    public void addAllColourKeys() {
        for (int keyCode = HRcEvent.VK_COLORED_KEY_0; keyCode <= HRcEvent.VK_COLORED_KEY_3; keyCode++) {
            addKey(keyCode);
        }
    }

    /**
     * Adds the digit keys 0 to 9.
     */
    public void addAllNumericKeys() {
        for (int keyCode = KeyEvent.VK_0; keyCode <= KeyEvent.VK_9; keyCode++) {
            addKey(keyCode);
        }
    }

    /**
     * Returns the key codes of the group in the order they were added.
     *
     * @return the key codes, an empty array when the group is empty
     */
    public int[] getKeyEvents() {
        synchronized (keyCodes) {
            int[] result = new int[keyCodes.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ((Integer) keyCodes.elementAt(i)).intValue();
            }
            return result;
        }
    }
}

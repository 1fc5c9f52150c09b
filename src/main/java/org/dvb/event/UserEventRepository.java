package org.dvb.event;

import java.awt.event.KeyEvent;
import java.util.Vector;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.event.HRcEvent;

/**
 * {@code UserEventRepository} is a named set of keys that an application hands to the {@link EventManager} to say
 * which {@link UserEvent}s it wants. Each key of the set stands for both its {@code KEY_PRESSED} and its
 * {@code KEY_RELEASED} event; a key is held once however often it is added.
 * 
 */
public class UserEventRepository implements ResourceProxy {

    /**
     * The name given at construction.
     */
    private String name;

    /**
     * The key codes of the repository, each once, as Integers in the order they were added.
     */
    private Vector keyCodes = new Vector();

    /**
     * Creates an empty repository.
     * 
     * @param name
     *            the name of the repository
     */
    public UserEventRepository(String name) {
        this.name = name;
    }

    /**
     * Adds a key to the repository, for both its pressed and released events. A key already held is not added
     * again.
     * 
     * @param keycode
     *            the key code
     */
    public void addKey(int keycode) {
        Integer key = new Integer(keycode);
        synchronized (keyCodes) {
            if (!keyCodes.contains(key)) {
                keyCodes.addElement(key);
            }
        }
    }

    /**
     * Adds the four arrow keys (VK_UP, VK_DOWN, VK_LEFT, VK_RIGHT).
     */
    public void addAllArrowKeys() {
        addKey(KeyEvent.VK_UP);
        addKey(KeyEvent.VK_DOWN);
        addKey(KeyEvent.VK_LEFT);
        addKey(KeyEvent.VK_RIGHT);
    }

    /**
     * Adds the four colour keys (VK_COLORED_KEY_0 to VK_COLORED_KEY_3: red, green, yellow, blue).
     */
    public void addAllColourKeys() {
        for (int keycode = HRcEvent.VK_COLORED_KEY_0; keycode <= HRcEvent.VK_COLORED_KEY_3; keycode++) {
            addKey(keycode);
        }
    }

    /**
     * Adds the digit keys VK_0 to VK_9.
     */
    public void addAllNumericKeys() {
        for (int keycode = KeyEvent.VK_0; keycode <= KeyEvent.VK_9; keycode++) {
            addKey(keycode);
        }
    }

    /**
     * Returns the user events of the repository: for each key, in the order the keys were added, its
     * {@code KEY_PRESSED} event followed by its {@code KEY_RELEASED} event.
     * 
     * @return a new array of the user events; empty when the repository holds no key
     */
    public UserEvent[] getUserEvent() {
        synchronized (keyCodes) {
            UserEvent[] events = new UserEvent[keyCodes.size() * 2];
            for (int i = 0; i < keyCodes.size(); i++) {
                int code = ((Integer) keyCodes.elementAt(i)).intValue();
                events[2 * i] = new UserEvent(this, UserEvent.UEF_KEY_EVENT, UserEvent.KEY_PRESSED, code, 0, 0L);
                events[2 * i + 1] = new UserEvent(this, UserEvent.UEF_KEY_EVENT, UserEvent.KEY_RELEASED, code, 0,
                        0L);
            }
            return events;
        }
    }

    /**
     * Returns the resource client that holds this repository in the {@link EventManager}: the client of an exclusive
     * user-event reservation or of an exclusive AWT reservation made with it.
     * 
     * @return the client holding the repository, or null if it is not reserved
     */
    public ResourceClient getClient() {
        EventManager manager = EventManager.getInstance();
        synchronized (manager.exclusiveRepositoryList) {
            int index = manager.exclusiveRepositoryList.indexOf(this);
            if (index != -1 && index < manager.resourceClients.size()) {
                return (ResourceClient) manager.resourceClients.elementAt(index);
            }
        }
        synchronized (manager.awtRepositoryList) {
            int index = manager.awtRepositoryList.indexOf(this);
            if (index != -1 && index < manager.awtClients.size()) {
                return (ResourceClient) manager.awtClients.elementAt(index);
            }
        }
        return null;
    }
}

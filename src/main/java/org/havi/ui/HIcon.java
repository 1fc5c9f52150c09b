/*
 * A focusable icon that maps key codes to neighbouring HNavigable targets and moves keyboard focus
 * to them on a key press. The navigation map is created on the first non-null setMove and dropped
 * when its last entry is removed, so getMove and getNavigationKeys return null while no moves are
 * set. Focus events change the interaction state and are then passed to a listener chain built
 * with HEventMulticaster. Constructors copy the shared static default look into hLook.
 */
package org.havi.ui;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;

import org.havi.ui.event.HFocusEvent;
import org.havi.ui.event.HFocusListener;

public class HIcon extends HStaticIcon
    implements HNavigable {

    private static final long serialVersionUID = 1L;
    /**
     * This field is shared by all HIcons; because constructors copy it into hLook, setDefaultLook
     * only affects icons created afterwards.
     */
    private static HGraphicLook hIconDefaultLook = new HGraphicLook();

    /**
     * Keys are Integer key codes and values are HNavigable targets; the field is null whenever no
     * move is set.
     */
    protected HashMap navigationMap;
    protected HSound focusGainSound;
    protected HSound focusLoseSound;
    protected HFocusListener hFocusListener;

    public HIcon() {
        super();
        // Enabling these masks makes focus and key events reach the process methods even when no
        // listener is registered.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hIconDefaultLook;
    }

    public HIcon(Image _defaultImage, int _srcX, int _srcY, int _srcW, int _srcH) {
        super((Image) _defaultImage, _srcX, _srcY, _srcW, _srcH);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hIconDefaultLook;
    }

    public HIcon(Image _defaultImage, Image _selectedImage, int _srcX, int _srcY, int _srcW, int _srcH) {
        super((Image) _defaultImage, _srcX, _srcY, _srcW, _srcH);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hIconDefaultLook;
        // The superclass constructor stores the default image, and the selected image goes into
        // slot 1 afterwards.
        graphicContent[1] = _selectedImage;
    }

    public HIcon(Image _defaultImage) {
        super(_defaultImage);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hIconDefaultLook;
    }

    protected void processKeyEvent(KeyEvent evt) {
        super.processKeyEvent(evt);

        // Navigation happens only on key presses, after superclass processing; releases and typed
        // events do not move focus.
        if ((null != navigationMap)
                && (KeyEvent.KEY_PRESSED == evt.getID())) {
            Object targetTag = navigationMap.get(new Integer(evt.getKeyCode()));
            // The instanceof test also skips keys with no mapping, because the lookup then returns
            // null.
            if (targetTag instanceof HNavigable) {
                ((Component) targetTag).requestFocus();
            }
        }
    }

    public void addHFocusListener(HFocusListener _l) {
        if (_l == null) {
            return;
        }
        // Null listeners are ignored, and each added listener joins the multicaster chain that
        // processHFocusEvent calls.
        hFocusListener = HEventMulticaster.add(hFocusListener, _l);
    }

    public static HGraphicLook getDefaultLook() {
        return hIconDefaultLook;
    }

    public HSound getGainFocusSound() {
        return focusGainSound;
    }

    public HSound getLoseFocusSound() {
        return focusLoseSound;
    }

    public HNavigable getMove(int _code) {
        if (null != navigationMap) {
            return (HNavigable) navigationMap.get(new Integer(_code));
        }
        return null;
    }

    public int[] getNavigationKeys() {
        int[] keys = null;

        // When there are no moves, the method returns null, not an empty array.
        if ((null == navigationMap) || (0 == navigationMap.size())) {
            return keys;
        }

        keys = new int[navigationMap.size()];
        int index = 0;

        // Keys come out in HashMap iteration order, not the order they were set.
        Iterator iter = navigationMap.keySet().iterator();
        while (iter.hasNext()) {
            keys[index++] = ((java.lang.Integer) iter.next()).intValue();
        }

        return keys;
    }

    public boolean isSelected() {
        return hasFocus();
    }

    public void processHFocusEvent(HFocusEvent _e) {
        if (_e.getID() == HFocusEvent.FOCUS_GAINED) {
            // On gaining focus, state 132 becomes 133 and any other state becomes 129.
            if (currentInteractionState == 132) {
                setInteractionState(133);
            } else {
                setInteractionState(129);
            }
            if (hFocusListener != null) {
                hFocusListener.focusGained(_e);
            }
        } else if (_e.getID() == HFocusEvent.FOCUS_LOST) {
            // On losing focus, state 133 becomes 132 and any other state becomes 128.
            if (currentInteractionState == 133) {
                setInteractionState(132);
            } else {
                setInteractionState(128);
            }
            if (hFocusListener != null) {
                hFocusListener.focusLost(_e);
            }
        }
    }

    public void removeHFocusListener(HFocusListener _l) {
        if (_l == null) {
            return;
        }
        hFocusListener = HEventMulticaster.remove(hFocusListener, _l);
    }

    public static void setDefaultLook(HGraphicLook _look) {
        hIconDefaultLook = _look;
    }

    /**
     * A null argument removes the mapping for that arrow key, as setMove does.
     */
    public void setFocusTraversal(HNavigable _up, HNavigable _down, HNavigable _left, HNavigable _right) {
        setMove(KeyEvent.VK_UP, _up);
        setMove(KeyEvent.VK_DOWN, _down);
        setMove(KeyEvent.VK_LEFT, _left);
        setMove(KeyEvent.VK_RIGHT, _right);
    }

    public void setGainFocusSound(HSound _s) {
        focusGainSound = _s;
    }

    public void setLoseFocusSound(HSound _s) {
        focusLoseSound = _s;
    }

    public void setMove(int _keyCode, HNavigable _target) {
        // A null target removes the key's mapping, and the map is dropped once it is empty so
        // other methods see null.
        if (null == _target) {
            if (null != navigationMap) {
                navigationMap.remove(new Integer(_keyCode));
                if (navigationMap.isEmpty()) {
                    navigationMap = null;
                }
            }
        } else {
            if (null == navigationMap) {
                navigationMap = new HashMap();
            }
            navigationMap.put(new Integer(_keyCode), _target);
        }
    }

    public boolean isFocusTraversable() {
        return true;
    }

    protected void setInteractionState(int _s) {
        // bare state bits are not valid interaction states
        if (_s == 1 || _s == 2 || _s == 4) {
            throw new IllegalArgumentException("HState.XXX_STATE_BIT is not allowed");
        }
        // Any value with bit 2 set is rejected; for example, 130 throws while 133 passes. A
        // repaint happens only when the icon is showing.
        if ((_s & 2) != 0) {
            throw new IllegalArgumentException("Actioned states are not allowed");
        }
        currentInteractionState = _s;
        if (isShowing()) {
            repaint();
        }
    }
}

/*
 * Extends a static animation with keyboard focus and navigation. Each constructor enables focus
 * and key events and installs the class-wide default look. A per-key map of navigation targets is
 * filled by setMove and read by processKeyEvent, which moves focus to the mapped target when a
 * mapped key is pressed. Focus events switch the interaction state between normal, focused,
 * disabled and disabled-focused, then notify listeners chained through HEventMulticaster.
 * setInteractionState rejects bare state bits and actioned states, and repaints only while the
 * component is showing.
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

public class HAnimation extends HStaticAnimation implements HNavigable {

    private static final long serialVersionUID = 1L;

    protected HFocusListener hFocusListener;

    /**
     * Shared by all instances; constructors copy it into hLook, so setDefaultLook affects only
     * animations built afterward.
     */
    private static HAnimateLook hAnimationDefaultLook = new HAnimateLook();

    /**
     * Maps Integer key codes to HNavigable targets; it stays null while no move is set, so every
     * lookup checks for null first.
     */
    HashMap navigationMap;

    protected HSound focusGainSound;

    protected HSound focusLoseSound;

    public HAnimation() {
        // Enabling these masks lets processKeyEvent receive key events even when no key listener
        // is registered.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hAnimationDefaultLook;
    }

    public HAnimation(Image imagesNormal[], int delay, int playMode, int repeatCount, int x, int y, int width, int height) {
        super(imagesNormal, delay, playMode, repeatCount, x, y, width, height);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hAnimationDefaultLook;
        setAnimateContent(imagesNormal, 7);
    }

    public HAnimation(Image imagesNormal[], Image imagesFocused[], int delay, int playMode, int repeatCount, int x, int y, int width, int height) {
        super(imagesNormal, delay, playMode, repeatCount, x, y, width, height);
        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
        hLook = hAnimationDefaultLook;
        setAnimateContent(imagesFocused, 129);
    }

    public HAnimation(Image imagesNormal[], int delay, int playMode, int repeatCount) {
        super(imagesNormal, delay, playMode, repeatCount);

        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);

        hLook = hAnimationDefaultLook;
    }

    public HAnimation(Image imagesNormal[], Image imagesFocused[], int delay, int playMode, int repeatCount) {
        super(imagesNormal, delay, playMode, repeatCount);

        enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);

        hLook = hAnimationDefaultLook;
        setAnimateContent(imagesFocused, 129);
    }

    /**
     * A null target removes that key's mapping and drops the map once it is empty, so getMove and
     * getNavigationKeys then return null; a non-null target replaces any earlier target for the
     * same key.
     */
    public void setMove(int keyCode, HNavigable target) {
        if(target == null) {
            if(null != navigationMap) {
                navigationMap.remove(new Integer(keyCode));
                if(navigationMap.isEmpty())
                    navigationMap = null;
            }
        } else {
            if(null == navigationMap)
                navigationMap = new HashMap();
            navigationMap.put(new Integer(keyCode), target);
        }
    }

    public static HAnimateLook getDefaultLook() {
        return hAnimationDefaultLook;
    }

    public static void setDefaultLook(HAnimateLook hanimatelook) {
        hAnimationDefaultLook = hanimatelook;
    }

    /**
     * Returns null both when no map exists and when the key has no target.
     */
    public HNavigable getMove(int keyCode) {
        if(null != navigationMap)
            return (HNavigable)navigationMap.get(new Integer(keyCode));
        else
            return null;
    }

    /**
     * A null argument clears that direction through setMove.
     */
    public void setFocusTraversal(HNavigable up, HNavigable down, HNavigable left, HNavigable right) {
        setMove(KeyEvent.VK_UP, up);
        setMove(KeyEvent.VK_DOWN, down);
        setMove(KeyEvent.VK_LEFT, left);
        setMove(KeyEvent.VK_RIGHT, right);
    }

    /**
     * Selection is tied to focus: true exactly while this component has keyboard focus.
     */
    public boolean isSelected() {
        return hasFocus();
    }

    public void setGainFocusSound(HSound hsound) {
        focusGainSound = hsound;
    }

    public void setLoseFocusSound(HSound hsound) {
        focusLoseSound = hsound;
    }

    public HSound getGainFocusSound() {
        return focusGainSound;
    }

    public HSound getLoseFocusSound() {
        return focusLoseSound;
    }

    /**
     * Null listeners are ignored; the others are chained into one multicaster, which
     * processHFocusEvent calls.
     */
    public void addHFocusListener(HFocusListener hfocuslistener) {
        if(null == hfocuslistener)
            return;
        hFocusListener = HEventMulticaster.add(hFocusListener, hfocuslistener);
    }

    public void removeHFocusListener(HFocusListener hfocuslistener) {
        if(hfocuslistener == null)
            return;
        hFocusListener = HEventMulticaster.remove(hFocusListener, hfocuslistener);
    }

    /**
     * Returns null, not an empty array, when no moves are set; otherwise one code per mapped key
     * in HashMap iteration order. Example: after setFocusTraversal(a, null, b, null) the array
     * holds VK_UP and VK_LEFT, in no fixed order.
     */
    public int[] getNavigationKeys() {
        int keys[] = null;
        int i = 0;
        if(null != navigationMap && navigationMap.size() != 0) {
            keys = new int[navigationMap.size()];
            for (Iterator it = navigationMap.keySet().iterator(); it.hasNext();) {
                Integer key = (Integer) it.next();
                keys[i++] = key.intValue();
            }
        }
        return keys;
    }

    /**
     * Gaining focus while in DISABLED_STATE gives DISABLED_FOCUSED_STATE, otherwise FOCUSED_STATE;
     * losing focus maps DISABLED_FOCUSED_STATE back to DISABLED_STATE and anything else to
     * NORMAL_STATE. The state changes before listeners run, so they see the new state; other event
     * IDs are ignored.
     */
    public void processHFocusEvent(HFocusEvent hfocusevent) {
        if(hfocusevent.getID() == HFocusEvent.FOCUS_GAINED) {
            if(currentInteractionState == HState.DISABLED_STATE)
                setInteractionState(HState.DISABLED_FOCUSED_STATE);
            else
                setInteractionState(HState.FOCUSED_STATE);
            if(hFocusListener != null)
                hFocusListener.focusGained(hfocusevent);
        } else if(hfocusevent.getID() == HFocusEvent.FOCUS_LOST) {
            if(currentInteractionState == HState.DISABLED_FOCUSED_STATE)
                setInteractionState(HState.DISABLED_STATE);
            else
                setInteractionState(HState.NORMAL_STATE);
            if(hFocusListener != null)
                hFocusListener.focusLost(hfocusevent);
        }
    }

    /**
     * The superclass handles the event first. Then only KEY_PRESSED events with a mapped target
     * move focus; instanceof is false for a missing mapping, so unmapped keys do nothing. Targets
     * must be Components, or the cast throws ClassCastException.
     */
    protected void processKeyEvent(KeyEvent keyevent) {
        super.processKeyEvent(keyevent);
        HNavigable target = null;
        if(null != navigationMap && KeyEvent.KEY_PRESSED == keyevent.getID()) {
            target = (HNavigable)navigationMap.get(new Integer(keyevent.getKeyCode()));
            if(target instanceof HNavigable) {
                ((Component)target).requestFocus();
            }
        }
    }

    /**
     * Returning true lets focus traversal stop on this component.
     */
    public boolean isFocusTraversable() {
        return true;
    }

    /**
     * Any value that contains ACTIONED_STATE_BIT, or that is only FOCUSED_STATE_BIT or only
     * DISABLED_STATE_BIT, throws IllegalArgumentException. Any other value is stored, and a
     * repaint is requested only while showing, so a hidden component just records the state.
     */
    protected void setInteractionState(int state) {
        if(state == HState.FOCUSED_STATE_BIT || state == HState.ACTIONED_STATE_BIT || state == HState.DISABLED_STATE_BIT)
            throw new IllegalArgumentException("HState.XXX_STATE_BIT is not allowed");
        else if((state & HState.ACTIONED_STATE_BIT) != 0)
            throw new IllegalArgumentException("Actioned states are not allowed");
        else {
            currentInteractionState = state;
            if(isShowing())
                repaint();
            return;
        }
    }

}

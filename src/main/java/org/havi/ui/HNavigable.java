package org.havi.ui;

import org.havi.ui.event.HFocusListener;

/**
 * A component that the user moves the focus to and from with keys: each
 * navigation key names the component that gets the focus next.
 */
public interface HNavigable extends HNavigationInputPreferred {

    /**
     * Sets the component that gets the focus when a key is pressed.
     *
     * @param keyCode the key code
     * @param target the component to focus, or null to remove the move
     */
    public void setMove(int keyCode, HNavigable target);

    /**
     * Returns the component that gets the focus for a key.
     *
     * @param keyCode the key code
     * @return the target, or null
     */
    public HNavigable getMove(int keyCode);

    /**
     * Sets the targets of the four arrow keys at once.
     *
     * @param up the target of the up arrow
     * @param down the target of the down arrow
     * @param left the target of the left arrow
     * @param right the target of the right arrow
     */
    public void setFocusTraversal(HNavigable up, HNavigable down, HNavigable left, HNavigable right);

    /**
     * Tells whether the component has the focus.
     *
     * @return true if it is focused
     */
    public boolean isSelected();

    /**
     * Adds a listener for the focus changes of the component.
     *
     * @param l the listener
     */
    public void addHFocusListener(HFocusListener l);

    /**
     * Removes a focus listener.
     *
     * @param l the listener
     */
    public void removeHFocusListener(HFocusListener l);
}

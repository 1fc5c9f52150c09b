package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the <code>HKeyEvent</code>s of a text entry component.
 */
public interface HKeyListener extends EventListener {

    /**
     * Called when a key is typed.
     *
     * @param e the key event
     */
    public void keyTyped(HKeyEvent e);

    /**
     * Called when a key is pressed.
     *
     * @param e the key event
     */
    public void keyPressed(HKeyEvent e);

    /**
     * Called when a key is released.
     *
     * @param e the key event
     */
    public void keyReleased(HKeyEvent e);
}

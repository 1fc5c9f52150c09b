package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the notice that an <code>HBackgroundImage</code> has loaded.
 */
public interface HBackgroundImageListener extends EventListener {

    /**
     * Called when the image has been loaded.
     *
     * @param e the event naming the image
     */
    public void imageLoaded(HBackgroundImageEvent e);
}

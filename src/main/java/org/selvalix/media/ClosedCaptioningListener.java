package org.selvalix.media;

import java.util.EventListener;

/**
 * {@code ClosedCaptioningListener} is told by a {@link ClosedCaptioningControl} when the closed-captioning state or
 * service changes.
 * 
 */
public interface ClosedCaptioningListener extends EventListener {

    /**
     * Called when the closed-captioning state or service has changed.
     * 
     * @param event
     *            the event
     */
    public void ccStatusChanged(ClosedCaptioningEvent event);
}

package org.davic.resources;

import java.util.EventListener;

/**
 * {@code ResourceStatusListener} is told by a {@link ResourceServer} when one of its resources is reserved or
 * released.
 * 
 */
public interface ResourceStatusListener extends EventListener {

    /**
     * Called when the status of a resource has changed.
     * 
     * @param event
     *            the event, whose source tells which resource
     */
    public void statusChanged(ResourceStatusEvent event);
}

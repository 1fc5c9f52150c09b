package org.selvalix.si;

import java.util.EventListener;

import javax.tv.service.SIChangeEvent;

/**
 * {@code TableChangeListener} is told when a program association table or program map table it is registered for
 * changes.
 * 
 */
public interface TableChangeListener extends EventListener {

    /**
     * Called when the table has changed.
     * 
     * @param event
     *            the change
     */
    public void notifyChange(SIChangeEvent event);
}

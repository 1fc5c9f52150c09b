package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the selection and current-item changes of an item list.
 */
public interface HItemListener extends EventListener {

    /**
     * Called when the selection has changed.
     *
     * @param e the item event
     */
    public void selectionChanged(HItemEvent e);

    /**
     * Called when the current item has changed.
     *
     * @param e the item event
     */
    public void currentItemChanged(HItemEvent e);
}

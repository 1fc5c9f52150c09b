package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the <code>HActionEvent</code>s of an <code>HActionable</code>
 * component.
 */
public interface HActionListener extends EventListener {

    /**
     * Called when the component has been actioned.
     *
     * @param e the action event
     */
    public void actionPerformed(HActionEvent e);
}

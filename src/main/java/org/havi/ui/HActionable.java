package org.havi.ui;

import org.havi.ui.event.HActionEvent;

/**
 * A navigable component that the user actions (a button), and that a scene
 * can bind to a shortcut key.
 */
public interface HActionable extends HNavigable {

    /**
     * Handles an action of the component.
     *
     * @param evt the action event
     */
    public void processHActionEvent(HActionEvent evt);

    /**
     * Returns the command sent in the component's action events.
     *
     * @return the action command
     */
    public String getActionCommand();
}

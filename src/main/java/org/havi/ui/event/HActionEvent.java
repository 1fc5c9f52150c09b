package org.havi.ui.event;

import java.awt.event.ActionEvent;

import org.havi.ui.HActionable;

/**
 * An action event sent by an <code>HActionable</code> component (a button
 * pressed with Enter, or a scene shortcut), carrying its action command.
 */
public class HActionEvent extends ActionEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs an action event.
     *
     * @param source the component that is actioned
     * @param id the event id (<code>ACTION_PERFORMED</code>)
     * @param command the action command of the component
     */
    public HActionEvent(HActionable source, int id, String command) {
        super(source, id, command);
    }
}

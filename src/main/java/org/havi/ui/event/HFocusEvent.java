package org.havi.ui.event;

import java.awt.Component;
import java.awt.event.FocusEvent;

/**
 * The HAVi form of a focus change, passed to
 * <code>HNavigationInputPreferred.processHFocusEvent</code>.
 */
public class HFocusEvent extends FocusEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Constructs a focus event.
     *
     * @param source the component gaining or losing focus
     * @param id <code>FOCUS_GAINED</code> or <code>FOCUS_LOST</code>
     */
    public HFocusEvent(Component source, int id) {
        super(source, id);
    }
}

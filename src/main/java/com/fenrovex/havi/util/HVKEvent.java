package com.fenrovex.havi.util;

import java.awt.Component;

import org.havi.ui.event.HRcEvent;

public class HVKEvent extends HRcEvent {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Constructs an <code>HVKEvent</code> object with the
	 * specified source component and type.
	 *
	 * @param source	The component originating the event
	 * @param id	The integer that identifies the event
	 * @param when	The time the event occurred
	 * @param modifiers	The modifier keys down during this event
	 * @param keyCode	The keycode given to the key pressed for this event
	 * @param keyChar	The Unicode character associated with the 
	 *				key for this event
	 */
	public HVKEvent(Component source, int id, long when, int modifiers,
			int keyCode, char keyChar) {
		super(source, id, when, modifiers, keyCode, keyChar);		
	}
}

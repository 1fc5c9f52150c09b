package com.fenrovex.menuconfiguration;

/**
 * This Listener interface triggers the time change event
 *
 */

public interface SystemTimeListener 
{
	
	/**
	 * calls the receiveTimeChangedEvent() method to send time change event
	 * @param timeChangedEvent The time change event object
	 */
	void receiveTimeChangedEvent(TimeChangedEvent timeChangedEvent);
}

/*
 * Receives SignalAvailabilityEvents when the signal of a network interface changes.
 */
package com.fenrovex.davic.net.tuning;

public interface SignalAvailabilityListener {

	public void receiveSignalChangeEvent(SignalAvailabilityEvent anEvent);
}

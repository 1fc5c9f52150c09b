/*
 * A network interface event that carries an integer status, -1 unless set; NetworkInterfaceImpl
 * sets it to BLUE_SCREEN_ON or BLUE_SCREEN_OFF.
 */
package com.fenrovex.davic.net.tuning;

import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceEvent;

public class SignalAvailabilityEvent extends NetworkInterfaceEvent{

	private int status = -1;
	
	public SignalAvailabilityEvent(int aStatus, NetworkInterface ni)
	{
		super(ni);
		status = aStatus;
	}
	
	public int getStatus()
	{
		return status;
	}
	
}

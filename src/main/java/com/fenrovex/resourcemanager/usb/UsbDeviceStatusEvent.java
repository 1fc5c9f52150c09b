/*
 * Base status event carrying one of the five type codes below and the affected device; the
 * package-private constructor keeps creation inside this package, and subclasses add type-specific
 * data.
 */
package com.fenrovex.resourcemanager.usb;

public class UsbDeviceStatusEvent
{
	public final static int CONNECT_EVENT = 0;
	public final static int MOUNT_EVENT = 1;
	public final static int UNMOUNT_EVENT = 2;
	public final static int DISCONNECT_EVENT = 3;
	public final static int ERROR_EVENT = 4;
	private int eventType;
	UsbDevice device = null;
	UsbDeviceStatusEvent( int event, UsbDevice d ) {
		eventType = event;
		device = d;
	}

	public int getEventType( ) {
		return eventType;
	}

	public UsbDevice getDevice( )
	{
		return device;
	}
}

/*
 * Status event subtype adding nothing beyond the base type code and device.
 */
package com.fenrovex.resourcemanager.usb;

public final class UsbDisconnectEvent extends UsbDeviceStatusEvent
{
	UsbDisconnectEvent( int eventType, UsbDevice d )
	{
		super( eventType, d );
	}
}

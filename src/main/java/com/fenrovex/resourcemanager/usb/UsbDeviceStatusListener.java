/*
 * Callback interface through which device status events reach listeners.
 */
package com.fenrovex.resourcemanager.usb;

public interface UsbDeviceStatusListener {
	public void notifyUsbDeviceStatusEvent( UsbDeviceStatusEvent e );
}

package com.fenrovex.resourcemanager.usb;

import com.fenrovex.resourcemanager.database.Resource;

/**
 * Class defining a USB device .
 */
public interface UsbDevice extends Resource {

	/**
	 * Get the type of device.
	 * To check whether the device is USB MSC, PTP or HID
	 *
	 * @return An integer defining the type of the device
	 */
	public int getDeviceType( );

	/**
	 *	Get the device name like sdb, sdc
	 * @return returns device name like sdb, sdc etc
	 */
	public String getDeviceName( );

	/**
  	 * Identifies whether the USB device is mountable or not.
     *
     * @return true, if the USB device is Mountable.
	 * @return false, in case the USB device is not a Mountable device.
	 */
	public boolean isMountable( );
}

package com.fenrovex.resourcemanager.usb;

import com.fenrovex.resourcemanager.database.Resource;

class NonMountableUsbDevice implements UsbDevice,Resource {

	private int devType;
	private String devName;
	public NonMountableUsbDevice(String name, int type) {
		devName = name;
		devType = type;
	}

	/**
	 * Get the type of device.
	 * To check whether the device is USB MSC, PTP or HID
	 *
	 * @return An integer defining the type of the device
	 */
	public int getDeviceType() {
		return devType;
	}

	public  String getDeviceName(){
		return devName;
	}

	public boolean isMountable() {
		return false;
	}

}

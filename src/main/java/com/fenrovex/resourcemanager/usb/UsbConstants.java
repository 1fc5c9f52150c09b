package com.fenrovex.resourcemanager.usb;

/**
 * Constants to define the type of device.
 * Can be a USB MASS STORAGE, PICTBRIDGE or HID device
 */
public interface UsbConstants
{
	/**
	 * Identifies a USB mass storage device
	 */
	public static final int USB_MSC = 0;

	/**
	 * Identifies a PictBridge device
	 */
	public static final int USB_PTP = 1;

	/**
	 * If the USB device is a Human Interface Device
	 */
	public static final int USB_HID = 2;
}

package com.fenrovex.resourcemanager.usb;

public final class UsbConnectEvent extends UsbDeviceStatusEvent{
	private String manufacturerName;
	UsbConnectEvent( String name, int eventType, UsbDevice device) {
		super( eventType, device );
		manufacturerName = name;
	}

	/**
	 * Returns the manufacturer name
	 *
	 * @return String containing the manufacturer name
	 */
	public String getManufacturerName( ) {
		return manufacturerName;
	}

}

/*
 * Mount event that can carry parallel arrays of mount points and their LUNs; the two-argument
 * constructor leaves both null, and the getters return the arrays exactly as passed in.
 */
package com.fenrovex.resourcemanager.usb;

public final class UsbMountEvent extends UsbDeviceStatusEvent {
	private String []mntPnts = null;
	private int [] lun = null;
	UsbMountEvent( int eventType, UsbDevice device ) {
		super( eventType, device );
	}

	UsbMountEvent( int eventType, String [] mntPnt,
			int[] lun, UsbDevice device ) {
		super( eventType, device );
		mntPnts = mntPnt;
		this.lun = lun;
	}

	public String[] getMntPnts( ){
		return mntPnts;
	}

	public int[] getLUNs() {
		return lun;
	}
}

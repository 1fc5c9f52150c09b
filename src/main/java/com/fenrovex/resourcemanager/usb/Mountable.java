package com.fenrovex.resourcemanager.usb;

public interface Mountable {

	/**
	 * Identifies whether the USB device is mounted
	 *
	 *
	 * @param mntPnt	The index of the mount point which should be tested,
	 *		starting at 1.
	 * @return true if the USB device is mounted.
	 * @return false if the USB device is not mounted (or unmounted)
	 *
	 */
	public boolean isMounted( int mntPnt );

	/**
	 * Get the mount location of the UsbDevice.
	 *
	 * @param mntPnt The index of the mount point which should be tested,
	 *		starting at 1.
	 * @return A <code>String</code> corresponding to the mountPoint
	 * 		 corresponding to the UsbDevice, null in case the device is not
	 *		mounted or unmounted.
	 */
	public String getMountLocation( int mntPnt );

	/**
	 * Returns the Logical Unit Number(LUN) associated with a particular mount point
	 *
	 * @param mntPnt The index of the mount point which should be tested,
	 *		starting at 1.
	 * @return The LUN associated with the mount point
	 */
	public int getLUN(int mntPnt);

	/**
	 * Get the total number of current (mounted) mount points
	 *
	 * @return The total number of current mount points
	 */
	public int getTotalMntPnts();
}

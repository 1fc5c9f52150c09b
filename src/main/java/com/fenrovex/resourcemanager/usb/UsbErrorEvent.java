/*
 * Error event that turns a native status code into a public error type and a readable message
 * naming the device and, for partition errors, the partition or the partition count.
 */
package com.fenrovex.resourcemanager.usb;

public final class UsbErrorEvent extends UsbDeviceStatusEvent
{
	private int errorType;
	private String errorMsg;
	private String mntPnt = "";

	public static final int ERROR_UNKNOWN = -1;
	public static final int ERROR_MOUNT = 3;
	public static final int ERROR_MOUNT_MULTIPLE_PARTITIONS = 4;
	public static final int ERROR_UNMOUNT = 5;
	public static final int ERROR_UNMOUNT_MULTIPLE_PARTITIONS = 6;
    private final static int JNI_ERROR_MOUNT_SINGLE = 10;
	private final static int JNI_ERROR_MOUNT_MULTI = 20;
	private final static int JNI_ERROR_UNMOUNT_SINGLE = 30;
	private final static int JNI_ERROR_UNMOUNT_MULTI = 40;

	UsbErrorEvent( int eventType, int eventStatus, String[] partitionList, UsbDevice d )
	{
		super( eventType, d );
		// Status 10 maps to ERROR_MOUNT, 20 to ERROR_MOUNT_MULTIPLE_PARTITIONS, 30 to
		// ERROR_UNMOUNT and 40 to ERROR_UNMOUNT_MULTIPLE_PARTITIONS; any other status yields
		// ERROR_UNKNOWN with a generic message.
		switch(eventStatus) {
			case JNI_ERROR_MOUNT_SINGLE:
				errorType = ERROR_MOUNT;
				errorMsg = "Unable to mount "
					+d.getDeviceName( );
				break;
			case JNI_ERROR_MOUNT_MULTI:
				errorType = ERROR_MOUNT_MULTIPLE_PARTITIONS;
				// For example, three entries in partitionList on a device named disk give "Unable
				// to mount 3 partitions of disk".
				errorMsg = "Unable to mount "
					+partitionList.length
					+" partitions of "
					+d.getDeviceName();
				break;
			case JNI_ERROR_UNMOUNT_SINGLE:
				errorType = ERROR_UNMOUNT;
				// Only the first partition is named, so this case needs partitionList to hold at
				// least one entry.
				errorMsg = "Unable to unmount "
					+partitionList[0]
					+ " of " +d.getDeviceName( );
				break;
			case JNI_ERROR_UNMOUNT_MULTI:
				errorType = ERROR_UNMOUNT_MULTIPLE_PARTITIONS;
				errorMsg = "Unable to unmount " +partitionList.length
					+ " partitions of " +d.getDeviceName( );
				break;
			default:
				errorType = ERROR_UNKNOWN;
				errorMsg = "Unknown error";
		}
	}

	public String getErrorMessage( )
	{
		return errorMsg;
	}

	public String getMntPoint( )
	{
		return mntPnt;
	}

	public int getErrorType( )
	{
		return errorType;
	}
}

package com.fenrovex.resourcemanager.usb;

import java.util.Vector;

class MountableUsbDevice implements UsbDevice, Mountable {
	private int devType;
	private String devName;
	private Vector mntPnts = null;//stores all the mount points
	private Vector lun = null;

	/**
	 * Constructor
	 */
	public MountableUsbDevice( String name, int type ) {
		mntPnts = new Vector( );
		lun = new Vector();
		devName = name;
		devType = type;
	}

	/**
	 * Get the type of device.
	 * To check whether the device is USB MSC, PTP or HID
	 *
	 * @return An integer defining the type of the device
	 */
	public int getDeviceType( ) {
		return devType;
	}

	public String getMountLocation( int mntPnt ) {
		if( ( mntPnt < 1 ) || ( mntPnt > mntPnts.size( ) ) )
			return null;

		return( String )mntPnts.get( mntPnt - 1 );

	}

	public int getLUN( int mntPoint ) {
		Integer log_unit = null;
		if(lun == null) {
			return -1;
		}

		if( ( mntPoint < 1 ) || ( mntPoint > lun.size( ) ) )
			return -1;

		log_unit = ( Integer )lun.get( mntPoint - 1 );
		if( log_unit == null )
			return -1;
		else
			return log_unit.intValue();
	}

	void populateMntPts( String[] mntPntList ) {
		for(int i = 0; i < mntPntList.length; i++) {
			if( !mntPnts.contains( mntPntList[i] ) )
 				mntPnts.add( mntPntList[i] );
		}
	}

	void populateMntPts( String[] mntPntList, int[] LUNList ) {
		for(int i = 0; i < mntPntList.length; i++) {
			if( !mntPnts.contains(mntPntList[i]) ) {
 				mntPnts.add( mntPntList[i] );
				if( LUNList != null) {
					lun.add( new Integer( LUNList[i]) );
				} else
					lun.add( null );
			}
		}
	}

	void updateMntPts( String[] mntPntList ) {
		for(int i = 0; i < mntPntList.length; i++) {
			if( mntPnts.contains( mntPntList[i] ) ) {
				int tmp = mntPnts.indexOf( mntPntList[i] );
				mntPnts.removeElementAt( tmp );
				mntPnts.insertElementAt( null, tmp ); //keep track of removed
							//mntpnts to maintain the lun-mntpnt relationship
			}
		}
	}

	void updateMntPts(String[] mntPntList, int[] LUNList) {
		for(int i = 0; i < mntPntList.length; i++) {
			if( mntPnts.contains( mntPntList[i] ) ) {
				int tmp = mntPnts.indexOf( mntPntList[i] );
				mntPnts.removeElementAt( tmp );
				lun.removeElementAt( tmp );
				//remove the mount point and its LUN
			}
		}
	}

	public String getDeviceName( ) {
		return devName;
	}


	public boolean isMountable( ) {
		return true;
	}

	public boolean isMounted( int mntPoint ) {
		if( ( mntPoint < 1 ) || ( mntPoint > mntPnts.size( ) ) )
			return false;

		return( getMountLocation( mntPoint ) != null );

	}

	public int getTotalMntPnts() {
		return mntPnts.size();
	}
}

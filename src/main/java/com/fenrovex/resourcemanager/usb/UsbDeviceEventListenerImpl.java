/*
 * Background thread that queues native USB device events and passes them one at a time, oldest
 * first, to UsbManagerImpl.processUsbDeviceEvents. notifyDeviceEvent is the producer and run is
 * the single consumer, which wakes on deviceEventQLock whenever an event is added. The thread
 * starts itself in the constructor, and the loop stops at its next check after kill sets the flag.
 */
package com.fenrovex.resourcemanager.usb;

import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.events.USBDeviceEvent;
import com.fenrovex.util.event.DeviceEventListener;

import java.util.Vector;

class UsbDeviceEventListenerImpl extends Thread implements DeviceEventListener {
	UsbManagerImpl mgr;
	private  Vector deviceEventQueue;
	private boolean killed = false;
	private static final Object deviceEventQLock = new Object();

	public UsbDeviceEventListenerImpl( UsbManagerImpl mgr ) {
		this.mgr = mgr;
		deviceEventQueue = new Vector( );
		start( );
	}

	public synchronized void notifyDeviceEvent( JNIEvent e ) {
		// The cast throws ClassCastException for any other JNIEvent type.
		USBDeviceEvent evt = (USBDeviceEvent)e;
		synchronized( deviceEventQLock ) {
			deviceEventQueue.add( evt );
			deviceEventQLock.notify( );
		}
	}

	public void run( ) {
		USBDeviceEvent evt = null;
		while( !killed ) {
			try {
				// check under the lock so a notify between check and wait is not lost
				synchronized( deviceEventQLock ) {
					if( deviceEventQueue.isEmpty( ) )
						deviceEventQLock.wait( );
				}
			} catch( InterruptedException e ) {
				e.printStackTrace( );
			}
			if( deviceEventQueue.size( ) > 0 ) {
				evt = ( USBDeviceEvent )deviceEventQueue.get( 0 );
				deviceEventQueue.remove( 0 );
				mgr.processUsbDeviceEvents( evt );
			}
		}
	}

	public void kill( ) {
		killed = true;
	}
}

/*
 * Keeps a table of the connected USB devices, keyed by device name and built from native device
 * events that reach it through the listener registered in the constructor. processUsbDeviceEvents
 * checks each event, updates the table, wraps the event as a status event and passes it to each
 * registered device status listener. The table is added to on connect, has its mount points
 * recorded or removed on mount and unmount, and is removed from on disconnect. Reservation
 * requests are queued by addRequest and handed one at a time to their proxy by a background thread
 * started in the constructor. Reserve status listeners are notified through the shared thread
 * pool.
 */
package com.fenrovex.resourcemanager.usb;

import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceProperties;
import com.fenrovex.eejni.common.events.USBDeviceEvent;
import com.fenrovex.eejni.common.nativeclasses.USBDeviceHandler;
import com.fenrovex.eejni.common.util.USBDeviceException;
import com.fenrovex.resourcemanager.usb.descriptor.UsbDeviceProperties;
import com.fenrovex.util.event.DeviceEventManager;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.davic.resources.ResourceStatusListener;

class UsbManagerImpl extends UsbManager implements Runnable {
	private final DeviceEventManager eventMgr;
	private USBDeviceHandler jniHandler = null;
	private Vector deviceStatusListenerObjs;
	private Vector reserveStatusListenerObjs;
	private ConflictResolver resolverInstance;
	private final Object reserveLock = new Object( );
	private final ThreadPool pool = ThreadPool.getInstance( );
	private final Vector reserveRequestQ = new Vector( );
	/**
	 * The reserve thread's loop runs while this stays true. It starts true, and kill() sets it
	 * false to end the loop.
	 */
	private boolean killed = true;
	/**
	 * Maps each device name from a connect event to the MountableUsbDevice or
	 * NonMountableUsbDevice created for it.
	 */
	private final Hashtable usbDeviceList = new Hashtable( );
	private UsbClient client = null;

	/**
	 * The event listener is registered and the reserve thread started here, so events and reserve
	 * requests are handled as soon as the instance is built.
	 */
	UsbManagerImpl( ) {
		jniHandler = new USBDeviceHandler( );
		eventMgr = DeviceEventManager.getInstance( );
		UsbDeviceEventListenerImpl listener = new UsbDeviceEventListenerImpl(
			this );
		eventMgr.addUSBDeviceEventListener( listener );
		Thread reserveThread = new Thread( this );
		reserveThread.start( );
	}

	USBDeviceHandler getJNIHandler( ) {
		return jniHandler;
	}

	public Enumeration getUsbDevices( ) {
		return( usbDeviceList.elements( ) );
	}

	/**
	 * A null listener is ignored, and the vector is created on the first add. Adding the same
	 * listener twice stores it twice, and one remove call takes out only one of those entries.
	 */
	public synchronized void addUsbDeviceStatusListener(
		UsbDeviceStatusListener stListener ) {
		if ( stListener == null )
			return;

		if ( deviceStatusListenerObjs == null )
			deviceStatusListenerObjs =  new Vector( );

		deviceStatusListenerObjs.add( stListener );
	}

	public synchronized void addUsbReserveStatusListener(
		UsbReserveStatusListener resListener ) {
		if ( resListener == null )
			return;

		if ( reserveStatusListenerObjs == null )
			reserveStatusListenerObjs = new Vector( );

		reserveStatusListenerObjs.add( resListener );
	
	}

	public synchronized void removeUsbDeviceStatusListener(
		UsbDeviceStatusListener stListener ) {
		if( stListener == null )
			return;

		if ( deviceStatusListenerObjs != null )
			deviceStatusListenerObjs.remove( stListener );
	}

	public synchronized void removeUsbReserveStatusListener(
		UsbReserveStatusListener resListener) {
		if( resListener == null )
			return;

		if ( reserveStatusListenerObjs != null )
			reserveStatusListenerObjs.remove( resListener );
	}

	public void addResourceStatusEventListener(
		ResourceStatusListener asyncListener) {
	}

	public void removeResourceStatusEventListener(
		ResourceStatusListener asyncListener) {
	}
	
	/**
	 * A null resolver is ignored, so this cannot clear the current one; removeConflictResolver
	 * does that.
	 */
	public void addConflictResolver(
			ConflictResolver resolverInstance) {
		if( resolverInstance == null )
			return;

		this.resolverInstance = resolverInstance;
	}

	public void removeConflictResolver( ) {
		this.resolverInstance = null;
	}

	/**
	 * Returns null when the name is not in the table or the native lookup throws. The device type
	 * stored at connect time is passed to the native handler.
	 */
	public UsbDeviceProperties getDeviceProperties(
		String deviceName) {
		UsbDeviceProperties upd	= null;
		if( usbDeviceList.containsKey( deviceName ) ) {
			try{
				USBDeviceProperties prop =
					jniHandler.getDeviceProperties(
						deviceName,
						((UsbDevice)usbDeviceList.get( deviceName )).getDeviceType( ) );
				upd = new UsbDeviceProperties( prop );
			}
			catch( USBDeviceException	e)
			{
				e.printStackTrace();
			}
			catch( Exception	e ) {
				e.printStackTrace( );
			}
		}
		return( upd );
	}

	/**
	 * Each pass waits on reserveLock only while the queue is empty, then takes the head of the
	 * queue. Requests are therefore processed in arrival order, one at a time, on this thread.
	 */
	public void run( ) {
		while( killed ) {
			ReserveRequest rRequest = null;
			try {
				// check under the lock so a notify between check and wait is not lost
				synchronized( reserveLock ) {
					if( reserveRequestQ.size( ) == 0 )
						reserveLock.wait( );
				}
			} catch( InterruptedException ie ) {
				// After an interrupt the loop goes on and checks the queue again.
				ie.printStackTrace( );
			}
			if(  reserveRequestQ.size( ) > 0 ) {
				rRequest = ( ReserveRequest )reserveRequestQ.get( 0 );
				reserveRequestQ.remove( 0 );
			}
			if( rRequest != null )
				rRequest.getProxy( ).processReserveRequests( rRequest );
		}
	}

	public ConflictResolver getConflictResolver( ) {
		return resolverInstance;
	}

	private void addToDatabase( USBDeviceEvent evt ) {
		int devType = evt.getDeviceType( );
		String devName = evt.getDeviceName( );
		UsbDevice dev = createUsbDevice( devName, devType );

		usbDeviceList.put( devName, dev );
	}

	/**
	 * Only USB_MSC gives a mountable device. A USB_PTP or USB_HID type gives a
	 * NonMountableUsbDevice, so isValidJNIEvent rejects later mount events for it.
	 */
	private static UsbDevice createUsbDevice( String devName, int devType ) {
		UsbDevice dev = null;

		if( devType == UsbConstants.USB_MSC )
			dev = new MountableUsbDevice( devName, devType );
		else
			dev = new NonMountableUsbDevice( devName, devType );

		return dev;
	}

	private void notifyUsbDeviceStatusListeners( UsbDeviceStatusEvent e ) {
		if ( deviceStatusListenerObjs != null ) {
			// Notifying from an array copy lets listeners add or remove themselves during this
			// pass without changing who is notified in it.
			Object[] listeners = deviceStatusListenerObjs.toArray( );
			for ( int index = 0; index < listeners.length; index++ )
				notifyAsyncDeviceStatusListener( e,
					( UsbDeviceStatusListener )listeners[ index ] );
		}
	}

	private void notifyAsyncDeviceStatusListener( UsbDeviceStatusEvent e,
		UsbDeviceStatusListener l ) {
		if( l == null || e == null ) {
			return;
		}

		// Device status listeners are called directly on the thread that delivered the native
		// event.
		l.notifyUsbDeviceStatusEvent( e );
	}

	void notifyReserveStatusListeners( UsbReserveStatusEvent e) {
		if( reserveStatusListenerObjs != null ) {
			Object[] listeners = reserveStatusListenerObjs.toArray( );
			for ( int i=0; i< listeners.length; i++ )
				notifyAsyncReserveListener( e,
					(UsbReserveStatusListener)listeners[ i ]);
		}
	}

	private void notifyAsyncReserveListener( UsbReserveStatusEvent e,
				UsbReserveStatusListener l ) {
		if( l == null || e == null ) {
			return;
		}

		// The notification is wrapped in a NotifyReserveStatusThread and handed, together with its
		// listener, to the shared ThreadPool instead of being called here.
		NotifyReserveStatusThread thread = new NotifyReserveStatusThread( e, l );
		pool.addToPool( l, thread);
    }

	void processUsbDeviceEvents( USBDeviceEvent evt ) {
		int eventType = evt.getEventType( ) ;
		if ( !isValidJNIEvent( evt, eventType ) ) {
			return;
		}

		UsbDeviceStatusEvent swEvt = null;

		// Event types outside these five cases return without notifying anyone.
		switch(eventType) {
			case UsbDeviceStatusEvent.CONNECT_EVENT:
				// The device has to be in the table before the event is built, because the event
				// reads the device back from the table.
				addToDatabase( evt );
				swEvt = new UsbConnectEvent(
					evt.getManufacturerName( ),
					evt.getEventType( ),
					( UsbDevice )usbDeviceList.get( evt.getDeviceName( ) )
					);
				break;
			// The cast cannot fail, because isValidJNIEvent rejects mount events for devices that
			// are absent or not mountable.
			case UsbDeviceStatusEvent.MOUNT_EVENT:
				( ( MountableUsbDevice )usbDeviceList.get( evt.getDeviceName() ) )
					.populateMntPts( evt.getMountPoints( ), evt.getLogicalUnitNumbers() );
				swEvt = new UsbMountEvent( evt.getEventType( ),
					evt.getMountPoints( ),
					evt.getLogicalUnitNumbers(),
					( UsbDevice )usbDeviceList.get( evt.getDeviceName( ) )
					);
				break;
			// Each listed mount point is removed together with the LUN at the same index, so later
			// indexes shift down. For example, mount points [a,b,c] with b unmounted leave [a,c],
			// and index 2 then returns c.
			case UsbDeviceStatusEvent.UNMOUNT_EVENT:
				( ( MountableUsbDevice)usbDeviceList.get( evt.getDeviceName() ) )
					.updateMntPts( evt.getMountPoints( ), evt.getLogicalUnitNumbers() );
				swEvt = new UsbUnmountEvent( evt.getEventType( ),
					evt.getMountPoints( ),
					evt.getLogicalUnitNumbers( ),
					( UsbDevice )
						usbDeviceList.get( evt.getDeviceName( ) )
					);
				break;
			case UsbDeviceStatusEvent.DISCONNECT_EVENT:
				// The event is built before the device is removed, so it still carries the device
				// object.
				swEvt = new UsbDisconnectEvent( evt.getEventType( ),
					(UsbDevice)usbDeviceList.get( evt.getDeviceName( ) )
					);

				usbDeviceList.remove( evt.getDeviceName( ) );
				break;
			case UsbDeviceStatusEvent.ERROR_EVENT:
				swEvt = new UsbErrorEvent( evt.getEventType( ), evt.getEventStatus( ),
					evt.getMountPoints( ),
					(UsbDevice)usbDeviceList.get( evt.getDeviceName( ) )
					);
				break;
			default:
				return;
		}
		notifyUsbDeviceStatusListeners( swEvt );
	}

	/**
	 * Each event needs a device name. A connect event also needs a non-negative type and a name
	 * not already in the table, which drops duplicate connects. Mount and unmount events need
	 * mount points and a mountable device in the table.
	 */
	private boolean isValidJNIEvent( USBDeviceEvent evt, int eventType ) {
		if( evt.getDeviceName( ) == null )
			return false;

		if( eventType == UsbDeviceStatusEvent.CONNECT_EVENT &&
				( evt.getDeviceType( ) < 0 ||
				usbDeviceList.containsKey( evt.getDeviceName( ) ) ) ) {
					return false;
			}
		else if( eventType == UsbDeviceStatusEvent.MOUNT_EVENT &&
				( evt.getMountPoints( ) == null ||
				!( usbDeviceList.get( evt.getDeviceName( ) ) instanceof MountableUsbDevice ) ) )
			return false;
		else if( eventType == UsbDeviceStatusEvent.UNMOUNT_EVENT &&
				( evt.getMountPoints( ) == null ||
				!( usbDeviceList.get( evt.getDeviceName( ) ) instanceof MountableUsbDevice ) ) )
			return false;

		return true;
	}

	/**
	 * Adding and notifying under reserveLock pairs with the run loop, which checks and waits under
	 * the same lock.
	 */
	void addRequest( ReserveRequest rRequest ) {
		synchronized( reserveLock ) {
			reserveRequestQ.add( rRequest );
			reserveLock.notify( );
		}
	}

	/**
	 * Clears the loop flag and then wakes the waiting thread, so run finishes its current pass and
	 * exits.
	 */
	public void kill( ) {
		killed = false;
		synchronized( reserveLock ) {
			reserveLock.notify( );
		}
	}

	public UsbDevice getUsbDevice( String deviceName ) {
		return( ( UsbDevice )usbDeviceList.get( deviceName ) );
	}

	/**
	 * Matches by name only, so another UsbDevice object with the same name also counts as
	 * existing.
	 */
	public synchronized boolean doesDeviceExists( UsbDevice device ) {
		return usbDeviceList.containsKey( device.getDeviceName( ) );
	}
}

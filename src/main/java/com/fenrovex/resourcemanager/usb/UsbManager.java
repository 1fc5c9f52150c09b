package com.fenrovex.resourcemanager.usb;

import com.fenrovex.resourcemanager.usb.descriptor.UsbDeviceProperties;

import java.util.Enumeration;

import org.davic.resources.ResourceServer;
import org.davic.resources.ResourceStatusListener;

/**
 * The USB Manager class is the class which introduces the concept
 * of non-mounted and mounted USB device into the system. A USB mass
 * storage device that is connected to the system has to be mounted
 * in order to be accessed. If, however, the system needs to
 * access this device exclusively, this requires the USB device to be
 * reserved. This USB Manager introduces the concept of reserving
 * a mounted USB device for exclusive access (for only that
 * USB device ). It also allows a system owner to be informed of
 * connections, reservations and other different state changes.
 *
 *
 */
public abstract class UsbManager implements ResourceServer
{
	private static UsbManager instance= new UsbManagerImpl();
	private static final Object usbMgrLock = new Object( );

	/**
	 * Accessor method to get the UsbManager instance.
	 *
	 * @return	UsbManager instance of the implementation
	 */
	public synchronized static UsbManager getInstance( )
	{
		return instance;
	}

	// Methods for obtaining information about the connected USB devices

	/**
	 * This method gets all the connected UsbDevices
	 *
	 * @return	returns a Enumeration containing all the UsbDevices
	 */
	public abstract Enumeration getUsbDevices( );

	// Methods that deal with the addition/removal of listeners

	/**
	 * Add a USBDeviceStatusListener to the listener
	 * vector present in the manager
	 * @param stListener	USBDeviceStatusListener being added
	 */
	public abstract void addUsbDeviceStatusListener(
		UsbDeviceStatusListener stListener );

	/**
	 * Add a USBReserveStatusListener to the listener
	 * vector present in the manager
	 * @param resListener	USBReserveStatusListener being added
	 */
	public abstract void addUsbReserveStatusListener(
		UsbReserveStatusListener resListener);

	/**
	 * Remove a USBDeviceStatusListener from the listener
	 * vector present in the manager
	 * @param stListener	USBDeviceStatusListener being removed
	 */
	public abstract void removeUsbDeviceStatusListener(
		UsbDeviceStatusListener stListener);

	/**
	 * Remove a USBReserveStatusListener from the listener
	 * vector present in the manager
	 * @param resListener	USBReserveStatusListener being removed
	 */
	public abstract void removeUsbReserveStatusListener(
		UsbReserveStatusListener resListener);


	public abstract void addResourceStatusEventListener(
		ResourceStatusListener  asyncListener );

	public abstract void removeResourceStatusEventListener(
		ResourceStatusListener asyncListener );

	// Methods that deal with the properties of the UsbDevices

	/**
	 * Gets the USB device properties of the <code>UsbDevice</code> that
	 * has been passed in.
	 * <code> null </code> would be returned if the device doesn't
	 * exist.
	 *
	 * @param deviceName	The <code>UsbDevice</code> whose properties
	 *						need to be obtained
	 * @return	returns the USB device properties
	 */
	public abstract UsbDeviceProperties getDeviceProperties(
		String deviceName);

	// Setting up of the ConflictResolver

	/**
	 * Associates the <code>ConflictResolver</code> specified
	 * with the UsbManager.
	 *
	 * @param resolver	The class object that needs to be set
	 */
	public abstract void addConflictResolver( ConflictResolver resolver );


	/**
	 * This method removes an existing <code>ConflictResolver</code> that was
	 * associated with the UsbManager if any.
	 */
	public abstract void removeConflictResolver( );

	/**
	 * Returns the <code> ConflictResolver</code> set as the conflict
	 * resolver for the USB host Manager.
	 *
	 * @return	returns the ConflictResolver instance associated with
	 * the UsbManager or null if none has been associated.
	 */
	public abstract ConflictResolver getConflictResolver( );

	public abstract UsbDevice getUsbDevice( String udi );

	public abstract void kill( );
}

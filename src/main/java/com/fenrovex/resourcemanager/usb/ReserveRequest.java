/*
 * Holder pairing a requesting client with the device it wants and an associated proxy, all set
 * once in the constructor; getOwner returns the client typed as ResourceClient.
 */
package com.fenrovex.resourcemanager.usb;

import org.davic.resources.ResourceClient;

class ReserveRequest
{
	private UsbClient owner;
	private UsbDevice device;
	private UsbProxy proxy;
	public ReserveRequest (UsbClient cnt, UsbDevice dev, UsbProxy p )
	{
		owner = cnt;
		device = dev;
		proxy = p;
	}

	public ResourceClient getOwner ()
	{
		return (owner);
	}

	public UsbDevice getDevice ()
	{
		return (device);
	}

	public UsbProxy getProxy()
	{
		return( proxy );
	}
}

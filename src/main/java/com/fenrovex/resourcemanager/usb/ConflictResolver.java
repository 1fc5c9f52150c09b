package com.fenrovex.resourcemanager.usb;

import com.fenrovex.resourcemanager.database.Resource;

import org.davic.resources.ResourceClient;

/**
 * This interface is implemented by an application to resolve conflicting reservation
 * requests for a <code>UsbDevice</code>.
 *
 *
 */
public interface ConflictResolver
{
	/**
	 * Method that allows or reject a reservation request.
	 * <br><br>
	 *
	 * This method is called when two different users have requested
	 * for a mounted USB device.
	 * The method should return true in case the reservation request is to be
	 * allowed and false in case the request is to be prevented.
	 * <br><br>
	 *	An example for a conflict resolver is as follows:
	 *
	 *	<pre>
	 *	ConflictResolver conf = new ConflictResolver( )
	 *	{
	 *		public boolean allow( Resource device, ResourceClient client )
	 *		{
	 *			// The current logged in user is stored. If the
	 *			// username contains ".admin" then its an
	 *			//  administrator.
	 *
	 *			if( current_user.indexof( ".admin" ) != -1 )
	 *			{
	 *				// If the current user is an administrator, then
	 *				// allow the reservation.
	 *
	 *				return true;
	 *			}
	 *
	 *			return false;
	 *			// Dont allow the reservation
	 *
	 *		}
	 *	}
	 *	</pre>
	 *
	 * @param device The <code>UsbDevice</code> for which reservation is requested.
	 * @param client The <code>ResourceClient</code> which has requested a Reservation
	 * 								for the device
	 * @return true if the reservation request for the <code>UsbDevice</code>
	 * 								by the <code>ResourceClient</code>
	 * 								has been allowed to be granted. False otherwise.
	 */
	public boolean allow( Resource device, ResourceClient client  );

}

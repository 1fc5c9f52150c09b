/*
 * Runnable that delivers one reserve-status event to one listener, so the callback runs on
 * whichever thread executes it.
 */
package com.fenrovex.resourcemanager.usb;

class NotifyReserveStatusThread implements Runnable {
	UsbReserveStatusListener listener = null;
	UsbReserveStatusEvent event = null;

	public NotifyReserveStatusThread(UsbReserveStatusEvent event,
								UsbReserveStatusListener listener) {
		this.listener = listener;
		this.event = event;
	}

	public void run( )
   	{
   		if(listener == null || event == null) {
   			return;
   		}

		// Lets the listener resolve its own classes during the callback.
		Thread.currentThread( ).setContextClassLoader(
			listener.getClass( ).getClassLoader( ) );

   		listener.notifyUsbReserveStatusEvent(event);
	}
}

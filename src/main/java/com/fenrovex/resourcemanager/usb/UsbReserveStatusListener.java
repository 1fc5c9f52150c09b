package com.fenrovex.resourcemanager.usb;

public interface UsbReserveStatusListener
{
    /**
     * Invokes when the reservation of the USB device has been changed as
     * described in UsbReserveStatusEvent.
     * 
     * @param evt
     *            USB device reserve status event.
     */
    void notifyUsbReserveStatusEvent(UsbReserveStatusEvent evt);

}

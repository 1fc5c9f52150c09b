package com.fenrovex.resourcemanager.usb;

/**
 * 
 * This event is used to notify the client if the device has been reserved or
 * not. If the device is already disconnected, the listener is notified by a
 * "device not exists" event.
 * 
 */
public final class UsbReserveStatusEvent
{

    /**
     * The value is returned when the reservation was successfully done.
     */
    public static final int RESERVED = 1;

    /**
     * The value is returned when the reservation was denied due to the low
     * priority of the xlet.
     */
    public static final int PRIORITY_DENIAL = 2;

    /**
     * The value is returned when the reservation was denied due to the
     * permission unavailability.
     */
    public static final int PERMISSION_UNAVAILABLE = 3;

    /**
     * The value is returned when the device has gone, i.e. the plug status was
     * changed to be disconnected before the event propagation.
     */
    public static final int DEVICE_NOT_EXISTS = 4;

    private int reserveStatus;

    public UsbReserveStatusEvent(int status)
    {
        reserveStatus = status;
    }

    /**
     * Gets the device status.
     * 
     * @return The status of reservation on the state change of the device.
     */
    public int getStatus()
    {
        return reserveStatus;
    }
}

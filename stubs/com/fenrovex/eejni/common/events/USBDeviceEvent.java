// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells what happened to a USB device: event type 0 connected, 1 mounted, 2 unmounted,
 * 3 disconnected, 4 error.
 */
public class USBDeviceEvent extends JNIEvent {

    /** What happened (0 connect, 1 mount, 2 unmount, 3 disconnect, 4 error). */
    private int eventType;

    /** Device name. */
    private String deviceName;

    /** Device type (0 mass storage, 1 PictBridge camera, 2 HID). */
    private int deviceType;

    /** Manufacturer name. */
    private String manufacturerName;

    /** Mount points the event is about, null if none. */
    private String[] mountPoints;

    /** Logical unit numbers of the mount points, null if none. */
    private int[] logicalUnitNumbers;

    /** Status, 0 when all went well. */
    private int eventStatus;

    /**
     * Creates the event.
     *
     * @param eventType          what happened (0 connect, 1 mount, 2 unmount, 3 disconnect, 4 error)
     * @param deviceName         device name
     * @param deviceType         device type (0 mass storage, 1 PictBridge camera, 2 HID)
     * @param manufacturerName   manufacturer name
     * @param mountPoints        mount points the event is about, null if none
     * @param logicalUnitNumbers logical unit numbers of the mount points, null if none
     * @param eventStatus        status, 0 when all went well
     */
    public USBDeviceEvent(int eventType, String deviceName, int deviceType, String manufacturerName,
            String[] mountPoints, int[] logicalUnitNumbers, int eventStatus) {
        this.eventType = eventType;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.manufacturerName = manufacturerName;
        this.mountPoints = mountPoints;
        this.logicalUnitNumbers = logicalUnitNumbers;
        this.eventStatus = eventStatus;
    }

    /**
     * Returns the what happened (0 connect, 1 mount, 2 unmount, 3 disconnect, 4 error).
     *
     * @return the what happened (0 connect, 1 mount, 2 unmount, 3 disconnect, 4 error)
     */
    public int getEventType() {
        return eventType;
    }

    /**
     * Returns the device name.
     *
     * @return the device name
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * Returns the device type (0 mass storage, 1 PictBridge camera, 2 HID).
     *
     * @return the device type (0 mass storage, 1 PictBridge camera, 2 HID)
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the manufacturer name.
     *
     * @return the manufacturer name
     */
    public String getManufacturerName() {
        return manufacturerName;
    }

    /**
     * Returns the mount points the event is about, null if none.
     *
     * @return the mount points the event is about, null if none
     */
    public String[] getMountPoints() {
        return mountPoints;
    }

    /**
     * Returns the logical unit numbers of the mount points, null if none.
     *
     * @return the logical unit numbers of the mount points, null if none
     */
    public int[] getLogicalUnitNumbers() {
        return logicalUnitNumbers;
    }

    /**
     * Returns the status, 0 when all went well.
     *
     * @return the status, 0 when all went well
     */
    public int getEventStatus() {
        return eventStatus;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "USBDeviceEvent[type=" + eventType + ", device=" + deviceName + ", status=" + eventStatus + "]";
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceConfiguration;
import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceEndPoint;
import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceInterface;
import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceProperties;
import com.fenrovex.eejni.common.events.USBDeviceEvent;
import com.fenrovex.eejni.common.util.DeviceDescription;
import com.fenrovex.eejni.common.util.USBDeviceException;

import java.io.File;
import java.util.Vector;

/**
 * The USB ports of the device. The devices plugged in are the "usb" records of the device
 * description ({@link DeviceDescription}), one device a line:
 * <pre>
 * usb &lt;name&gt; &lt;type&gt; &lt;vendor id&gt; &lt;product id&gt; &lt;manufacturer&gt; &lt;product&gt; &lt;serial&gt;
 *     [&lt;mount point&gt;,...]
 * </pre>
 * type is msc (mass storage), ptp (PictBridge camera) or hid (or 0, 1, 2); ids are decimal or
 * hex (0x0781); quote a string with blanks. A mass storage device lists its mount points,
 * directories separated by commas, the first being logical unit 0, e.g.
 * {@code usb sda msc 0x0781 0x5567 "SanDisk" "Cruzer Blade" 4C530001 /tmp}.
 * <p>
 * When the first handler opens, each device is connected (event type 0) and then each of
 * its mount points that is an existing directory is mounted (1); a mount point that is no
 * directory gives an error event (4, status 10: one mount point could not be mounted).
 * {@link #deviceUnmount(String, int, String)} unmounts (2). The events go to the device queue
 * of {@link IfInit} a moment after the open, once the opener has had time to listen. A
 * device's descriptors are those of its class: one configuration with one interface and its
 * usual endpoints.
 */
public class USBDeviceHandler {

    /** Milliseconds from the first open to the connect events. */
    private static final long ENUMERATION_DELAY = 200;

    /** The devices, as Device; null until the first open. */
    private static Vector devices = null;

    /**
     * One device plugged in, with the mount points now mounted.
     */
    private static class Device {

        /** Device name. */
        String name;

        /** Device type (0 mass storage, 1 PictBridge camera, 2 HID). */
        int type;

        /** Vendor id. */
        int vendorId;

        /** Product id. */
        int productId;

        /** Manufacturer string. */
        String manufacturer;

        /** Product string. */
        String product;

        /** Serial number string. */
        String serial;

        /** Mount points of the record; index is the logical unit. */
        String[] mountPoints = new String[0];

        /** Whether each mount point is mounted. */
        boolean[] mounted = new boolean[0];
    }

    /**
     * Opens the USB ports; the first open connects and mounts the devices of the description.
     */
    public USBDeviceHandler() {
        boolean first;
        synchronized (USBDeviceHandler.class) {
            first = devices == null;
            if (first) {
                devices = readDevices();
            }
        }
        if (first && !devices.isEmpty()) {
            Thread enumeration = new Thread("eejni USB enumeration") {
                public void run() {
                    try {
                        Thread.sleep(ENUMERATION_DELAY);
                    } catch (InterruptedException e) {
                        return;
                    }
                    plugIn();
                }
            };
            enumeration.setDaemon(true);
            enumeration.start();
        }
    }

    /**
     * Unmounts a mount point of a device and posts the unmount event.
     *
     * @param deviceName the device
     * @param deviceType its type
     * @param mountPoint the mount point
     * @throws USBDeviceException if there is no such device or the mount point is not mounted
     */
    public void deviceUnmount(String deviceName, int deviceType, String mountPoint) throws USBDeviceException {
        Device device = find(deviceName, deviceType);
        int unit = -1;
        synchronized (device) {
            for (int i = 0; i < device.mountPoints.length; i++) {
                if (device.mounted[i] && device.mountPoints[i].equals(mountPoint)) {
                    device.mounted[i] = false;
                    unit = i;
                    break;
                }
            }
        }
        if (unit < 0) {
            throw new USBDeviceException(mountPoint + " is not mounted on " + deviceName, 2);
        }
        IfInit.postDeviceEvent(new USBDeviceEvent(2, device.name, device.type, device.manufacturer,
                                                  new String[] {mountPoint}, new int[] {unit}, 0));
    }

    /**
     * Returns the descriptors of a device.
     *
     * @param deviceName the device
     * @param deviceType its type
     * @return the device descriptor with its configuration, interface and endpoints
     * @throws USBDeviceException if there is no such device
     */
    public USBDeviceProperties getDeviceProperties(String deviceName, int deviceType) throws USBDeviceException {
        Device device = find(deviceName, deviceType);
        USBDeviceEndPoint[] endPoints;
        int[] kind;
        int maxPower;
        if (device.type == 0) {
            endPoints = new USBDeviceEndPoint[] {endPoint(0x81, 2, 512, 0), endPoint(0x02, 2, 512, 0)};
            kind = new int[] {8, 6, 0x50};
            maxPower = 250;
        } else if (device.type == 1) {
            endPoints = new USBDeviceEndPoint[] {endPoint(0x81, 2, 512, 0), endPoint(0x02, 2, 512, 0),
                                                 endPoint(0x83, 3, 8, 9)};
            kind = new int[] {6, 1, 1};
            maxPower = 50;
        } else {
            endPoints = new USBDeviceEndPoint[] {endPoint(0x81, 3, 8, 10)};
            kind = new int[] {3, 1, 1};
            maxPower = 50;
        }
        USBDeviceInterface face = new USBDeviceInterface(9, 4, 0, 0, endPoints.length, kind[0], kind[1], kind[2],
                                                         0, endPoints);
        USBDeviceConfiguration configuration = new USBDeviceConfiguration(9, 2, 9 + 9 + 7 * endPoints.length, 1,
                                                                          1, 0, 0x80, maxPower,
                                                                          new USBDeviceInterface[] {face});
        return new USBDeviceProperties(18, 1, 0x0200, 0, 0, 0, 64, device.vendorId, device.productId, 0x0100,
                                       1, 2, 3, 1, device.manufacturer, device.product, device.serial,
                                       new USBDeviceConfiguration[] {configuration});
    }

    /**
     * Builds an endpoint descriptor.
     *
     * @param address    endpoint address
     * @param attributes transfer type
     * @param packet     largest packet
     * @param interval   polling interval
     * @return the descriptor
     */
    private static USBDeviceEndPoint endPoint(int address, int attributes, int packet, int interval) {
        return new USBDeviceEndPoint(7, 5, address, attributes, packet, interval, 0, 0);
    }

    /** Connects every device, then mounts the mount points of the mass storage devices. */
    private static void plugIn() {
        for (int i = 0; i < devices.size(); i++) {
            Device device = (Device) devices.get(i);
            IfInit.postDeviceEvent(new USBDeviceEvent(0, device.name, device.type, device.manufacturer,
                                                      null, null, 0));
        }
        for (int i = 0; i < devices.size(); i++) {
            Device device = (Device) devices.get(i);
            for (int unit = 0; unit < device.mountPoints.length; unit++) {
                String[] point = new String[] {device.mountPoints[unit]};
                if (new File(device.mountPoints[unit]).isDirectory()) {
                    synchronized (device) {
                        device.mounted[unit] = true;
                    }
                    IfInit.postDeviceEvent(new USBDeviceEvent(1, device.name, device.type, device.manufacturer,
                                                              point, new int[] {unit}, 0));
                } else {
                    System.out.println("USBDeviceHandler: cannot mount " + point[0] + ": no such directory");
                    IfInit.postDeviceEvent(new USBDeviceEvent(4, device.name, device.type, device.manufacturer,
                                                              point, new int[] {unit}, 10));
                }
            }
        }
    }

    /**
     * Finds a device plugged in.
     *
     * @param deviceName the device
     * @param deviceType its type
     * @return the device
     * @throws USBDeviceException if there is none of that name and type
     */
    private static Device find(String deviceName, int deviceType) throws USBDeviceException {
        synchronized (USBDeviceHandler.class) {
            for (int i = 0; devices != null && i < devices.size(); i++) {
                Device device = (Device) devices.get(i);
                if (device.name.equals(deviceName) && device.type == deviceType) {
                    return device;
                }
            }
        }
        throw new USBDeviceException("no USB device " + deviceName + " of type " + deviceType, 1);
    }

    /**
     * Reads the devices of the description.
     *
     * @return the devices, as Device
     */
    private static Vector readDevices() {
        Vector found = new Vector();
        Vector records = DeviceDescription.records("usb");
        for (int i = 0; i < records.size(); i++) {
            String[] values = (String[]) records.get(i);
            try {
                Device device = new Device();
                device.name = values[0];
                device.type = type(values[1]);
                device.vendorId = DeviceDescription.number(values[2]);
                device.productId = DeviceDescription.number(values[3]);
                device.manufacturer = values[4];
                device.product = values[5];
                device.serial = values[6];
                if (values.length > 7 && device.type == 0) {
                    device.mountPoints = values[7].split(",");
                    device.mounted = new boolean[device.mountPoints.length];
                }
                found.add(device);
            } catch (RuntimeException e) {
                System.out.println("eejni: device description: bad usb record: " + e);
            }
        }
        return found;
    }

    /**
     * Reads a device type: msc, ptp, hid or its number.
     *
     * @param word the word
     * @return 0 mass storage, 1 PictBridge camera, 2 HID
     */
    private static int type(String word) {
        if (word.equalsIgnoreCase("msc")) {
            return 0;
        }
        if (word.equalsIgnoreCase("ptp")) {
            return 1;
        }
        if (word.equalsIgnoreCase("hid")) {
            return 2;
        }
        int type = DeviceDescription.number(word);
        if (type < 0 || type > 2) {
            throw new IllegalArgumentException("unknown USB device type " + word);
        }
        return type;
    }
}

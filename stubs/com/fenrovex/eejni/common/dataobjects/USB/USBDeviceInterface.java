// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.USB;

/**
 * The interface descriptor of a USB configuration, with its endpoints.
 */
public class USBDeviceInterface {

    /** Descriptor length in bytes. */
    private int length;

    /** Descriptor type (4). */
    private int descriptorType;

    /** Interface number. */
    private int interfaceNumber;

    /** Alternate setting. */
    private int alternateSetting;

    /** Number of endpoints. */
    private int numEndPoints;

    /** Interface class (8 mass storage, 6 still image, 3 HID). */
    private int interfaceClass;

    /** Interface subclass. */
    private int interfaceSubClass;

    /** Interface protocol. */
    private int interfaceProtocol;

    /** Index of the interface's string. */
    private int interfaceIndex;

    /** Endpoints. */
    private USBDeviceEndPoint[] endPoints;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param length            descriptor length in bytes
     * @param descriptorType    descriptor type (4)
     * @param interfaceNumber   interface number
     * @param alternateSetting  alternate setting
     * @param numEndPoints      number of endpoints
     * @param interfaceClass    interface class (8 mass storage, 6 still image, 3 HID)
     * @param interfaceSubClass interface subclass
     * @param interfaceProtocol interface protocol
     * @param interfaceIndex    index of the interface's string
     * @param endPoints         endpoints
     */
    public USBDeviceInterface(int length, int descriptorType, int interfaceNumber, int alternateSetting,
            int numEndPoints, int interfaceClass, int interfaceSubClass, int interfaceProtocol,
            int interfaceIndex, USBDeviceEndPoint[] endPoints) {
        this.length = length;
        this.descriptorType = descriptorType;
        this.interfaceNumber = interfaceNumber;
        this.alternateSetting = alternateSetting;
        this.numEndPoints = numEndPoints;
        this.interfaceClass = interfaceClass;
        this.interfaceSubClass = interfaceSubClass;
        this.interfaceProtocol = interfaceProtocol;
        this.interfaceIndex = interfaceIndex;
        this.endPoints = endPoints;
    }

    /**
     * Returns the descriptor length in bytes.
     *
     * @return the descriptor length in bytes
     */
    public int getLength() {
        return length;
    }

    /**
     * Returns the descriptor type (4).
     *
     * @return the descriptor type (4)
     */
    public int getDescriptorType() {
        return descriptorType;
    }

    /**
     * Returns the interface number.
     *
     * @return the interface number
     */
    public int getInterfaceNumber() {
        return interfaceNumber;
    }

    /**
     * Returns the alternate setting.
     *
     * @return the alternate setting
     */
    public int getAlternateSetting() {
        return alternateSetting;
    }

    /**
     * Returns the number of endpoints.
     *
     * @return the number of endpoints
     */
    public int getNumEndPoints() {
        return numEndPoints;
    }

    /**
     * Returns the interface class (8 mass storage, 6 still image, 3 HID).
     *
     * @return the interface class (8 mass storage, 6 still image, 3 HID)
     */
    public int getInterfaceClass() {
        return interfaceClass;
    }

    /**
     * Returns the interface subclass.
     *
     * @return the interface subclass
     */
    public int getInterfaceSubClass() {
        return interfaceSubClass;
    }

    /**
     * Returns the interface protocol.
     *
     * @return the interface protocol
     */
    public int getInterfaceProtocol() {
        return interfaceProtocol;
    }

    /**
     * Returns the index of the interface's string.
     *
     * @return the index of the interface's string
     */
    public int getInterfaceIndex() {
        return interfaceIndex;
    }

    /**
     * Returns the endpoints.
     *
     * @return the endpoints
     */
    public USBDeviceEndPoint[] getEndPoints() {
        return endPoints;
    }
}

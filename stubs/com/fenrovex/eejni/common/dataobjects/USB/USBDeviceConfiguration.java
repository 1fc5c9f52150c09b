// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.USB;

/**
 * The configuration descriptor of a USB device, with its interfaces.
 */
public class USBDeviceConfiguration {

    /** Descriptor length in bytes. */
    private int length;

    /** Descriptor type (2). */
    private int descriptorType;

    /** Length of the configuration with its interfaces and endpoints. */
    private int totalLength;

    /** Number of interfaces. */
    private int numInterfaces;

    /** Value that selects the configuration. */
    private int configurationValue;

    /** Index of the configuration's string. */
    private int configurationIndex;

    /** Attributes (bit 7 set, bit 6 self powered). */
    private int attributes;

    /** Largest current drawn, in 2 mA units. */
    private int maxPower;

    /** Interfaces. */
    private USBDeviceInterface[] interfaces;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param length             descriptor length in bytes
     * @param descriptorType     descriptor type (2)
     * @param totalLength        length of the configuration with its interfaces and endpoints
     * @param numInterfaces      number of interfaces
     * @param configurationValue value that selects the configuration
     * @param configurationIndex index of the configuration's string
     * @param attributes         attributes (bit 7 set, bit 6 self powered)
     * @param maxPower           largest current drawn, in 2 mA units
     * @param interfaces         interfaces
     */
    public USBDeviceConfiguration(int length, int descriptorType, int totalLength, int numInterfaces,
            int configurationValue, int configurationIndex, int attributes, int maxPower,
            USBDeviceInterface[] interfaces) {
        this.length = length;
        this.descriptorType = descriptorType;
        this.totalLength = totalLength;
        this.numInterfaces = numInterfaces;
        this.configurationValue = configurationValue;
        this.configurationIndex = configurationIndex;
        this.attributes = attributes;
        this.maxPower = maxPower;
        this.interfaces = interfaces;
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
     * Returns the descriptor type (2).
     *
     * @return the descriptor type (2)
     */
    public int getDescriptorType() {
        return descriptorType;
    }

    /**
     * Returns the length of the configuration with its interfaces and endpoints.
     *
     * @return the length of the configuration with its interfaces and endpoints
     */
    public int getTotalLength() {
        return totalLength;
    }

    /**
     * Returns the number of interfaces.
     *
     * @return the number of interfaces
     */
    public int getNumInterfaces() {
        return numInterfaces;
    }

    /**
     * Returns the value that selects the configuration.
     *
     * @return the value that selects the configuration
     */
    public int getConfigurationValue() {
        return configurationValue;
    }

    /**
     * Returns the index of the configuration's string.
     *
     * @return the index of the configuration's string
     */
    public int getConfigurationIndex() {
        return configurationIndex;
    }

    /**
     * Returns the attributes (bit 7 set, bit 6 self powered).
     *
     * @return the attributes (bit 7 set, bit 6 self powered)
     */
    public int getAttributes() {
        return attributes;
    }

    /**
     * Returns the largest current drawn, in 2 mA units.
     *
     * @return the largest current drawn, in 2 mA units
     */
    public int getMaxPower() {
        return maxPower;
    }

    /**
     * Returns the interfaces.
     *
     * @return the interfaces
     */
    public USBDeviceInterface[] getInterfaces() {
        return interfaces;
    }
}

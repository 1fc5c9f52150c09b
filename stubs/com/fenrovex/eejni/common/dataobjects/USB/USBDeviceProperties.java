// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.USB;

/**
 * The device descriptor of a USB device, its strings and its configurations.
 */
public class USBDeviceProperties {

    /** Descriptor length in bytes. */
    private int length;

    /** Descriptor type (1). */
    private int descriptorType;

    /** USB version, in BCD. */
    private int specVersion;

    /** Device class (0: given by the interfaces). */
    private int deviceClass;

    /** Device subclass. */
    private int deviceSubClass;

    /** Device protocol. */
    private int deviceProtocol;

    /** Largest packet of endpoint 0 in bytes. */
    private int maxPacketSize;

    /** Vendor id. */
    private int vendorID;

    /** Product id. */
    private int productID;

    /** Device release, in BCD. */
    private int deviceVersion;

    /** Index of the manufacturer string. */
    private int mfgStringIndex;

    /** Index of the product string. */
    private int prodStringIndex;

    /** Index of the serial number string. */
    private int serStringIndex;

    /** Number of configurations. */
    private int numConfigurations;

    /** Manufacturer string. */
    private String manufacturerName;

    /** Product string. */
    private String productName;

    /** Serial number string. */
    private String serialNumber;

    /** Configurations. */
    private USBDeviceConfiguration[] configurations;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param length            descriptor length in bytes
     * @param descriptorType    descriptor type (1)
     * @param specVersion       USB version, in BCD
     * @param deviceClass       device class (0: given by the interfaces)
     * @param deviceSubClass    device subclass
     * @param deviceProtocol    device protocol
     * @param maxPacketSize     largest packet of endpoint 0 in bytes
     * @param vendorID          vendor id
     * @param productID         product id
     * @param deviceVersion     device release, in BCD
     * @param mfgStringIndex    index of the manufacturer string
     * @param prodStringIndex   index of the product string
     * @param serStringIndex    index of the serial number string
     * @param numConfigurations number of configurations
     * @param manufacturerName  manufacturer string
     * @param productName       product string
     * @param serialNumber      serial number string
     * @param configurations    configurations
     */
    public USBDeviceProperties(int length, int descriptorType, int specVersion, int deviceClass,
            int deviceSubClass, int deviceProtocol, int maxPacketSize, int vendorID, int productID, int deviceVersion,
            int mfgStringIndex, int prodStringIndex, int serStringIndex, int numConfigurations,
            String manufacturerName, String productName, String serialNumber,
            USBDeviceConfiguration[] configurations) {
        this.length = length;
        this.descriptorType = descriptorType;
        this.specVersion = specVersion;
        this.deviceClass = deviceClass;
        this.deviceSubClass = deviceSubClass;
        this.deviceProtocol = deviceProtocol;
        this.maxPacketSize = maxPacketSize;
        this.vendorID = vendorID;
        this.productID = productID;
        this.deviceVersion = deviceVersion;
        this.mfgStringIndex = mfgStringIndex;
        this.prodStringIndex = prodStringIndex;
        this.serStringIndex = serStringIndex;
        this.numConfigurations = numConfigurations;
        this.manufacturerName = manufacturerName;
        this.productName = productName;
        this.serialNumber = serialNumber;
        this.configurations = configurations;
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
     * Returns the descriptor type (1).
     *
     * @return the descriptor type (1)
     */
    public int getDescriptorType() {
        return descriptorType;
    }

    /**
     * Returns the USB version, in BCD.
     *
     * @return the USB version, in BCD
     */
    public int getSpecVersion() {
        return specVersion;
    }

    /**
     * Returns the device class (0: given by the interfaces).
     *
     * @return the device class (0: given by the interfaces)
     */
    public int getDeviceClass() {
        return deviceClass;
    }

    /**
     * Returns the device subclass.
     *
     * @return the device subclass
     */
    public int getDeviceSubClass() {
        return deviceSubClass;
    }

    /**
     * Returns the device protocol.
     *
     * @return the device protocol
     */
    public int getDeviceProtocol() {
        return deviceProtocol;
    }

    /**
     * Returns the largest packet of endpoint 0 in bytes.
     *
     * @return the largest packet of endpoint 0 in bytes
     */
    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    /**
     * Returns the vendor id.
     *
     * @return the vendor id
     */
    public int getVendorID() {
        return vendorID;
    }

    /**
     * Returns the product id.
     *
     * @return the product id
     */
    public int getProductID() {
        return productID;
    }

    /**
     * Returns the device release, in BCD.
     *
     * @return the device release, in BCD
     */
    public int getDeviceVersion() {
        return deviceVersion;
    }

    /**
     * Returns the index of the manufacturer string.
     *
     * @return the index of the manufacturer string
     */
    public int getMfgStringIndex() {
        return mfgStringIndex;
    }

    /**
     * Returns the index of the product string.
     *
     * @return the index of the product string
     */
    public int getProdStringIndex() {
        return prodStringIndex;
    }

    /**
     * Returns the index of the serial number string.
     *
     * @return the index of the serial number string
     */
    public int getSerStringIndex() {
        return serStringIndex;
    }

    /**
     * Returns the number of configurations.
     *
     * @return the number of configurations
     */
    public int getNumConfigurations() {
        return numConfigurations;
    }

    /**
     * Returns the manufacturer string.
     *
     * @return the manufacturer string
     */
    public String getManufacturerName() {
        return manufacturerName;
    }

    /**
     * Returns the product string.
     *
     * @return the product string
     */
    public String getProductName() {
        return productName;
    }

    /**
     * Returns the serial number string.
     *
     * @return the serial number string
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Returns the configurations.
     *
     * @return the configurations
     */
    public USBDeviceConfiguration[] getConfigurations() {
        return configurations;
    }
}

/*
 * Copies the fields of a native USB device descriptor into final fields and wraps each of its
 * configurations in a ConfigurationDesc. Every value is read once in the constructor, and after
 * that the getters only return them. Construction throws when the declared configuration count
 * differs from the number of configurations supplied.
 */
package com.fenrovex.resourcemanager.usb.descriptor;

import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceConfiguration;
import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceProperties;

public final class UsbDeviceProperties
{
    private final String manufacturerName;

    private final String serialNum;

    private final String productName;

    private final int length;

    private final int descType;

    private final int usbSpecNum;

    private final int maxPacketSize;

    private final int devReleaseNum;

    private final int manufacturerIndex; 

    private final int productIndex; 

    private final int serialNumIndex; 

    private final int numConfigs; 

    private final int productId;

    private final int vendorId;

    private final int devClass;

    private final int devSubClass;

    private final int devProtocol;

    /**
     * Holds one entry per configuration, in the order the source gives them. Its length equals
     * numConfigs.
     */
    private final ConfigurationDesc[] configDescs;

    /**
     * Every field is read from devInfo, so a null devInfo throws a NullPointerException at the
     * first getter call.
     */
    public UsbDeviceProperties(USBDeviceProperties devInfo) throws Exception
    {
        manufacturerName = devInfo.getManufacturerName();
        serialNum = devInfo.getSerialNumber();
        productName = devInfo.getProductName();
        length = devInfo.getLength();
        descType = devInfo.getDescriptorType();
        usbSpecNum = devInfo.getSpecVersion();
        maxPacketSize = devInfo.getMaxPacketSize();
        devReleaseNum = devInfo.getDeviceVersion();
        manufacturerIndex = devInfo.getMfgStringIndex();
        productIndex = devInfo.getProdStringIndex();
        serialNumIndex = devInfo.getSerStringIndex();
        numConfigs = devInfo.getNumConfigurations();
        productId = devInfo.getProductID();
        vendorId = devInfo.getVendorID();
        devClass = devInfo.getDeviceClass();
        devSubClass = devInfo.getDeviceSubClass();
        devProtocol = devInfo.getDeviceProtocol();
        // This check has to run before the array is sized from numConfigs. populateConfig fills
        // the array by the source array's length, so a mismatch would overrun the array or leave
        // slots null. For example, numConfigs 2 with 3 configurations throws "Data Mismatch".
        if(numConfigs != devInfo.getConfigurations().length)
        {
            throw new Exception("Data Mismatch");
        }
        configDescs = new ConfigurationDesc[numConfigs];
        populateConfig(devInfo.getConfigurations());
    }

    /**
     * Fills configDescs in place. Any exception from a ConfigurationDesc constructor passes out of
     * the UsbDeviceProperties constructor, so no partly built object is returned.
     */
    private void populateConfig(USBDeviceConfiguration[] configurations) throws Exception
    {
        for (int index = 0; index < configurations.length; index++)
        {
            configDescs[index] = new ConfigurationDesc(configurations[index]);
        }

    }
    
    public String getManufacturerName()
    {
        return manufacturerName;
    }

    public String getSerialNum()
    {
        return serialNum;
    }

    public String getProductName()
    {
        return productName;
    }

    public int getLength()
    {
        return length;
    }

    public int getDescType()
    {
        return descType;
    }

    public int getUsbSpecNum()
    {
        return usbSpecNum;
    }

    public int getMaxPacketSize()
    {
        return maxPacketSize;
    }

    public int getDevReleaseNum()
    {
        return devReleaseNum;
    }

    public int getManufacturerIndex()
    {
        return manufacturerIndex;
    }

    public int getProductIndex()
    {
        return productIndex;
    }

    public int getSerialNumIndex()
    {
        return serialNumIndex;
    }

    public int getNumConfigurations()
    {
        return numConfigs;
    }

    public int getProductId()
    {
        return productId;
    }

    public int getVendorId()
    {
        return vendorId;
    }

    public int getDevClass()
    {
        return devClass;
    }

    public int getDevSubClass()
    {
        return devSubClass;
    }

    public int getDevProtocol()
    {
        return devProtocol;
    }

    /**
     * Returns the internal array itself, so changes a caller makes to it show up in this object.
     */
    public ConfigurationDesc[] getConfigurationDesc()
    {
        return configDescs;
    }

}

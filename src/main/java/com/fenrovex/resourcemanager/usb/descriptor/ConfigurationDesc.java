/*
 * Copies a native USB configuration record into immutable fields and builds one InterfaceDesc per
 * interface, each of which in turn builds its EndPointDesc entries, giving a read-only descriptor
 * tree. Construction fails with an exception if the reported interface count disagrees with the
 * length of the interface array actually supplied.
 */
package com.fenrovex.resourcemanager.usb.descriptor;

import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceConfiguration;
import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceInterface;

public class ConfigurationDesc
{

    private final int length;

    private final int descType;

    private final int totalLength;

    private final int numInterfaces;

    private final int configValue;

    private final int configIndex;

    private final int attributes;

    private final int maxPower;

    private final InterfaceDesc[] interfaceDescs;

    
    /**
     * Package-private, so instances are made only by code in this package; any exception thrown
     * while building an InterfaceDesc passes straight out of this constructor.
     */
    ConfigurationDesc(USBDeviceConfiguration configurationInfo) throws Exception
    {
        length = configurationInfo.getLength();
        descType = configurationInfo.getDescriptorType();
        totalLength = configurationInfo.getTotalLength();
        numInterfaces= configurationInfo.getNumInterfaces();
        configValue = configurationInfo.getConfigurationValue();
        configIndex = configurationInfo.getConfigurationIndex();
        attributes = configurationInfo.getAttributes();
        maxPower = configurationInfo.getMaxPower();
        // Checks the count against the array before allocating, so populateInterface can index 0
        // to numInterfaces-1 without running past the array; e.g. numInterfaces 2 with a
        // one-element array throws here.
        if(numInterfaces != configurationInfo.getInterfaces().length)
        {
            throw new Exception("Data Mismatch");
        }
        interfaceDescs = new InterfaceDesc[numInterfaces];
        populateInterface(configurationInfo.getInterfaces());
    }

    private void populateInterface(USBDeviceInterface[] interfatceInfo) throws Exception
    {
        for(int index = 0;index < numInterfaces;index ++)
        {
            interfaceDescs[index] = new InterfaceDesc(interfatceInfo[index]);
        }
    }

    public int getLength()
    {
        return length;
    }

    public int getDescType()
    {
        return descType;
    }

    public int getTotalLength()
    {
        return totalLength;
    }

    public int getNumInterfaces()
    {
        return numInterfaces;
    }

    public int getConfigValue()
    {
        return configValue;
    }

    public int getConfigIndex()
    {
        return configIndex;
    }

    public int getAttributes()
    {
        return attributes;
    }

    public int getMaxPower()
    {
        return maxPower;
    }

    /**
     * Returns the internal array itself, so a caller can replace its elements.
     */
    public InterfaceDesc[] getInterfaceDesc()
    {
        return interfaceDescs;
    }



}

/*
 * Copies one native USB interface record into immutable fields and wraps each of its endpoints in
 * an EndPointDesc; ConfigurationDesc builds one of these for every interface it holds. The
 * declared endpoint count must match the supplied endpoint array or construction fails.
 */
package com.fenrovex.resourcemanager.usb.descriptor;

import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceEndPoint;
import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceInterface;

public class InterfaceDesc
{

    private final int length;

    private final int descType;

    private final int interfaceNum;

    private final int altSetting;

    private final int numEndpoints;

    private final int interfaceClass;

    private final int interfaceSubClass;

    private final int interfaceProtocol;

    private final int interfaceIndex;

    private final EndPointDesc[] endPointDesc;

    InterfaceDesc(USBDeviceInterface interfaceInfo) throws Exception
    {
        length = interfaceInfo.getLength();
        descType = interfaceInfo.getDescriptorType();
        interfaceNum = interfaceInfo.getInterfaceNumber();
        altSetting = interfaceInfo.getAlternateSetting();
        numEndpoints = interfaceInfo.getNumEndPoints();
        interfaceClass = interfaceInfo.getInterfaceClass();
        interfaceSubClass = interfaceInfo.getInterfaceSubClass();
        interfaceProtocol = interfaceInfo.getInterfaceProtocol();
        interfaceIndex = interfaceInfo.getInterfaceIndex();
        // Guards the loop in populatEndPoints, which runs numEndpoints times and would overrun a
        // shorter array; e.g. numEndpoints 3 with two endpoints throws "Data Mismatch" here, and a
        // longer array is rejected too rather than silently truncated.
        if(numEndpoints != interfaceInfo.getEndPoints().length)
        {
            throw new Exception("Data Mismatch");
        }
        // A zero endpoint count gives an empty array rather than null, so callers can iterate
        // getEndPointDesc without a null check.
        endPointDesc = new EndPointDesc[numEndpoints];
        populatEndPoints(interfaceInfo.getEndPoints());
    }

    /**
     * Must run after endPointDesc is allocated; it fills the slots in the same order as the native
     * array.
     */
    private void populatEndPoints(USBDeviceEndPoint[] endPoints)
    {
        for(int index=0;index<numEndpoints;index++)
        {
            endPointDesc[index] = new EndPointDesc(endPoints[index]);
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

    public int getInterfaceNum()
    {
        return interfaceNum;
    }

    public int getAltSetting()
    {
        return altSetting;
    }

    public int getNumEndpoints()
    {
        return numEndpoints;
    }

    public int getInterfaceClass()
    {
        return interfaceClass;
    }

    public int getInterfaceSubClass()
    {
        return interfaceSubClass;
    }

    public int getInterfaceProtocol()
    {
        return interfaceProtocol;
    }

    public int getInterfaceIndex()
    {
        return interfaceIndex;
    }

    public EndPointDesc[] getEndPointDesc()
    {
        return endPointDesc;
    }

}

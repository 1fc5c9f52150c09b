/*
 * Immutable snapshot of one native USB endpoint record: each field is copied once at construction
 * and exposed through a getter. InterfaceDesc creates one of these for every endpoint of an
 * interface.
 */
package com.fenrovex.resourcemanager.usb.descriptor;

import com.fenrovex.eejni.common.dataobjects.USB.USBDeviceEndPoint;

public class EndPointDesc
{
    private final int length;

    private final int descType;

    private final int endpointAddress;

    private final int attributes;

    private final int maxPacketSize;

    private final int interval;

    private final int refresh;

    private final int syncAddress;

    /**
     * Does no checking of its own: values are stored exactly as the record reports them, with no
     * masking or range check, and a null record throws a NullPointerException on the first getter
     * call.
     */
    EndPointDesc(USBDeviceEndPoint USBEndPoint)
    {
        length = USBEndPoint.getLength();
        descType = USBEndPoint.getDescriptorType();
        endpointAddress = USBEndPoint.getEndPointAddress();
        attributes= USBEndPoint.getAttributes();
        maxPacketSize = USBEndPoint.getMaxPacketSize();
        interval = USBEndPoint.getPollingInterval();
        refresh = USBEndPoint.getRefresh();
        syncAddress = USBEndPoint.getSynchAddress();
    }

    public int getLength()
    {
        return length;
    }

    public int getDescType()
    {
        return descType;
    }

    public int getEndpointAddress()
    {
        return endpointAddress;
    }

    public int getAttributes()
    {
        return attributes;
    }

    public int getMaxPacketSize()
    {
        return maxPacketSize;
    }

    public int getInterval()
    {
        return interval;
    }

    public int getRefresh()
    {
        return refresh;
    }

    public int getSyncAddress()
    {
        return syncAddress;
    }


}

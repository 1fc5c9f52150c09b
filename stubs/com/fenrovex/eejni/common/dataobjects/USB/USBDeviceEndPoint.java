// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.USB;

/**
 * The endpoint descriptor of a USB interface.
 */
public class USBDeviceEndPoint {

    /** Descriptor length in bytes. */
    private int length;

    /** Descriptor type (5). */
    private int descriptorType;

    /** Endpoint address (bit 7 set for IN). */
    private int endPointAddress;

    /** Transfer type (2 bulk, 3 interrupt). */
    private int attributes;

    /** Largest packet in bytes. */
    private int maxPacketSize;

    /** Polling interval. */
    private int pollingInterval;

    /** Refresh rate. */
    private int refresh;

    /** Synchronisation endpoint address. */
    private int synchAddress;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param length          descriptor length in bytes
     * @param descriptorType  descriptor type (5)
     * @param endPointAddress endpoint address (bit 7 set for IN)
     * @param attributes      transfer type (2 bulk, 3 interrupt)
     * @param maxPacketSize   largest packet in bytes
     * @param pollingInterval polling interval
     * @param refresh         refresh rate
     * @param synchAddress    synchronisation endpoint address
     */
    public USBDeviceEndPoint(int length, int descriptorType, int endPointAddress, int attributes,
            int maxPacketSize, int pollingInterval, int refresh, int synchAddress) {
        this.length = length;
        this.descriptorType = descriptorType;
        this.endPointAddress = endPointAddress;
        this.attributes = attributes;
        this.maxPacketSize = maxPacketSize;
        this.pollingInterval = pollingInterval;
        this.refresh = refresh;
        this.synchAddress = synchAddress;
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
     * Returns the descriptor type (5).
     *
     * @return the descriptor type (5)
     */
    public int getDescriptorType() {
        return descriptorType;
    }

    /**
     * Returns the endpoint address (bit 7 set for IN).
     *
     * @return the endpoint address (bit 7 set for IN)
     */
    public int getEndPointAddress() {
        return endPointAddress;
    }

    /**
     * Returns the transfer type (2 bulk, 3 interrupt).
     *
     * @return the transfer type (2 bulk, 3 interrupt)
     */
    public int getAttributes() {
        return attributes;
    }

    /**
     * Returns the largest packet in bytes.
     *
     * @return the largest packet in bytes
     */
    public int getMaxPacketSize() {
        return maxPacketSize;
    }

    /**
     * Returns the polling interval.
     *
     * @return the polling interval
     */
    public int getPollingInterval() {
        return pollingInterval;
    }

    /**
     * Returns the refresh rate.
     *
     * @return the refresh rate
     */
    public int getRefresh() {
        return refresh;
    }

    /**
     * Returns the synchronisation endpoint address.
     *
     * @return the synchronisation endpoint address
     */
    public int getSynchAddress() {
        return synchAddress;
    }
}

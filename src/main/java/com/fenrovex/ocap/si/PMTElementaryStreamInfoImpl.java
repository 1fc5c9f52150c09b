package com.fenrovex.ocap.si;

import org.selvalix.si.Descriptor;
import org.selvalix.si.PMTElementaryStreamInfo;

/**
 * Information about a single elementary stream of a Program Map Table.
 */
public class PMTElementaryStreamInfoImpl implements
        PMTElementaryStreamInfo {
    private Descriptor[] desc = null;
    private short streamType = -1;
    private short esPID = -1;
    private String locatorString = null;

    public PMTElementaryStreamInfoImpl(Descriptor[] desc,
            short streamType, String locString, short esPID) {
        this.desc = desc;
        this.streamType = streamType;
        this.locatorString = locString;
        this.esPID = esPID;
    }

    /**
     * Gets the inner descriptor loop array of the PMT.
     * 
     * @return the descriptors in the inner loop array of the PMT.
     */
    public Descriptor[] getDescriptorLoop() {
        return desc;
    }

    /**
     * Gets the PID of the original elementary stream.
     * 
     * @return the elementary PID
     */
    public short getElementaryPID() {
        return esPID;
    }

    /**
     * A string containing the locator string for this Elementary Stream.
     * 
     * @return the locator string
     */
    public String getLocatorString() {
        return locatorString;
    }

    /**
     * Gets the stream type of the PMT descriptor.
     * 
     * @return the stream type
     */
    public short getStreamType() {
        return streamType;
    }

    public boolean equals(Object rhs) {
        if (null != rhs && rhs instanceof PMTElementaryStreamInfoImpl) {
            if (esPID == ((PMTElementaryStreamInfoImpl) rhs).esPID && locatorString.equals(((PMTElementaryStreamInfoImpl) rhs).locatorString) && streamType == ((PMTElementaryStreamInfoImpl) rhs).streamType) {
                return true;
            }

            return false;
        }

        return false;
    }

}

package com.fenrovex.ocap.si;

import java.util.Arrays;
import java.util.Date;

import javax.tv.locator.Locator;
import javax.tv.service.ServiceInformationType;

import org.selvalix.net.OcapLocator;
import org.selvalix.si.Descriptor;
import org.selvalix.si.PMTElementaryStreamInfo;
import org.selvalix.si.ProgramMapTable;

/**
 * Holds the PMT fields as passed in, without validation or copies.
 */
public class ProgramMapTableImpl implements ProgramMapTable {
    private Descriptor[] desc = null;
    /**
     * These initial values never survive, because the constructor assigns every field.
     */
    private int pcrPID = -1;
    private PMTElementaryStreamInfo[] esInfo = null;
    private int prgNo = -1;
    private OcapLocator locator = null;
    private ServiceInformationType siType = null;
    private short tableID = -1;

    public ProgramMapTableImpl(Descriptor[] desc, int pcrPID,
            PMTElementaryStreamInfo[] esInfo, int prgNo, OcapLocator locator,
            ServiceInformationType siType, short tableID) {
        // Both arrays are kept by reference, and the loop getters hand back the same arrays, so
        // changes on either side are shared.
        this.desc = desc;
        this.pcrPID = pcrPID;
        this.esInfo = esInfo;
        this.prgNo = prgNo;
        this.locator = locator;
        this.siType = siType;
        this.tableID = tableID;
    }

    /**
     * Gets the descriptor loop array of the PMT.
     * 
     * @return the descriptors in the outer loop array of the PMT.
     */
    public Descriptor[] getOuterDescriptorLoop() {
        return desc;
    }

    /**
     * Gets the value of the PCR PID for the PMT.
     * 
     * @return the PCR PID
     */
    public int getPcrPID() {
        return pcrPID;
    }

    /**
     * Gets the value of all elementary stream informations.
     * 
     * @return the list of elementary stream information
     */
    public PMTElementaryStreamInfo[] getPMTElementaryStreamInfoLoop() {
        return esInfo;
    }

    /**
     * Gets the program number associated with the PMT.
     * 
     * @return the program number
     */
    public int getProgramNumber() {
        return prgNo;
    }

    /**
     * Gets the tableID of the PMT.
     * 
     * @return the tableID
     */
    public short getTableId() {
        return tableID;
    }

    /**
     * Gets a locator that identifies the service represented by this SI Element.
     * 
     * @return the locator
     */
    public Locator getLocator() {
        return locator;
    }

    /**
     * Gets the service information type of this SI element.
     * 
     * @return the service information type
     */
    public ServiceInformationType getServiceInformationType() {
        return siType;
    }

    /**
     * Returns the update time of the SI element, which is the current system
     * time.
     * 
     * @return the current system time
     */
    public Date getUpdateTime() {

        // A new Date is built on every call, so the value is the call time rather than the
        // acquisition time.
        long sysClock = System.currentTimeMillis();
        Date date = new Date(sysClock);

        return date;
    }

    /**
     * Compare the current instance against an object for equality.
     * 
     * @return true if the objects are equivalent and false if the objects are not
     *         equivalent.
     */
    public boolean equals(Object rhs) {
        if (null != rhs && rhs instanceof ProgramMapTable) {
            // Equality rests on the whole locator, the PCR PID and the program number; the outer
            // descriptor loop, table ID and SI type play no part.
            if (locator.equals(((ProgramMapTableImpl) rhs).locator)
                    && pcrPID == ((ProgramMapTableImpl) rhs).pcrPID
                    && prgNo == ((ProgramMapTableImpl) rhs).prgNo) {
                if (null != esInfo) {
                    // Elementary streams are compared pairwise in order, so the same streams in
                    // another order make the tables unequal.
                    return Arrays.equals(esInfo,
                            ((ProgramMapTableImpl) rhs).esInfo);
                } else {
                    return true;
                }

            } else {
                return false;
            }

        }

        return false;
    }

}

package com.fenrovex.ocap.si;

import java.util.Arrays;
import java.util.Date;

import javax.tv.locator.Locator;
import javax.tv.service.ServiceInformationType;

import org.selvalix.net.OcapLocator;
import org.selvalix.si.PATProgram;
import org.selvalix.si.ProgramAssociationTable;

/**
 * Holds the PAT fields exactly as passed in; nothing is validated or copied.
 */
public class ProgramAssociationTableImpl implements ProgramAssociationTable {
    private PATProgram[] patPrograms = null;
    private short tableID = -1;
    private OcapLocator locator = null;
    private ServiceInformationType siType = null;

    public ProgramAssociationTableImpl(PATProgram[] patPrograms,
            short tableID, OcapLocator locator, ServiceInformationType siType) {
        // The array is kept by reference, so later changes made by the caller show through
        // getPrograms().
        this.patPrograms = patPrograms;
        this.tableID = tableID;
        this.locator = locator;
        this.siType = siType;
    }

    /**
     * Gets the programs listed in the PAT.
     * 
     * @return the list of PAT programs
     */
    public PATProgram[] getPrograms() {
        return patPrograms;
    }

    /**
     * Gets the tableID of the PAT.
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
        // A fresh Date is built on every call, so it reports when this method ran rather than when
        // the table was acquired.
        long sysClock = System.currentTimeMillis();
        Date date = new Date(sysClock);

        return date;
    }

    public boolean equals(Object rhs) {
        if (null != rhs && rhs instanceof ProgramAssociationTable) {
            // Locators are matched on frequency alone; table ID and SI type are not compared.
            if (locator.getFrequency() == ((ProgramAssociationTableImpl) rhs).locator.getFrequency()) {
                if (null != patPrograms) {
                    // Arrays.equals compares element by element in order, so the same programs
                    // listed in another order are unequal.
                    return Arrays.equals(patPrograms, ((ProgramAssociationTableImpl) rhs).patPrograms);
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

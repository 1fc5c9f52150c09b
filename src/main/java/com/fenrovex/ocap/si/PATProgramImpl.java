package com.fenrovex.ocap.si;

import org.selvalix.si.PATProgram;

/**
 * A class that represents a single service descriptor in a Program Association
 * Table Section. The service descriptor is a tuple that contains a program
 * number and PMT PID - serviceDescr::= programNumber + PMT_pid
 */
public class PATProgramImpl implements PATProgram {
    private int pmtPID = -1;
    private int programNumber = -1;

    public PATProgramImpl(int pmtPID, int programNumber) {
        this.pmtPID = pmtPID;
        this.programNumber = programNumber;
    }

    /**
     * Returns an integer value containing the PID for an MPEG Program Map Table.
     */
    public int getPID() {
        return pmtPID;
    }

    /**
     * Returns an integer value containing the Program Number for the Service
     * Descriptor.
     */
    public int getProgramNumber() {
        return programNumber;
    }

    public boolean equals(Object rhs) {
        if (null != rhs && rhs instanceof PATProgramImpl) {
            if (pmtPID == ((PATProgramImpl) rhs).pmtPID && programNumber == ((PATProgramImpl) rhs).programNumber) {
                return true;
            }

            return false;
        }

        return false;
    }

}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Tuning;

import java.util.List;

/**
 * The tuning parameters a tuner tries when it scans, as TunerScanData.
 */
public class TunerScanList {

    /** Number of entries. */
    private int count;

    /** Tuning parameters. */
    private List scanData;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param count    number of entries
     * @param scanData tuning parameters
     */
    public TunerScanList(int count, List scanData) {
        this.count = count;
        this.scanData = scanData;
    }

    /**
     * Returns the first tuning parameters, those a scan locks with.
     *
     * @return the parameters, null when the list is empty
     */
    public TunerScanData getFirst() {
        return (count > 0 && scanData != null && !scanData.isEmpty()) ? (TunerScanData) scanData.get(0) : null;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "TunerScanList[count=" + count + ", scanData=" + scanData + "]";
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Tuning;

import java.util.ArrayList;

/**
 * The bands a tuner may tune in, as TunerBandData.
 */
public class TunerBandList {

    /** Number of bands. */
    private int count;

    /** Bands. */
    private ArrayList bands;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param count number of bands
     * @param bands bands
     */
    public TunerBandList(int count, ArrayList bands) {
        this.count = count;
        this.bands = bands;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "TunerBandList[count=" + count + ", bands=" + bands + "]";
    }
}

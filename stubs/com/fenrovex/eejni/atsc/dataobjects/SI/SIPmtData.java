// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A program map table: its header ("pcrPid", "programNum" as Integer) and its streams.
 */
public class SIPmtData {

    /** Header values. */
    private HashMap hdrData;

    /** Elementary streams, as SIPmtItemData. */
    private ArrayList pmtItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param hdrData  header values
     * @param pmtItems elementary streams, as SIPmtItemData
     */
    public SIPmtData(HashMap hdrData, ArrayList pmtItems) {
        this.hdrData = hdrData;
        this.pmtItems = pmtItems;
    }

    /**
     * Returns the header values.
     *
     * @return the header values
     */
    public HashMap getHdrData() {
        return hdrData;
    }

    /**
     * Returns the elementary streams, as SIPmtItemData.
     *
     * @return the elementary streams, as SIPmtItemData
     */
    public ArrayList getPmtItems() {
        return pmtItems;
    }
}

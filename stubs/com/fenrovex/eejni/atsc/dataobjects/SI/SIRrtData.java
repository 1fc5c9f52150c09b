// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * A rating region table: its name and its rating dimensions.
 */
public class SIRrtData {

    /** Region name texts. */
    private ArrayList rateName;

    /** Dimensions, as SIRrtItemData. */
    private ArrayList rateItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param rateName  region name texts
     * @param rateItems dimensions, as SIRrtItemData
     */
    public SIRrtData(ArrayList rateName, ArrayList rateItems) {
        this.rateName = rateName;
        this.rateItems = rateItems;
    }

    /**
     * Returns the region name texts.
     *
     * @return the region name texts
     */
    public ArrayList getRateName() {
        return rateName;
    }

    /**
     * Returns the dimensions, as SIRrtItemData.
     *
     * @return the dimensions, as SIRrtItemData
     */
    public ArrayList getRateItems() {
        return rateItems;
    }
}

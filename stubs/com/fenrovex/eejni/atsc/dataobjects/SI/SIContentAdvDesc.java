// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * The content advisory descriptor of a guide event: one item a rating region.
 */
public class SIContentAdvDesc {

    /** Rating regions, as SIRateRegionItemData. */
    private ArrayList rateRgnItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param rateRgnItems rating regions, as SIRateRegionItemData
     */
    public SIContentAdvDesc(ArrayList rateRgnItems) {
        this.rateRgnItems = rateRgnItems;
    }

    /**
     * Returns the rating regions, as SIRateRegionItemData.
     *
     * @return the rating regions, as SIRateRegionItemData
     */
    public ArrayList getRateRgnItems() {
        return rateRgnItems;
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * The ratings of a guide event in one rating region.
 * Each rating is a HashMap with the Integer entries "rateDimen" and "rateVal".
 */
public class SIRateRegionItemData {

    /** Rating region. */
    private int rateRegion;

    /** Ratings, as HashMap. */
    private ArrayList rateRegionItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param rateRegion      rating region
     * @param rateRegionItems ratings, as HashMap
     */
    public SIRateRegionItemData(int rateRegion, ArrayList rateRegionItems) {
        this.rateRegion = rateRegion;
        this.rateRegionItems = rateRegionItems;
    }

    /**
     * Returns the rating region.
     *
     * @return the rating region
     */
    public int getRateRegion() {
        return rateRegion;
    }

    /**
     * Returns the ratings, as HashMap.
     *
     * @return the ratings, as HashMap
     */
    public ArrayList getRateRegionItems() {
        return rateRegionItems;
    }
}

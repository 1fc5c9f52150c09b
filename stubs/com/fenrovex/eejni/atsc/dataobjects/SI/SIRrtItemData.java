// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * One rating dimension of a rating region table.
 * Each value is a HashMap with the text lists "abbrText" and "text".
 */
public class SIRrtItemData {

    /** Dimension name texts. */
    private ArrayList dimenName;

    /** Rating values. */
    private ArrayList rateItemVals;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param dimenName    dimension name texts
     * @param rateItemVals rating values
     */
    public SIRrtItemData(ArrayList dimenName, ArrayList rateItemVals) {
        this.dimenName = dimenName;
        this.rateItemVals = rateItemVals;
    }

    /**
     * Returns the dimension name texts.
     *
     * @return the dimension name texts
     */
    public ArrayList getDimenName() {
        return dimenName;
    }

    /**
     * Returns the rating values.
     *
     * @return the rating values
     */
    public ArrayList getRateItemVals() {
        return rateItemVals;
    }
}

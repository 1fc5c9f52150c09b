// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.SI;

import java.util.ArrayList;

/**
 * The program association table of a multiplex.
 */
public class SIPatData {

    /** Programs, as SIPatItemData. */
    private ArrayList patItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param patItems programs, as SIPatItemData
     */
    public SIPatData(ArrayList patItems) {
        this.patItems = patItems;
    }

    /**
     * Returns the programs, as SIPatItemData.
     *
     * @return the programs, as SIPatItemData
     */
    public ArrayList getPatItems() {
        return patItems;
    }
}

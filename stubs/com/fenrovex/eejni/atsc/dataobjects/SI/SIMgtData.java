// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * The master guide table: the tables of the multiplex and their PIDs.
 */
public class SIMgtData {

    /** Tables, as SIMgtItemData. */
    private ArrayList mgtItem;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param mgtItem tables, as SIMgtItemData
     */
    public SIMgtData(ArrayList mgtItem) {
        this.mgtItem = mgtItem;
    }

    /**
     * Returns the tables, as SIMgtItemData.
     *
     * @return the tables, as SIMgtItemData
     */
    public ArrayList getMgtItem() {
        return mgtItem;
    }
}

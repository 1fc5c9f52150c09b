// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * An event information table section: the guide events of one source.
 */
public class SIEitData {

    /** Guide events, as SIEitItemData. */
    private ArrayList eitItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param eitItems guide events, as SIEitItemData
     */
    public SIEitData(ArrayList eitItems) {
        this.eitItems = eitItems;
    }

    /**
     * Returns the guide events, as SIEitItemData.
     *
     * @return the guide events, as SIEitItemData
     */
    public ArrayList getEitItems() {
        return eitItems;
    }
}

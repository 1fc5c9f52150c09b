// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * The terrestrial virtual channel table of a multiplex.
 */
public class SITvctData {

    /** Virtual channels, as SITvctItemData. */
    private ArrayList tvctItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param tvctItems virtual channels, as SITvctItemData
     */
    public SITvctData(ArrayList tvctItems) {
        this.tvctItems = tvctItems;
    }

    /**
     * Returns the virtual channels, as SITvctItemData.
     *
     * @return the virtual channels, as SITvctItemData
     */
    public ArrayList getTvctItems() {
        return tvctItems;
    }
}

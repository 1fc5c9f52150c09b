// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * The caption service descriptor of a guide event: one item a caption service.
 */
public class SICaptionSrvcDesc {

    /** Caption services, as SICaptionSrvcItemDesc. */
    private ArrayList srvcItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param srvcItems caption services, as SICaptionSrvcItemDesc
     */
    public SICaptionSrvcDesc(ArrayList srvcItems) {
        this.srvcItems = srvcItems;
    }

    /**
     * Returns the caption services, as SICaptionSrvcItemDesc.
     *
     * @return the caption services, as SICaptionSrvcItemDesc
     */
    public ArrayList getSrvcItems() {
        return srvcItems;
    }
}

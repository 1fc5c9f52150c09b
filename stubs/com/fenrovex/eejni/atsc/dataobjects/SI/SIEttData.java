// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * An extended text table section: the description of a channel or of a guide event.
 * The text is an ArrayList of HashMap with the entry "string".
 */
public class SIEttData {

    /** Description texts. */
    private ArrayList text;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param text description texts
     */
    public SIEttData(ArrayList text) {
        this.text = text;
    }

    /**
     * Returns the description texts.
     *
     * @return the description texts
     */
    public ArrayList getText() {
        return text;
    }
}

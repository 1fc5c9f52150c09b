// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.SI;

import java.util.ArrayList;

/**
 * The ISO 639 language descriptor of an elementary stream.
 * Each item is a HashMap with the String entry "langCode".
 */
public class SILangDesc {

    /** Languages. */
    private ArrayList langItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param langItems languages
     */
    public SILangDesc(ArrayList langItems) {
        this.langItems = langItems;
    }

    /**
     * Returns the languages.
     *
     * @return the languages
     */
    public ArrayList getLangItems() {
        return langItems;
    }
}

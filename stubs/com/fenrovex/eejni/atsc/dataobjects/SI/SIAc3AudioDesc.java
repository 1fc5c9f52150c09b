// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

/**
 * The AC-3 audio descriptor of a guide event.
 */
public class SIAc3AudioDesc {

    /** Number of audio channels of the event. */
    private short numChannel;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param numChannel number of audio channels of the event
     */
    public SIAc3AudioDesc(short numChannel) {
        this.numChannel = numChannel;
    }

    /**
     * Returns the number of audio channels of the event.
     *
     * @return the number of audio channels of the event
     */
    public short getNumChannel() {
        return numChannel;
    }
}

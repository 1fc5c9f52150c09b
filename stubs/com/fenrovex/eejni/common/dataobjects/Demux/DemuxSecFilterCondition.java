// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Demux;

/**
 * The match condition of a section filter.
 */
public class DemuxSecFilterCondition {

    /** Bytes to match. */
    private byte[] match;

    /** Mask of the bits that count. */
    private byte[] mask;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param match bytes to match
     * @param mask  mask of the bits that count
     */
    public DemuxSecFilterCondition(byte[] match, byte[] mask) {
        this.match = match;
        this.mask = mask;
    }
}

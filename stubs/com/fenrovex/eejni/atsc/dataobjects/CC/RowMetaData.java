// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * When a caption row is shown: its start and end presentation time stamps.
 */
public class RowMetaData {

    /** Time stamp at which the row shows. */
    private PtsData startPTS;

    /** Time stamp at which the row goes. */
    private PtsData endPTS;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param startPTS time stamp at which the row shows
     * @param endPTS   time stamp at which the row goes
     */
    public RowMetaData(PtsData startPTS, PtsData endPTS) {
        this.startPTS = startPTS;
        this.endPTS = endPTS;
    }

    /**
     * Returns the time stamp at which the row shows.
     *
     * @return the time stamp at which the row shows
     */
    public PtsData getStartPTS() {
        return startPTS;
    }

    /**
     * Returns the time stamp at which the row goes.
     *
     * @return the time stamp at which the row goes
     */
    public PtsData getEndPTS() {
        return endPTS;
    }
}

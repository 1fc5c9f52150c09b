// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Demux;

/**
 * How much of a demultiplexer is in use.
 */
public class DemuxResourceStatus {

    /** Table filters in use. */
    private int dataFilters;

    /** Section filters in use. */
    private int sectionFilters;

    /** Audio, video and PCR PIDs in use. */
    private int avPids;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param dataFilters    table filters in use
     * @param sectionFilters section filters in use
     * @param avPids         audio, video and PCR PIDs in use
     */
    public DemuxResourceStatus(int dataFilters, int sectionFilters, int avPids) {
        this.dataFilters = dataFilters;
        this.sectionFilters = sectionFilters;
        this.avPids = avPids;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "DemuxResourceStatus[dataFilters=" + dataFilters + ", sectionFilters=" + sectionFilters + ", avPids=" + avPids + "]";
    }
}

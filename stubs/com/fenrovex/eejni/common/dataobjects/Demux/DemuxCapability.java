// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Demux;

/**
 * What a demultiplexer offers.
 */
public class DemuxCapability {

    /** Demultiplexer id. */
    private int demuxId;

    /** Number of section filters. */
    private int maxSectionFilters;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param demuxId           demultiplexer id
     * @param maxSectionFilters number of section filters
     */
    public DemuxCapability(int demuxId, int maxSectionFilters) {
        this.demuxId = demuxId;
        this.maxSectionFilters = maxSectionFilters;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "DemuxCapability[demuxId=" + demuxId + ", maxSectionFilters=" + maxSectionFilters + "]";
    }
}

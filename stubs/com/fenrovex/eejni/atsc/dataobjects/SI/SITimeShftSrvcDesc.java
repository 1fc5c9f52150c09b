// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * The time-shifted service descriptor of a virtual channel.
 * Each item is a HashMap with the Integer entries "timeShft" (minutes), "majChnlNum", "minChnlNum".
 */
public class SITimeShftSrvcDesc {

    /** Number of time-shifted services. */
    private int numSrvcs;

    /** Time-shifted services. */
    private ArrayList timeShftSrvcDescItems;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param numSrvcs              number of time-shifted services
     * @param timeShftSrvcDescItems time-shifted services
     */
    public SITimeShftSrvcDesc(int numSrvcs, ArrayList timeShftSrvcDescItems) {
        this.numSrvcs = numSrvcs;
        this.timeShftSrvcDescItems = timeShftSrvcDescItems;
    }

    /**
     * Returns the number of time-shifted services.
     *
     * @return the number of time-shifted services
     */
    public int getNumSrvcs() {
        return numSrvcs;
    }

    /**
     * Returns the time-shifted services.
     *
     * @return the time-shifted services
     */
    public ArrayList getTimeShftSrvcDescItems() {
        return timeShftSrvcDescItems;
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * One virtual channel of the terrestrial virtual channel table.
 */
public class SITvctItemData {

    /** Short channel name. */
    private String shortName;

    /** Major channel number. */
    private int majorChannelNum;

    /** Minor channel number. */
    private int minorChannelNum;

    /** Service type (1 analog, 2 digital TV, 3 radio, 4 data). */
    private short serviceType;

    /** Id of the transport stream that carries the channel. */
    private int channelTsId;

    /** Program number. */
    private int programNum;

    /** Source id. */
    private int sourceId;

    /** Extended channel name texts, or null. */
    private ArrayList extnChnlNameDesc;

    /** Time-shifted service descriptor, or null. */
    private SITimeShftSrvcDesc timeShftDesc;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param shortName        short channel name
     * @param majorChannelNum  major channel number
     * @param minorChannelNum  minor channel number
     * @param serviceType      service type (1 analog, 2 digital TV, 3 radio, 4 data)
     * @param channelTsId      id of the transport stream that carries the channel
     * @param programNum       program number
     * @param sourceId         source id
     * @param extnChnlNameDesc extended channel name texts, or null
     * @param timeShftDesc     time-shifted service descriptor, or null
     */
    public SITvctItemData(String shortName, int majorChannelNum, int minorChannelNum, short serviceType, int channelTsId, int programNum, int sourceId, ArrayList extnChnlNameDesc, SITimeShftSrvcDesc timeShftDesc) {
        this.shortName = shortName;
        this.majorChannelNum = majorChannelNum;
        this.minorChannelNum = minorChannelNum;
        this.serviceType = serviceType;
        this.channelTsId = channelTsId;
        this.programNum = programNum;
        this.sourceId = sourceId;
        this.extnChnlNameDesc = extnChnlNameDesc;
        this.timeShftDesc = timeShftDesc;
    }

    /**
     * Returns the short channel name.
     *
     * @return the short channel name
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * Returns the major channel number.
     *
     * @return the major channel number
     */
    public int getMajorChannelNum() {
        return majorChannelNum;
    }

    /**
     * Returns the minor channel number.
     *
     * @return the minor channel number
     */
    public int getMinorChannelNum() {
        return minorChannelNum;
    }

    /**
     * Returns the service type (1 analog, 2 digital TV, 3 radio, 4 data).
     *
     * @return the service type (1 analog, 2 digital TV, 3 radio, 4 data)
     */
    public short getServiceType() {
        return serviceType;
    }

    /**
     * Returns the id of the transport stream that carries the channel.
     *
     * @return the id of the transport stream that carries the channel
     */
    public int getChannelTsId() {
        return channelTsId;
    }

    /**
     * Returns the program number.
     *
     * @return the program number
     */
    public int getProgramNum() {
        return programNum;
    }

    /**
     * Returns the source id.
     *
     * @return the source id
     */
    public int getSourceId() {
        return sourceId;
    }

    /**
     * Returns the extended channel name texts, or null.
     *
     * @return the extended channel name texts, or null
     */
    public ArrayList getExtnChnlNameDesc() {
        return extnChnlNameDesc;
    }

    /**
     * Returns the time-shifted service descriptor, or null.
     *
     * @return the time-shifted service descriptor, or null
     */
    public SITimeShftSrvcDesc getTimeShftDesc() {
        return timeShftDesc;
    }
}

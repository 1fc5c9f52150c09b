// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import java.util.ArrayList;

/**
 * One guide event of an event information table.
 * The title is an ArrayList of HashMap with the entry "string"; the start is in GPS seconds.
 */
public class SIEitItemData {

    /** Event id. */
    private int eventId;

    /** Start, in GPS seconds since 1980-01-06. */
    private long startTime;

    /** Duration in seconds. */
    private int timeLen;

    /** Title texts. */
    private ArrayList text;

    /** Genre codes, or null. */
    private short[] genreDesc;

    /** AC-3 audio descriptor, or null. */
    private SIAc3AudioDesc audioDesc;

    /** Caption service descriptor, or null. */
    private SICaptionSrvcDesc srvcDesc;

    /** Content advisory descriptor, or null. */
    private SIContentAdvDesc contAdvDesc;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param eventId     event id
     * @param startTime   start, in GPS seconds since 1980-01-06
     * @param timeLen     duration in seconds
     * @param text        title texts
     * @param genreDesc   genre codes, or null
     * @param audioDesc   AC-3 audio descriptor, or null
     * @param srvcDesc    caption service descriptor, or null
     * @param contAdvDesc content advisory descriptor, or null
     */
    public SIEitItemData(int eventId, long startTime, int timeLen, ArrayList text, short[] genreDesc, SIAc3AudioDesc audioDesc, SICaptionSrvcDesc srvcDesc, SIContentAdvDesc contAdvDesc) {
        this.eventId = eventId;
        this.startTime = startTime;
        this.timeLen = timeLen;
        this.text = text;
        this.genreDesc = genreDesc;
        this.audioDesc = audioDesc;
        this.srvcDesc = srvcDesc;
        this.contAdvDesc = contAdvDesc;
    }

    /**
     * Returns the event id.
     *
     * @return the event id
     */
    public int getEventId() {
        return eventId;
    }

    /**
     * Returns the start, in GPS seconds since 1980-01-06.
     *
     * @return the start, in GPS seconds since 1980-01-06
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns the duration in seconds.
     *
     * @return the duration in seconds
     */
    public int getTimeLen() {
        return timeLen;
    }

    /**
     * Returns the title texts.
     *
     * @return the title texts
     */
    public ArrayList getText() {
        return text;
    }

    /**
     * Returns the genre codes, or null.
     *
     * @return the genre codes, or null
     */
    public short[] getGenreDesc() {
        return genreDesc;
    }

    /**
     * Returns the AC-3 audio descriptor, or null.
     *
     * @return the AC-3 audio descriptor, or null
     */
    public SIAc3AudioDesc getAudioDesc() {
        return audioDesc;
    }

    /**
     * Returns the caption service descriptor, or null.
     *
     * @return the caption service descriptor, or null
     */
    public SICaptionSrvcDesc getSrvcDesc() {
        return srvcDesc;
    }

    /**
     * Returns the content advisory descriptor, or null.
     *
     * @return the content advisory descriptor, or null
     */
    public SIContentAdvDesc getContAdvDesc() {
        return contAdvDesc;
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.nativeclasses;

import com.fenrovex.eejni.atsc.dataobjects.SI.SIAc3AudioDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SICaptionSrvcDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SICaptionSrvcItemDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIContentAdvDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEitData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEitItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEttData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIEttData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIMgtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIMgtItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIPmtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIPmtItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIRateRegionItemData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SIRrtData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SISttData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SITimeShftSrvcDesc;
import com.fenrovex.eejni.atsc.dataobjects.SI.SITvctData;
import com.fenrovex.eejni.atsc.dataobjects.SI.SITvctItemData;
import com.fenrovex.eejni.common.dataobjects.SI.SILangDesc;
import com.fenrovex.eejni.common.util.Multiplex;
import com.fenrovex.eejni.common.util.SIException;
import com.fenrovex.eejni.common.util.SIStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

/**
 * The ATSC system information of the stand-in device: the PMT and PSIP tables a
 * demultiplexer receives, read from the multiplex its source receives (see
 * {@link Multiplex} for the guide layout). The system time is the real clock in GPS
 * seconds. Text fields are an ArrayList of HashMap with the entry "string".
 */
public class SystemInfo {

    /** GPS-UTC offset: the leap seconds since 1980-01-06. */
    private static final int GPS_UTC_OFFSET = 18;

    /** 1980-01-06 00:00 UTC in milliseconds since 1970. */
    private static final long GPS_EPOCH = 315964800000L;

    /**
     * Opens the system information interface.
     */
    public SystemInfo() {
    }

    /**
     * Returns the program map table of a program.
     *
     * @param demuxId       the demultiplexer
     * @param programNumber the program
     * @return the table: header "pcrPid" and "programNum", one item a stream
     * @throws SIException if the multiplex has no such program
     */
    public SIPmtData getPmt(int demuxId, int programNumber) throws SIException {
        Multiplex.Program program = SIStore.multiplex(demuxId).findProgram(programNumber);
        if (program == null) {
            throw new SIException("no program " + programNumber + " on demux " + demuxId, 2);
        }
        HashMap header = new HashMap();
        header.put("pcrPid", new Integer(program.pcrPid));
        header.put("programNum", new Integer(program.number));
        ArrayList items = new ArrayList();
        for (int i = 0; i < program.streams.size(); i++) {
            Multiplex.Stream stream = (Multiplex.Stream) program.streams.get(i);
            SILangDesc language = null;
            if (stream.language != null) {
                HashMap code = new HashMap();
                code.put("langCode", stream.language);
                ArrayList codes = new ArrayList();
                codes.add(code);
                language = new SILangDesc(codes);
            }
            HashMap name = null;
            if (stream.name != null) {
                name = new HashMap();
                name.put("compName", text(stream.name));
            }
            items.add(new SIPmtItemData((short) stream.type, stream.pid, language, name));
        }
        return new SIPmtData(header, items);
    }

    /**
     * Returns the master guide table: the TVCT, then EIT-k and ETT-k for each guide block
     * in use and the channel ETT when a channel has a description.
     *
     * @param demuxId the demultiplexer
     * @return the table, an SIMgtData
     * @throws SIException if the multiplex carries no PSIP
     */
    public Object getMgt(int demuxId) throws SIException {
        Multiplex mux = psip(demuxId);
        ArrayList items = new ArrayList();
        items.add(new SIMgtItemData(0, Multiplex.PSIP_PID));
        int blocks = mux.blockCount(System.currentTimeMillis());
        for (int k = 0; k < blocks; k++) {
            items.add(new SIMgtItemData(0x100 + k, Multiplex.EIT_PID_BASE + k));
            items.add(new SIMgtItemData(0x200 + k, Multiplex.ETT_PID_BASE + k));
        }
        Vector channels = mux.getChannels();
        for (int i = 0; i < channels.size(); i++) {
            if (((Multiplex.Channel) channels.get(i)).text != null) {
                items.add(new SIMgtItemData(4, Multiplex.CHANNEL_ETT_PID));
                break;
            }
        }
        return new SIMgtData(items);
    }

    /**
     * Returns the terrestrial virtual channel table.
     *
     * @param demuxId the demultiplexer
     * @return the table, one item a channel
     * @throws SIException if the multiplex carries no PSIP
     */
    public SITvctData getTvct(int demuxId) throws SIException {
        Vector channels = psip(demuxId).getChannels();
        ArrayList items = new ArrayList();
        for (int i = 0; i < channels.size(); i++) {
            Multiplex.Channel channel = (Multiplex.Channel) channels.get(i);
            SITimeShftSrvcDesc shifted = null;
            if (!channel.shifted.isEmpty()) {
                ArrayList copies = new ArrayList();
                for (int j = 0; j < channel.shifted.size(); j++) {
                    int[] copy = (int[]) channel.shifted.get(j);
                    HashMap item = new HashMap();
                    item.put("timeShft", new Integer(copy[0]));
                    item.put("majChnlNum", new Integer(copy[1]));
                    item.put("minChnlNum", new Integer(copy[2]));
                    copies.add(item);
                }
                shifted = new SITimeShftSrvcDesc(copies.size(), copies);
            }
            items.add(new SITvctItemData(channel.shortName, channel.major, channel.minor,
                                         (short) channel.serviceType, channel.transportStreamId,
                                         channel.program, channel.sourceId,
                                         channel.longName != null ? text(channel.longName) : null,
                                         shifted));
        }
        return new SITvctData(items);
    }

    /**
     * Returns the guide events of a channel in the guide block of an EIT PID.
     *
     * @param demuxId  the demultiplexer
     * @param sourceId the channel's source id
     * @param pid      the PID of EIT-k
     * @return the table, one item an event
     * @throws SIException if the multiplex carries no PSIP or the PID is no EIT
     */
    public SIEitData getEit(int demuxId, int sourceId, int pid) throws SIException {
        Multiplex mux = psip(demuxId);
        int block = pid - Multiplex.EIT_PID_BASE;
        if (block < 0 || block >= 128) {
            throw new SIException("PID " + pid + " carries no EIT", 3);
        }
        Vector events = mux.eventsIn(sourceId, block, System.currentTimeMillis());
        ArrayList items = new ArrayList();
        for (int i = 0; i < events.size(); i++) {
            items.add(eitItem((Multiplex.GuideEvent) events.get(i)));
        }
        return new SIEitData(items);
    }

    /**
     * Returns the description of a channel or of a guide event.
     *
     * @param demuxId the demultiplexer
     * @param etmId   the ETM id: source id in the upper 16 bits; for an event, the event
     *                id in bits 2-15 and bit 1 set
     * @param pid     the PID of the ETT
     * @return the table
     * @throws SIException if there is no such description
     */
    public SIEttData getEtt(int demuxId, int etmId, int pid) throws SIException {
        Multiplex mux = psip(demuxId);
        int sourceId = etmId >>> 16;
        String description = null;
        if ((etmId & 0x02) != 0) {
            Multiplex.GuideEvent event = mux.findEvent(sourceId, (etmId >> 2) & 0x3fff);
            if (event != null && mux.findChannel(sourceId) != null) {
                description = event.text;
            }
        } else {
            Multiplex.Channel channel = mux.findChannel(sourceId);
            if (channel != null) {
                description = channel.text;
            }
        }
        if (description == null) {
            throw new SIException("no text for ETM 0x" + Integer.toHexString(etmId), 4);
        }
        return new SIEttData(text(description));
    }

    /**
     * Returns the system time table: the real clock as GPS seconds, and the daylight
     * saving state of the default time zone.
     *
     * @param demuxId the demultiplexer
     * @return the table
     * @throws SIException if the multiplex carries no PSIP
     */
    public SISttData getStt(int demuxId) throws SIException {
        psip(demuxId);
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        int day = 0;
        int hour = 0;
        Calendar today = Calendar.getInstance(zone);
        today.setTimeInMillis(now);
        for (int h = 1; h <= 31 * 24; h++) {
            long then = now + h * 3600000L;
            if (zone.inDaylightTime(new Date(then)) != zone.inDaylightTime(new Date(now))) {
                Calendar change = Calendar.getInstance(zone);
                change.setTimeInMillis(then);
                if (change.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                    day = change.get(Calendar.DAY_OF_MONTH);
                    hour = change.get(Calendar.HOUR_OF_DAY);
                }
                break;
            }
        }
        return new SISttData(gpsSeconds(now), GPS_UTC_OFFSET,
                             zone.inDaylightTime(new Date(now)), day, hour);
    }

    /**
     * Returns the rating region table of a region.
     *
     * @param demuxId the demultiplexer
     * @param region  the rating region
     * @return never: the device description carries no rating region table
     * @throws SIException always, as no multiplex of the description carries one
     */
    public SIRrtData getRrt(int demuxId, int region) throws SIException {
        SIStore.multiplex(demuxId);
        throw new SIException("no RRT for region " + region + " on demux " + demuxId, 5);
    }

    /**
     * Clears a table so that the demultiplexer delivers it as new.
     *
     * @param demuxId the demultiplexer
     * @param tableId the table id
     * @param param1  the table parameter (program number, source id, ETM id), -1 for all
     * @throws SIException never
     */
    public void clearTable(int demuxId, int tableId, int param1) throws SIException {
        SIStore.clear(demuxId, tableId, param1);
    }

    /**
     * Clears every table of every demultiplexer.
     *
     * @throws SIException never
     */
    public void clearAllTables() throws SIException {
        SIStore.clearAll();
    }

    /**
     * Returns the multiplex a demultiplexer receives, if it carries PSIP.
     *
     * @param demuxId the demultiplexer
     * @return the multiplex
     * @throws SIException without multiplex or PSIP
     */
    private static Multiplex psip(int demuxId) throws SIException {
        Multiplex mux = SIStore.multiplex(demuxId);
        if (!mux.hasPsip()) {
            throw new SIException("the multiplex on demux " + demuxId + " carries no PSIP", 6);
        }
        return mux;
    }

    /**
     * Builds the EIT item of a guide event.
     *
     * @param event the event
     * @return the item
     */
    private static SIEitItemData eitItem(Multiplex.GuideEvent event) {
        SIAc3AudioDesc audio = null;
        if (event.audioChannels > 0) {
            audio = new SIAc3AudioDesc((short) event.audioChannels);
        }
        SICaptionSrvcDesc captions = null;
        if (!event.captions.isEmpty()) {
            ArrayList services = new ArrayList();
            for (int i = 0; i < event.captions.size(); i++) {
                Object[] service = (Object[]) event.captions.get(i);
                int number = ((Integer) service[0]).intValue();
                services.add(new SICaptionSrvcItemDesc((String) service[1], number > 0, false,
                                                       number, false, false));
            }
            captions = new SICaptionSrvcDesc(services);
        }
        SIContentAdvDesc advisory = null;
        if (!event.ratings.isEmpty()) {
            ArrayList ratings = new ArrayList();
            for (int i = 0; i < event.ratings.size(); i++) {
                int[] rating = (int[]) event.ratings.get(i);
                HashMap item = new HashMap();
                item.put("rateDimen", new Integer(rating[0]));
                item.put("rateVal", new Integer(rating[1]));
                ratings.add(item);
            }
            ArrayList regions = new ArrayList();
            regions.add(new SIRateRegionItemData(event.ratingRegion, ratings));
            advisory = new SIContentAdvDesc(regions);
        }
        return new SIEitItemData(event.eventId, gpsSeconds(event.start), event.seconds,
                                 text(event.title), event.genres, audio, captions, advisory);
    }

    /**
     * Converts a time to GPS seconds.
     *
     * @param millis milliseconds since 1970 (UTC)
     * @return seconds since 1980-01-06, leap seconds included
     */
    private static long gpsSeconds(long millis) {
        return (millis - GPS_EPOCH) / 1000 + GPS_UTC_OFFSET;
    }

    /**
     * Wraps a text as the tables carry it.
     *
     * @param string the text
     * @return an ArrayList of one HashMap with the entry "string"
     */
    private static ArrayList text(String string) {
        HashMap item = new HashMap();
        item.put("string", string);
        ArrayList texts = new ArrayList();
        texts.add(item);
        return texts;
    }
}

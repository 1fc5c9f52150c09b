// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.util;

import java.util.Vector;

/**
 * One multiplex as the stand-in device sees it: its programs and their elementary
 * streams, its virtual channels and their guide events. {@link DeviceDescription} builds
 * one for each "mux" of the description; a file reader builds one from the PAT and PMT of
 * a transport stream file. The demultiplexers answer their system information from it.
 * <p>
 * The guide is laid out as ATSC lays it out: EIT-k (PID {@link #EIT_PID_BASE} + k) holds
 * the events of the k-th three-hour block (block 0 is the UTC block of now; an event goes
 * in the block it starts in, a running one in block 0), ETT-k (PID {@link #ETT_PID_BASE}
 * + k) their descriptions, and the channel ETT (PID {@link #CHANNEL_ETT_PID}) the channel
 * descriptions.
 */
public class Multiplex {

    /** PID of EIT-0; EIT-k is on EIT_PID_BASE + k. */
    public static final int EIT_PID_BASE = 0x1D00;

    /** PID of ETT-0; ETT-k is on ETT_PID_BASE + k. */
    public static final int ETT_PID_BASE = 0x1E00;

    /** PID of the channel ETT. */
    public static final int CHANNEL_ETT_PID = 0x1DFF;

    /** PID of the PSIP base tables (TVCT, MGT, STT). */
    public static final int PSIP_PID = 0x1FFB;

    /** Length of one guide block in milliseconds (three hours). */
    public static final long BLOCK_MILLIS = 3L * 60 * 60 * 1000;

    /** Frequency in kHz. */
    private int frequency;

    /** Transport stream id. */
    private int transportStreamId;

    /** Signal quality in percent while locked. */
    private int signalQuality = 100;

    /** Bit error rate while locked. */
    private int bitErrorRate = 0;

    /** Programs, as Program. */
    private Vector programs = new Vector();

    /** Virtual channels, as Channel. */
    private Vector channels = new Vector();

    /** Guide events, as GuideEvent. */
    private Vector events = new Vector();

    /**
     * A program of the multiplex.
     */
    public static class Program {

        /** Program number. */
        public final int number;

        /** PID of the program map table. */
        public final int pmtPid;

        /** PCR PID, -1 if none. */
        public final int pcrPid;

        /** Elementary streams, as Stream. */
        public final Vector streams = new Vector();

        /**
         * Creates a program without streams.
         *
         * @param number program number
         * @param pmtPid PID of the program map table
         * @param pcrPid PCR PID, -1 if none
         */
        public Program(int number, int pmtPid, int pcrPid) {
            this.number = number;
            this.pmtPid = pmtPid;
            this.pcrPid = pcrPid;
        }
    }

    /**
     * An elementary stream of a program.
     */
    public static class Stream {

        /** Stream type (0x02 MPEG-2 video, 0x81 AC-3 audio, ...). */
        public final int type;

        /** Elementary PID. */
        public final int pid;

        /** ISO 639 language code, null if none. */
        public final String language;

        /** Component name, null if none. */
        public String name;

        /** Picture width of a video stream, 0 if not known. */
        public int width;

        /** Picture height of a video stream, 0 if not known. */
        public int height;

        /**
         * Creates a stream.
         *
         * @param type     stream type
         * @param pid      elementary PID
         * @param language ISO 639 language code, null if none
         */
        public Stream(int type, int pid, String language) {
            this.type = type;
            this.pid = pid;
            this.language = language;
        }
    }

    /**
     * A virtual channel of the multiplex's channel table.
     */
    public static class Channel {

        /** Major channel number. */
        public int major;

        /** Minor channel number. */
        public int minor;

        /** Short name. */
        public String shortName;

        /** Service type (1 analog, 2 digital TV, 3 radio, 4 data). */
        public int serviceType;

        /** Source id. */
        public int sourceId;

        /** Program number. */
        public int program;

        /** Transport stream id of the multiplex that carries the channel. */
        public int transportStreamId;

        /** Long (extended) name, null if none. */
        public String longName;

        /** Description (channel ETT), null if none. */
        public String text;

        /** Time-shifted copies, as int[] {minutes, major, minor}. */
        public Vector shifted = new Vector();
    }

    /**
     * A guide event of a channel.
     */
    public static class GuideEvent {

        /** Source id of the channel. */
        public int sourceId;

        /** Event id, unique within the source. */
        public int eventId;

        /** Start, in milliseconds since 1970 (UTC). */
        public long start;

        /** Duration in seconds. */
        public int seconds;

        /** Title. */
        public String title;

        /** Description (event ETT), null if none. */
        public String text;

        /** Rating region of the ratings. */
        public int ratingRegion = 1;

        /** Ratings, as int[] {dimension, level}. */
        public Vector ratings = new Vector();

        /** Genre codes, null if none. */
        public short[] genres;

        /** Number of AC-3 audio channels, 0 if not described. */
        public int audioChannels;

        /** Caption services, as Object[] {Integer service number (0: line 21), String language}. */
        public Vector captions = new Vector();
    }

    /**
     * Creates an empty multiplex.
     *
     * @param frequency         frequency in kHz
     * @param transportStreamId transport stream id
     */
    public Multiplex(int frequency, int transportStreamId) {
        this.frequency = frequency;
        this.transportStreamId = transportStreamId;
    }

    /**
     * Returns the frequency.
     *
     * @return the frequency in kHz
     */
    public int getFrequency() {
        return frequency;
    }

    /**
     * Returns the transport stream id.
     *
     * @return the transport stream id
     */
    public int getTransportStreamId() {
        return transportStreamId;
    }

    /**
     * Sets what a tuner measures while locked on the multiplex.
     *
     * @param quality signal quality in percent
     * @param ber     bit error rate
     */
    public void setSignal(int quality, int ber) {
        this.signalQuality = quality;
        this.bitErrorRate = ber;
    }

    /**
     * Returns the signal quality a tuner measures while locked on the multiplex.
     *
     * @return the signal quality in percent
     */
    public int getSignalQuality() {
        return signalQuality;
    }

    /**
     * Returns the bit error rate a tuner measures while locked on the multiplex.
     *
     * @return the bit error rate
     */
    public int getBitErrorRate() {
        return bitErrorRate;
    }

    /**
     * Adds a program.
     *
     * @param number program number
     * @param pmtPid PID of its program map table
     * @param pcrPid its PCR PID, -1 if none
     * @return the program, to add streams to
     */
    public Program addProgram(int number, int pmtPid, int pcrPid) {
        Program program = new Program(number, pmtPid, pcrPid);
        programs.add(program);
        return program;
    }

    /**
     * Adds an elementary stream to a program of the multiplex.
     *
     * @param programNumber number of a program added before
     * @param type          stream type
     * @param pid           elementary PID
     * @param language      ISO 639 language code, null if none
     * @return the stream, or null if there is no such program
     */
    public Stream addStream(int programNumber, int type, int pid, String language) {
        Program program = findProgram(programNumber);
        if (program == null) {
            return null;
        }
        Stream stream = new Stream(type, pid, language);
        program.streams.add(stream);
        return stream;
    }

    /**
     * Adds a virtual channel.
     *
     * @param channel the channel
     */
    public void addChannel(Channel channel) {
        channels.add(channel);
    }

    /**
     * Adds a guide event; its event id is the next free one of its source.
     *
     * @param event the event
     */
    public void addEvent(GuideEvent event) {
        int id = 1;
        for (int i = 0; i < events.size(); i++) {
            GuideEvent other = (GuideEvent) events.get(i);
            if (other.sourceId == event.sourceId && other.eventId >= id) {
                id = other.eventId + 1;
            }
        }
        event.eventId = id;
        events.add(event);
    }

    /**
     * Returns the programs.
     *
     * @return the programs, as Program
     */
    public Vector getPrograms() {
        return programs;
    }

    /**
     * Returns the virtual channels.
     *
     * @return the channels, as Channel
     */
    public Vector getChannels() {
        return channels;
    }

    /**
     * Tells whether the multiplex carries ATSC PSIP (a channel table, MGT and STT):
     * true when it has virtual channels.
     *
     * @return true with PSIP
     */
    public boolean hasPsip() {
        return !channels.isEmpty();
    }

    /**
     * Finds a program.
     *
     * @param number program number
     * @return the program, or null
     */
    public Program findProgram(int number) {
        for (int i = 0; i < programs.size(); i++) {
            Program program = (Program) programs.get(i);
            if (program.number == number) {
                return program;
            }
        }
        return null;
    }

    /**
     * Finds an elementary stream by its PID.
     *
     * @param pid elementary PID
     * @return the stream, or null
     */
    public Stream findStream(int pid) {
        for (int i = 0; i < programs.size(); i++) {
            Vector streams = ((Program) programs.get(i)).streams;
            for (int j = 0; j < streams.size(); j++) {
                Stream stream = (Stream) streams.get(j);
                if (stream.pid == pid) {
                    return stream;
                }
            }
        }
        return null;
    }

    /**
     * Finds a virtual channel of this multiplex by its source id.
     *
     * @param sourceId source id
     * @return the channel, or null
     */
    public Channel findChannel(int sourceId) {
        for (int i = 0; i < channels.size(); i++) {
            Channel channel = (Channel) channels.get(i);
            if (channel.sourceId == sourceId && channel.transportStreamId == transportStreamId) {
                return channel;
            }
        }
        return null;
    }

    /**
     * Finds a guide event.
     *
     * @param sourceId source id
     * @param eventId  event id
     * @return the event, or null
     */
    public GuideEvent findEvent(int sourceId, int eventId) {
        for (int i = 0; i < events.size(); i++) {
            GuideEvent event = (GuideEvent) events.get(i);
            if (event.sourceId == sourceId && event.eventId == eventId) {
                return event;
            }
        }
        return null;
    }

    /**
     * Returns the guide block an event is in at a time: -1 when it has ended or is more
     * than 128 blocks ahead.
     *
     * @param event the event
     * @param now   the time, in milliseconds since 1970
     * @return the block number, or -1
     */
    public static int blockOf(GuideEvent event, long now) {
        if (event.start + event.seconds * 1000L <= now) {
            return -1;
        }
        long firstBlock = now - now % BLOCK_MILLIS;
        long block = (event.start - firstBlock) / BLOCK_MILLIS;
        if (event.start < firstBlock) {
            block = 0;
        }
        return block < 128 ? (int) block : -1;
    }

    /**
     * Returns the events of a channel of this multiplex in one guide block.
     *
     * @param sourceId source id of the channel
     * @param block    guide block
     * @param now      the time, in milliseconds since 1970
     * @return the events, as GuideEvent, in start order
     */
    public Vector eventsIn(int sourceId, int block, long now) {
        Vector found = new Vector();
        if (findChannel(sourceId) == null) {
            return found;
        }
        for (int i = 0; i < events.size(); i++) {
            GuideEvent event = (GuideEvent) events.get(i);
            if (event.sourceId == sourceId && blockOf(event, now) == block) {
                int at = found.size();
                while (at > 0 && ((GuideEvent) found.get(at - 1)).start > event.start) {
                    at--;
                }
                found.insertElementAt(event, at);
            }
        }
        return found;
    }

    /**
     * Returns how many guide blocks the events of this multiplex's channels fill.
     *
     * @param now the time, in milliseconds since 1970
     * @return the number of blocks, 0 without events
     */
    public int blockCount(long now) {
        int count = 0;
        for (int i = 0; i < events.size(); i++) {
            GuideEvent event = (GuideEvent) events.get(i);
            int block = blockOf(event, now);
            if (block >= count && findChannel(event.sourceId) != null) {
                count = block + 1;
            }
        }
        return count;
    }
}

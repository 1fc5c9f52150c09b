// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.events.MFReaderEvent;
import com.fenrovex.eejni.common.util.MFReaderException;
import com.fenrovex.eejni.common.util.Multiplex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Vector;

/**
 * The media file reader of the device: it connects to a local MPEG file ("file:" URL or a
 * path) and feeds a demultiplexer from it. On connecting it reads the file: an MPEG
 * transport stream (188-byte packets, or 192-byte packets with a time code as in AVCHD
 * files) gives its programs and streams from its PAT and PMTs ({@link #getMultiplex()}) and
 * its duration from the first and last PCR (or PTS): that of the program whose PCR PID the
 * demultiplexer it feeds decodes, else of the first program read; an MPEG program stream
 * gives its duration from the first and last pack clock. The bit rate is the file size
 * over the duration.
 * <p>
 * start, pause, resume and stop keep the reading state (0 stopped, 1 reading, 2 paused) and
 * post a {@link MFReaderEvent} with the new state to the device queue of {@link IfInit}.
 * Error codes of {@link MFReaderException}: 1 no such file, 2 not an MPEG file, 3 not
 * connected, 4 wrong state, 5 time out of the file.
 */
public class MFReader {

    /** Bytes read at each end of the file. */
    private static final int WINDOW = 4 * 1024 * 1024;

    /** The file, null once disconnected. */
    private File file;

    /** Programs and streams of a transport stream file. */
    private Multiplex multiplex;

    /** Duration in nanoseconds, -1 if the file gives none. */
    private long duration = -1;

    /** Duration in nanoseconds (Long) of each program with a clock, by Integer PCR PID. */
    private HashMap durations = new HashMap();

    /** PCR PID the demultiplexer fed by the reader decodes, -1 before it decodes one. */
    private int playedPcrPid = -1;

    /** Reading state: 0 stopped, 1 reading, 2 paused. */
    private int state = 0;

    /** Play position in nanoseconds. */
    private long playTime = 0;

    /**
     * Creates the reader of a file that was read.
     *
     * @param file the file
     */
    private MFReader(File file) {
        this.file = file;
    }

    /**
     * Connects a reader to a file and reads its programs and timing.
     *
     * @param url      "file:" URL or path of the file
     * @param protocol protocol of the URL, as the caller numbers it
     * @param fileType 1 MPEG, 0 AVCHD
     * @return the reader
     * @throws MFReaderException if the file does not exist or is no MPEG file
     */
    public static MFReader connectFile(String url, int protocol, int fileType) throws MFReaderException {
        File file = new File(path(url));
        if (!file.isFile()) {
            throw new MFReaderException("no such file: " + url, 1);
        }
        MFReader reader = new MFReader(file);
        try {
            reader.read();
        } catch (IOException e) {
            throw new MFReaderException("cannot read " + file + ": " + e.getMessage(), 1);
        }
        return reader;
    }

    /**
     * Disconnects the reader from its file.
     *
     * @throws MFReaderException if it is not connected
     */
    public synchronized void disconnectFile() throws MFReaderException {
        checkConnected();
        if (state != 0) {
            state = 0;
            IfInit.postDeviceEvent(new MFReaderEvent(state));
        }
        file = null;
        multiplex = null;
    }

    /**
     * Returns the duration of the file.
     *
     * @return the duration in nanoseconds, -1 if the file gives none
     * @throws MFReaderException if the reader is not connected
     */
    public synchronized long getDuration() throws MFReaderException {
        checkConnected();
        return playedDuration();
    }

    /**
     * Returns the bit rate of the file: its size over its duration.
     *
     * @return bits per second, -1 if the file gives no duration
     * @throws MFReaderException if the reader is not connected
     */
    public synchronized long getBitRate() throws MFReaderException {
        checkConnected();
        if (playedDuration() <= 0) {
            return -1;
        }
        return (long) (file.length() * 8.0 * 1000000000.0 / playedDuration());
    }

    /**
     * Moves the play position.
     *
     * @param time the position in nanoseconds
     * @throws MFReaderException if the reader is not connected or the time is out of the file
     */
    public synchronized void setPlayTime(long time) throws MFReaderException {
        checkConnected();
        if (time < 0 || (playedDuration() >= 0 && time > playedDuration())) {
            throw new MFReaderException("time " + time + " ns is out of the file", 5);
        }
        playTime = time;
    }

    /**
     * Starts reading.
     *
     * @throws MFReaderException if the reader is not connected
     */
    public synchronized void startFileRead() throws MFReaderException {
        checkConnected();
        change(1);
    }

    /**
     * Pauses reading.
     *
     * @throws MFReaderException if the reader is not reading
     */
    public synchronized void pauseFileRead() throws MFReaderException {
        checkConnected();
        if (state != 1) {
            throw new MFReaderException("not reading", 4);
        }
        change(2);
    }

    /**
     * Resumes paused reading.
     *
     * @throws MFReaderException if the reader is not paused
     */
    public synchronized void resumeFileRead() throws MFReaderException {
        checkConnected();
        if (state != 2) {
            throw new MFReaderException("not paused", 4);
        }
        change(1);
    }

    /**
     * Stops reading; the play position goes back to the start.
     *
     * @throws MFReaderException if the reader is not connected
     */
    public synchronized void stopFileRead() throws MFReaderException {
        checkConnected();
        playTime = 0;
        change(0);
    }

    /**
     * Returns the programs and streams of the file, read from its PAT and PMTs.
     *
     * @return the multiplex (frequency 0), null when disconnected; a file with no PAT gives
     *         one without programs
     */
    public synchronized Multiplex getMultiplex() {
        return multiplex;
    }

    /**
     * Told by the demultiplexer the reader feeds which PCR PID it decodes: the played
     * program's.
     *
     * @param pcrPid the PID
     */
    synchronized void setPlayedPcrPid(int pcrPid) {
        playedPcrPid = pcrPid;
    }

    /**
     * Returns the duration of the played program, else that of the file.
     *
     * @return nanoseconds, -1 if none is known
     */
    private long playedDuration() {
        Long played = (Long) durations.get(new Integer(playedPcrPid));
        return played != null ? played.longValue() : duration;
    }

    /**
     * Sets the reading state and posts the event.
     *
     * @param newState the state
     */
    private void change(int newState) {
        state = newState;
        IfInit.postDeviceEvent(new MFReaderEvent(state));
    }

    /**
     * Checks that the reader is connected.
     *
     * @throws MFReaderException if it is not
     */
    private void checkConnected() throws MFReaderException {
        if (file == null) {
            throw new MFReaderException("not connected to a file", 3);
        }
    }

    /**
     * Turns a "file:" URL into a path; other text is a path already.
     *
     * @param url the URL or path
     * @return the path
     * @throws MFReaderException for another protocol
     */
    private static String path(String url) throws MFReaderException {
        if (url == null) {
            throw new MFReaderException("no file", 1);
        }
        String path = url;
        if (path.startsWith("file:")) {
            path = path.substring(5);
            if (path.startsWith("//")) {
                path = path.substring(2);
            }
        } else if (path.indexOf("://") > 0) {
            throw new MFReaderException("only local files can be read: " + url, 1);
        }
        return path;
    }

    /**
     * Reads the programs and timing of the file.
     *
     * @throws IOException if the file cannot be read
     * @throws MFReaderException if it is no MPEG file
     */
    private void read() throws IOException, MFReaderException {
        RandomAccessFile in = new RandomAccessFile(file, "r");
        try {
            long length = in.length();
            byte[] head = new byte[(int) Math.min(length, WINDOW)];
            in.readFully(head);
            byte[] tail = head;
            if (length > WINDOW) {
                tail = new byte[WINDOW];
                in.seek(length - WINDOW);
                in.readFully(tail);
            }
            int stride = packetSize(head);
            if (stride > 0) {
                readTransportStream(head, tail, stride, stride == 192 ? 4 : 0);
            } else if (head.length >= 4 && (head[0] & 0xFF) == 0 && (head[1] & 0xFF) == 0
                       && (head[2] & 0xFF) == 1 && (head[3] & 0xFF) == 0xBA) {
                multiplex = new Multiplex(0, 0);
                long first = packClock(head, true);
                long last = packClock(tail, false);
                if (first >= 0 && last >= 0) {
                    duration = ticks(last - first, 90000);
                }
            } else {
                throw new MFReaderException(file + " is no MPEG transport or program stream", 2);
            }
        } finally {
            in.close();
        }
    }

    /**
     * Finds the packet size of a transport stream.
     *
     * @param data the start of the file
     * @return 188, 192, or 0 if the data is no transport stream
     */
    private static int packetSize(byte[] data) {
        int[] sizes = {188, 192};
        for (int i = 0; i < sizes.length; i++) {
            int sync = sizes[i] == 192 ? 4 : 0;
            int packets = 0;
            for (int at = sync; at < data.length && packets < 5; at += sizes[i]) {
                if ((data[at] & 0xFF) != 0x47) {
                    packets = -1;
                    break;
                }
                packets++;
            }
            if (packets > 0) {
                return sizes[i];
            }
        }
        return 0;
    }

    /**
     * Reads the PAT, the PMTs and the clock of a transport stream.
     *
     * @param head   the start of the file
     * @param tail   the end of the file
     * @param stride packet size
     * @param offset bytes before each packet's sync byte
     */
    private void readTransportStream(byte[] head, byte[] tail, int stride, int offset) {
        HashMap sections = new HashMap();
        HashMap pmtPids = new HashMap();
        Vector patOrder = new Vector();
        byte[] pat = null;
        for (int at = offset; at + 188 <= head.length; at += stride) {
            int pid = pid(head, at);
            boolean wanted = pid == 0 ? pat == null : pmtPids.containsKey(new Integer(pid));
            if (!wanted) {
                continue;
            }
            byte[] section = collect(sections, head, at, pid);
            if (section == null) {
                continue;
            }
            if (pid == 0 && (section[0] & 0xFF) == 0x00) {
                pat = section;
                int tsid = ((section[3] & 0xFF) << 8) | (section[4] & 0xFF);
                multiplex = new Multiplex(0, tsid);
                int end = 3 + sectionLength(section) - 4;
                for (int i = 8; i + 4 <= end; i += 4) {
                    int program = ((section[i] & 0xFF) << 8) | (section[i + 1] & 0xFF);
                    int pmtPid = ((section[i + 2] & 0x1F) << 8) | (section[i + 3] & 0xFF);
                    if (program != 0) {
                        pmtPids.put(new Integer(pmtPid), new Integer(program));
                        patOrder.add(new Integer(program));
                    }
                }
            } else if ((section[0] & 0xFF) == 0x02) {
                readPmt(section, pid);
                pmtPids.remove(new Integer(pid));
            }
            if (pat != null && pmtPids.isEmpty()) {
                break;
            }
        }
        if (multiplex == null) {
            multiplex = new Multiplex(0, 0);
        }
        int pcrPid = -1;
        Vector programs = multiplex.getPrograms();
        // the programs in the order of the PAT, as the device delivers it
        for (int i = patOrder.size() - 1; i >= 0; i--) {
            Multiplex.Program program = multiplex.findProgram(((Integer) patOrder.get(i)).intValue());
            if (program != null) {
                programs.remove(program);
                programs.insertElementAt(program, 0);
            }
        }
        if (!programs.isEmpty()) {
            pcrPid = ((Multiplex.Program) programs.get(0)).pcrPid;
        }
        for (int i = 0; i < programs.size(); i++) {
            int programPcr = ((Multiplex.Program) programs.get(i)).pcrPid;
            long first = clock(head, stride, offset, programPcr, true);
            long last = clock(tail, stride, offset, programPcr, false);
            if (programPcr >= 0 && first >= 0 && last >= 0) {
                durations.put(new Integer(programPcr), new Long(ticks(last - first, 27000000)));
            }
        }
        long first = clock(head, stride, offset, pcrPid, true);
        long last = clock(tail, stride, offset, pcrPid, false);
        if (first >= 0 && last >= 0) {
            duration = ticks(last - first, 27000000);
        } else {
            first = pts(head, stride, offset, true);
            last = pts(tail, stride, offset, false);
            if (first >= 0 && last >= 0) {
                duration = ticks(last - first, 90000);
            }
        }
    }

    /**
     * Adds a program and its streams from a PMT section.
     *
     * @param section the section
     * @param pmtPid  the PID it came on
     */
    private void readPmt(byte[] section, int pmtPid) {
        int program = ((section[3] & 0xFF) << 8) | (section[4] & 0xFF);
        int pcrPid = ((section[8] & 0x1F) << 8) | (section[9] & 0xFF);
        int infoLength = ((section[10] & 0x0F) << 8) | (section[11] & 0xFF);
        if (multiplex.findProgram(program) != null) {
            return;
        }
        multiplex.addProgram(program, pmtPid, pcrPid == 0x1FFF ? -1 : pcrPid);
        int end = 3 + sectionLength(section) - 4;
        int at = 12 + infoLength;
        while (at + 5 <= end) {
            int type = section[at] & 0xFF;
            int pid = ((section[at + 1] & 0x1F) << 8) | (section[at + 2] & 0xFF);
            int esLength = ((section[at + 3] & 0x0F) << 8) | (section[at + 4] & 0xFF);
            String language = null;
            int d = at + 5;
            while (d + 2 <= at + 5 + esLength && d + 2 <= section.length) {
                int tag = section[d] & 0xFF;
                int length = section[d + 1] & 0xFF;
                if (tag == 0x0A && length >= 3 && d + 5 <= section.length) {
                    language = new String(new char[] {(char) (section[d + 2] & 0xFF), (char) (section[d + 3] & 0xFF),
                                                      (char) (section[d + 4] & 0xFF)});
                }
                d += 2 + length;
            }
            multiplex.addStream(program, type, pid, language);
            at += 5 + esLength;
        }
    }

    /**
     * Adds the payload of a packet to the section being gathered on its PID.
     *
     * @param sections sections being gathered, ByteArrayOutputStream by Integer PID
     * @param data     the data
     * @param at       where the packet's sync byte is
     * @param pid      the packet's PID
     * @return the whole section when this packet completes it, else null
     */
    private static byte[] collect(HashMap sections, byte[] data, int at, int pid) {
        int start = payloadStart(data, at);
        if (start < 0) {
            return null;
        }
        Integer key = new Integer(pid);
        boolean unitStart = (data[at + 1] & 0x40) != 0;
        ByteArrayOutputStream buffer = (ByteArrayOutputStream) sections.get(key);
        if (unitStart) {
            start += 1 + (data[start] & 0xFF);
            buffer = new ByteArrayOutputStream();
            sections.put(key, buffer);
        }
        if (buffer == null || start >= at + 188) {
            return null;
        }
        buffer.write(data, start, at + 188 - start);
        byte[] gathered = buffer.toByteArray();
        if (gathered.length >= 3 && gathered.length >= 3 + sectionLength(gathered)) {
            sections.remove(key);
            byte[] section = new byte[3 + sectionLength(gathered)];
            System.arraycopy(gathered, 0, section, 0, section.length);
            return section.length >= 12 ? section : null;
        }
        return null;
    }

    /**
     * Finds the first clock reference (27 MHz) in the data, or the last.
     *
     * @param data   the data
     * @param stride packet size
     * @param offset bytes before each packet's sync byte
     * @param pcrPid PID carrying the PCR, -1 for any
     * @param first  true for the first, false for the last
     * @return the PCR, -1 if none
     */
    private static long clock(byte[] data, int stride, int offset, int pcrPid, boolean first) {
        long found = -1;
        for (int at = firstPacket(data, stride, offset); at + 188 <= data.length; at += stride) {
            if ((data[at] & 0xFF) != 0x47 || (pcrPid >= 0 && pid(data, at) != pcrPid)) {
                continue;
            }
            boolean adaptation = (data[at + 3] & 0x20) != 0;
            if (adaptation && (data[at + 4] & 0xFF) >= 7 && (data[at + 5] & 0x10) != 0) {
                long base = ((long) (data[at + 6] & 0xFF) << 25) | ((data[at + 7] & 0xFF) << 17)
                            | ((data[at + 8] & 0xFF) << 9) | ((data[at + 9] & 0xFF) << 1)
                            | ((data[at + 10] & 0xFF) >> 7);
                int extension = ((data[at + 10] & 0x01) << 8) | (data[at + 11] & 0xFF);
                found = base * 300 + extension;
                if (first) {
                    return found;
                }
            }
        }
        return found;
    }

    /**
     * Finds the first presentation time stamp (90 kHz) in the data, or the last.
     *
     * @param data   the data
     * @param stride packet size
     * @param offset bytes before each packet's sync byte
     * @param first  true for the first, false for the last
     * @return the PTS, -1 if none
     */
    private static long pts(byte[] data, int stride, int offset, boolean first) {
        long found = -1;
        for (int at = firstPacket(data, stride, offset); at + 188 <= data.length; at += stride) {
            if ((data[at] & 0xFF) != 0x47 || (data[at + 1] & 0x40) == 0) {
                continue;
            }
            int p = payloadStart(data, at);
            if (p < 0 || p + 14 > at + 188) {
                continue;
            }
            if ((data[p] & 0xFF) == 0 && (data[p + 1] & 0xFF) == 0 && (data[p + 2] & 0xFF) == 1
                    && (data[p + 7] & 0x80) != 0) {
                found = timeStamp(data, p + 9);
                if (first) {
                    return found;
                }
            }
        }
        return found;
    }

    /**
     * Finds the first pack clock (90 kHz) of a program stream, or the last.
     *
     * @param data  the data
     * @param first true for the first, false for the last
     * @return the clock, -1 if none
     */
    private static long packClock(byte[] data, boolean first) {
        long found = -1;
        for (int at = 0; at + 10 <= data.length; at++) {
            if ((data[at] & 0xFF) != 0 || (data[at + 1] & 0xFF) != 0 || (data[at + 2] & 0xFF) != 1
                    || (data[at + 3] & 0xFF) != 0xBA) {
                continue;
            }
            int b4 = data[at + 4] & 0xFF;
            long b5 = data[at + 5] & 0xFF;
            long b6 = data[at + 6] & 0xFF;
            long b7 = data[at + 7] & 0xFF;
            long b8 = data[at + 8] & 0xFF;
            if ((b4 & 0xC0) == 0x40) {
                found = ((long) ((b4 >> 3) & 7) << 30) | ((long) (b4 & 3) << 28) | (b5 << 20)
                        | (((b6 >> 3) & 0x1F) << 15) | ((b6 & 3) << 13) | (b7 << 5) | ((b8 >> 3) & 0x1F);
            } else if ((b4 & 0xF0) == 0x20) {
                found = ((long) ((b4 >> 1) & 7) << 30) | (b5 << 22) | ((b6 >> 1) << 15) | (b7 << 7) | (b8 >> 1);
            } else {
                continue;
            }
            if (first) {
                return found;
            }
        }
        return found;
    }

    /**
     * Reads a 33-bit time stamp of a PES header.
     *
     * @param data the data
     * @param at   where its five bytes start
     * @return the time stamp
     */
    private static long timeStamp(byte[] data, int at) {
        return ((long) ((data[at] >> 1) & 0x07) << 30) | ((long) (data[at + 1] & 0xFF) << 22)
               | ((long) ((data[at + 2] & 0xFF) >> 1) << 15) | ((long) (data[at + 3] & 0xFF) << 7)
               | ((data[at + 4] & 0xFF) >> 1);
    }

    /**
     * Turns a clock difference into nanoseconds; a clock that wrapped round counts on.
     *
     * @param delta     the difference
     * @param frequency ticks per second
     * @return nanoseconds
     */
    private static long ticks(long delta, long frequency) {
        if (delta < 0) {
            delta += (1L << 33) * (frequency == 27000000 ? 300 : 1);
        }
        return (long) (delta * (1000000000.0 / frequency));
    }

    /**
     * Finds the first packet of data that may start inside a packet.
     *
     * @param data   the data
     * @param stride packet size
     * @param offset bytes before each packet's sync byte
     * @return where its sync byte is
     */
    private static int firstPacket(byte[] data, int stride, int offset) {
        for (int at = offset; at < stride + offset && at + stride < data.length; at++) {
            if ((data[at] & 0xFF) == 0x47 && (data[at + stride] & 0xFF) == 0x47) {
                return at;
            }
        }
        return offset;
    }

    /**
     * Returns the PID of a packet.
     *
     * @param data the data
     * @param at   where the packet's sync byte is
     * @return the PID
     */
    private static int pid(byte[] data, int at) {
        return ((data[at + 1] & 0x1F) << 8) | (data[at + 2] & 0xFF);
    }

    /**
     * Finds where the payload of a packet starts.
     *
     * @param data the data
     * @param at   where the packet's sync byte is
     * @return the payload's first byte, -1 if the packet has none
     */
    private static int payloadStart(byte[] data, int at) {
        int control = (data[at + 3] >> 4) & 0x03;
        if ((control & 0x01) == 0) {
            return -1;
        }
        int start = at + 4;
        if ((control & 0x02) != 0) {
            start += 1 + (data[at + 4] & 0xFF);
        }
        return start < at + 188 ? start : -1;
    }

    /**
     * Returns the section length field of a section.
     *
     * @param section the section, from its table id
     * @return the bytes after the length field
     */
    private static int sectionLength(byte[] section) {
        return ((section[1] & 0x0F) << 8) | (section[2] & 0xFF);
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The description of the stand-in device: what hardware it has and what its antenna
 * receives. It is one plain text file, named by the system property {@code eejni.device},
 * read once on first use; without the property the device has its default hardware and
 * receives nothing.
 * <p>
 * One record a line. The first word is the kind of the record, the words after it are its
 * values. Words are separated by blanks; a word in double quotes may hold blanks, also
 * after a key ({@code name="Channel Seven"}). Blank lines and lines starting with
 * {@code #} are skipped. Numbers are decimal or hex ({@code 0x31}). Values in brackets
 * below may be left out; they are written as key=value words after the others.
 * <pre>
 * tuner &lt;id&gt; &lt;type&gt;...        a tuner and the modes it supports (1 satellite,
 *                               2 cable, 3 terrestrial, 4 analog); none: tuner 0, mode 3
 * demuxes &lt;count&gt;              demultiplexers 0 .. count-1; none: 2
 * decoders &lt;video&gt; &lt;audio&gt;     video and audio decoders; none: 1 and 1
 * mux &lt;kHz&gt; &lt;ts id&gt; [quality=&lt;percent&gt;] [ber=&lt;rate&gt;]
 *                               a multiplex on the air; the program and channel lines
 *                               after it, up to the next mux, are its own
 * program &lt;number&gt; &lt;PMT PID&gt; &lt;PCR PID&gt;
 * stream &lt;type&gt; &lt;PID&gt; &lt;language or -&gt; [name="..."] [size=&lt;width&gt;x&lt;height&gt;]
 *                               an elementary stream of the program above it
 *                               (type 0x02 MPEG-2 video, 0x81 AC-3 audio, ...)
 * channel &lt;major.minor&gt; &lt;short name&gt; &lt;service type&gt; &lt;source id&gt; &lt;program&gt;
 *         [ts=&lt;ts id&gt;] [name="long name"] [text="description"]
 *         [shifted=&lt;minutes&gt;:&lt;major.minor&gt;,...]
 *                               a virtual channel of the mux above it (service type
 *                               1 analog, 2 digital TV, 3 radio, 4 data); ts defaults to
 *                               the mux's own
 * event &lt;source id&gt; &lt;start&gt; &lt;minutes&gt; &lt;title&gt; [text="description"]
 *       [rating=&lt;dimension&gt;:&lt;level&gt;,...] [region=&lt;rating region, default 1&gt;]
 *       [genre=&lt;code&gt;,...] [audio=&lt;AC-3 channels&gt;] [cc=&lt;service&gt;:&lt;language&gt;,...]
 *                               a guide event of the channel with that source id;
 *                               start is in minutes from the moment the file is read
 *                               (negative: the event is running), so the guide is always
 *                               current; a cc service 0 is analog (line 21)
 * headphone [&lt;ms&gt;]              headphones are plugged in that many milliseconds
 *                               after the start (see OSDAudio)
 * flash &lt;key&gt; &lt;value&gt;           a value the flash storage (PersistentData) ships
 *                               with; a value stored under the key replaces it
 * usb ...                       USB devices: read by USBDeviceHandler, which documents
 *                               its own values
 * </pre>
 * Other helpers read any kind with {@link #records(String)}.
 */
public final class DeviceDescription {

    /** Every record in file order, as String[] whose first word is the kind. */
    private static Vector lines = null;

    /** The multiplexes, as Multiplex. */
    private static Vector multiplexes = new Vector();

    /** Not to be created. */
    private DeviceDescription() {
    }

    /**
     * Returns the values of every record of one kind, in file order.
     *
     * @param kind the first word of the records
     * @return the words after the kind, one String[] a record
     */
    public static synchronized Vector records(String kind) {
        load();
        Vector found = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            String[] words = (String[]) lines.get(i);
            if (words[0].equals(kind)) {
                String[] values = new String[words.length - 1];
                System.arraycopy(words, 1, values, 0, values.length);
                found.add(values);
            }
        }
        return found;
    }

    /**
     * Returns the multiplexes the antenna receives.
     *
     * @return the multiplexes, as Multiplex
     */
    public static synchronized Vector multiplexes() {
        load();
        return multiplexes;
    }

    /**
     * Finds the multiplex on a frequency.
     *
     * @param frequency frequency in kHz
     * @return the multiplex, or null when nothing is on the air there
     */
    public static synchronized Multiplex findMultiplex(int frequency) {
        load();
        for (int i = 0; i < multiplexes.size(); i++) {
            Multiplex mux = (Multiplex) multiplexes.get(i);
            if (mux.getFrequency() == frequency) {
                return mux;
            }
        }
        return null;
    }

    /**
     * Reads a number of the description: decimal, or hex with 0x.
     *
     * @param word the word
     * @return its value
     * @throws NumberFormatException if the word is no number
     */
    public static int number(String word) {
        String text = word.trim();
        boolean negative = text.startsWith("-");
        if (negative) {
            text = text.substring(1);
        }
        int value;
        if (text.startsWith("0x") || text.startsWith("0X")) {
            value = Integer.parseInt(text.substring(2), 16);
        } else {
            value = Integer.parseInt(text);
        }
        return negative ? -value : value;
    }

    /**
     * Reads a count from the first value of a record kind.
     *
     * @param kind         the record kind
     * @param index        which value
     * @param defaultValue the count without such a record
     * @return the count
     */
    public static int count(String kind, int index, int defaultValue) {
        Vector found = records(kind);
        if (found.isEmpty()) {
            return defaultValue;
        }
        String[] values = (String[]) found.get(0);
        try {
            return number(values[index]);
        } catch (RuntimeException e) {
            System.out.println("eejni: bad " + kind + " record, using " + defaultValue);
            return defaultValue;
        }
    }

    /** Reads the file once. */
    private static void load() {
        if (lines != null) {
            return;
        }
        lines = new Vector();
        String path = System.getProperty("eejni.device");
        if (path == null) {
            System.out.println("eejni: no device description (system property eejni.device)");
            return;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] words = split(line);
                if (words.length > 0) {
                    lines.add(words);
                }
            }
        } catch (IOException e) {
            System.out.println("eejni: cannot read the device description " + path + ": " + e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing more to read
                }
            }
        }
        build(System.currentTimeMillis() / 60000 * 60000);
    }

    /**
     * Splits a line into words; double quotes keep blanks in a word and are dropped.
     *
     * @param line the line
     * @return the words
     */
    private static String[] split(String line) {
        Vector words = new Vector();
        StringBuffer word = new StringBuffer();
        boolean quoted = false;
        boolean inWord = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
                inWord = true;
            } else if (!quoted && Character.isWhitespace(c)) {
                if (inWord) {
                    words.add(word.toString());
                    word.setLength(0);
                    inWord = false;
                }
            } else {
                word.append(c);
                inWord = true;
            }
        }
        if (inWord) {
            words.add(word.toString());
        }
        return (String[]) words.toArray(new String[words.size()]);
    }

    /**
     * Builds the multiplexes from the records.
     *
     * @param base the moment event starts count from, in milliseconds since 1970
     */
    private static void build(long base) {
        Multiplex mux = null;
        int program = -1;
        Vector events = new Vector();
        for (int i = 0; i < lines.size(); i++) {
            String[] words = (String[]) lines.get(i);
            String kind = words[0];
            try {
                if (kind.equals("mux")) {
                    mux = new Multiplex(number(words[1]), number(words[2]));
                    mux.setSignal(number(option(words, "quality", "100")), number(option(words, "ber", "0")));
                    multiplexes.add(mux);
                    program = -1;
                } else if (kind.equals("program") && mux != null) {
                    program = mux.addProgram(number(words[1]), number(words[2]), number(words[3])).number;
                } else if (kind.equals("stream") && mux != null) {
                    String language = words[3].equals("-") ? null : words[3];
                    Multiplex.Stream stream = mux.addStream(program, number(words[1]), number(words[2]), language);
                    if (stream != null) {
                        stream.name = option(words, "name", null);
                        String size = option(words, "size", null);
                        if (size != null) {
                            int x = size.indexOf('x');
                            stream.width = number(size.substring(0, x));
                            stream.height = number(size.substring(x + 1));
                        }
                    }
                } else if (kind.equals("channel") && mux != null) {
                    mux.addChannel(channel(words, mux));
                } else if (kind.equals("event")) {
                    events.add(event(words, base));
                } else if (mux == null && (kind.equals("program") || kind.equals("stream")
                                           || kind.equals("channel"))) {
                    System.out.println("eejni: device description: " + kind + " before any mux");
                }
            } catch (RuntimeException e) {
                System.out.println("eejni: device description: bad " + kind + " record: " + e);
            }
        }
        for (int i = 0; i < events.size(); i++) {
            Multiplex.GuideEvent event = (Multiplex.GuideEvent) events.get(i);
            for (int m = 0; m < multiplexes.size(); m++) {
                Multiplex owner = (Multiplex) multiplexes.get(m);
                if (owner.findChannel(event.sourceId) != null) {
                    owner.addEvent(event);
                }
            }
        }
    }

    /**
     * Reads a channel record.
     *
     * @param words the record
     * @param mux   the multiplex it belongs to
     * @return the channel
     */
    private static Multiplex.Channel channel(String[] words, Multiplex mux) {
        Multiplex.Channel channel = new Multiplex.Channel();
        int[] number = channelNumber(words[1]);
        channel.major = number[0];
        channel.minor = number[1];
        channel.shortName = words[2];
        channel.serviceType = number(words[3]);
        channel.sourceId = number(words[4]);
        channel.program = number(words[5]);
        channel.transportStreamId = number(option(words, "ts", String.valueOf(mux.getTransportStreamId())));
        channel.longName = option(words, "name", null);
        channel.text = option(words, "text", null);
        String shifted = option(words, "shifted", null);
        if (shifted != null) {
            String[] copies = shifted.split(",");
            for (int i = 0; i < copies.length; i++) {
                int colon = copies[i].indexOf(':');
                int[] copy = channelNumber(copies[i].substring(colon + 1));
                channel.shifted.add(new int[] {number(copies[i].substring(0, colon)), copy[0], copy[1]});
            }
        }
        return channel;
    }

    /**
     * Reads an event record.
     *
     * @param words the record
     * @param base  the moment starts count from, in milliseconds since 1970
     * @return the event
     */
    private static Multiplex.GuideEvent event(String[] words, long base) {
        Multiplex.GuideEvent event = new Multiplex.GuideEvent();
        event.sourceId = number(words[1]);
        event.start = base + number(words[2]) * 60000L;
        event.seconds = number(words[3]) * 60;
        event.title = words[4];
        event.text = option(words, "text", null);
        event.ratingRegion = number(option(words, "region", "1"));
        event.audioChannels = number(option(words, "audio", "0"));
        String ratings = option(words, "rating", null);
        if (ratings != null) {
            String[] pairs = ratings.split(",");
            for (int i = 0; i < pairs.length; i++) {
                int colon = pairs[i].indexOf(':');
                event.ratings.add(new int[] {number(pairs[i].substring(0, colon)),
                                             number(pairs[i].substring(colon + 1))});
            }
        }
        String genres = option(words, "genre", null);
        if (genres != null) {
            String[] codes = genres.split(",");
            event.genres = new short[codes.length];
            for (int i = 0; i < codes.length; i++) {
                event.genres[i] = (short) number(codes[i]);
            }
        }
        String captions = option(words, "cc", null);
        if (captions != null) {
            String[] services = captions.split(",");
            for (int i = 0; i < services.length; i++) {
                int colon = services[i].indexOf(':');
                event.captions.add(new Object[] {new Integer(number(services[i].substring(0, colon))),
                                                 services[i].substring(colon + 1)});
            }
        }
        return event;
    }

    /**
     * Reads a channel number "major.minor".
     *
     * @param word the word
     * @return {major, minor}
     */
    private static int[] channelNumber(String word) {
        int dot = word.indexOf('.');
        if (dot < 0) {
            return new int[] {number(word), 0};
        }
        return new int[] {number(word.substring(0, dot)), number(word.substring(dot + 1))};
    }

    /**
     * Finds a key=value word of a record.
     *
     * @param words        the record
     * @param key          the key
     * @param defaultValue the value without such a word
     * @return the value
     */
    private static String option(String[] words, String key, String defaultValue) {
        for (int i = 1; i < words.length; i++) {
            if (words[i].startsWith(key + "=")) {
                return words[i].substring(key.length() + 1);
            }
        }
        return defaultValue;
    }
}

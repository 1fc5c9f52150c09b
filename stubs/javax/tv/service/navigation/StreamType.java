// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

/**
 * The kind of an elementary stream of a service. Each kind is a single
 * instance, so kinds are compared with <code>==</code>.
 */
public class StreamType {

    /** A video stream. */
    public static final StreamType VIDEO = new StreamType("VIDEO");

    /** An audio stream. */
    public static final StreamType AUDIO = new StreamType("AUDIO");

    /** A data stream. */
    public static final StreamType DATA = new StreamType("DATA");

    /** A subtitle stream. */
    public static final StreamType SUBTITLES = new StreamType("SUBTITLES");

    /** A stream of private sections. */
    public static final StreamType SECTIONS = new StreamType("SECTIONS");

    /** A stream of unknown kind. */
    public static final StreamType UNKNOWN = new StreamType("UNKNOWN");

    private final String name;

    /**
     * Creates a stream kind.
     *
     * @param name the name of the kind
     */
    protected StreamType(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this stream kind.
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}

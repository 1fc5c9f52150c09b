// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.AV;

/**
 * The audio stream an audio decoder decodes.
 */
public class AudioStreamInfo {

    /** Stream type. */
    private int streamType;

    /** PID. */
    private int pid;

    /** ISO 639 language code, or null. */
    private String language;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param streamType stream type
     * @param pid        PID
     * @param language   ISO 639 language code, or null
     */
    public AudioStreamInfo(int streamType, int pid, String language) {
        this.streamType = streamType;
        this.pid = pid;
        this.language = language;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "AudioStreamInfo[streamType=" + streamType + ", pid=" + pid + ", language=" + language + "]";
    }
}

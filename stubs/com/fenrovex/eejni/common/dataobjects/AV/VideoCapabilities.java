// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.AV;

/**
 * What the video decoders offer.
 */
public class VideoCapabilities {

    /** Number of video decoders. */
    private int channels;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param channels number of video decoders
     */
    public VideoCapabilities(int channels) {
        this.channels = channels;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "VideoCapabilities[channels=" + channels + "]";
    }
}

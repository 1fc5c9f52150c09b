// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.AV;

/**
 * What the audio decoders offer.
 */
public class AudioCapabilities {

    /** Number of audio decoders. */
    private int channels;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param channels number of audio decoders
     */
    public AudioCapabilities(int channels) {
        this.channels = channels;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "AudioCapabilities[channels=" + channels + "]";
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.AV.AudioCapabilities;
import com.fenrovex.eejni.common.dataobjects.AV.AudioStreamInfo;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.DeviceDescription;
import com.fenrovex.eejni.common.util.Multiplex;

/**
 * An audio decoder of the stand-in device. The number of audio decoders is the second
 * value of the "decoders" record of the device description (none: 1). It decodes no
 * sound: what it tells about the stream comes from the description of the stream on the
 * audio PID its demultiplexer filters.
 */
public class AVAudioChannel extends AVDecoder {

    /** Dynamic range control: mode, cut and boost as set. */
    private long[] dynamicRange = {0, 0, 0};

    /**
     * Creates an opened decoder.
     *
     * @param channelId decoder channel
     * @param openType  how it is opened
     */
    private AVAudioChannel(int channelId, int openType) {
        super(channelId, openType);
    }

    /**
     * Lists the audio decoders.
     *
     * @return the channel ids
     * @throws AVException never
     */
    public static int[] enumerateChannels() throws AVException {
        int[] ids = new int[DeviceDescription.count("decoders", 1, 1)];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i;
        }
        return ids;
    }

    /**
     * Returns what the audio decoders offer.
     *
     * @return the capability
     */
    public static AudioCapabilities getCapability() {
        return new AudioCapabilities(DeviceDescription.count("decoders", 1, 1));
    }

    /**
     * Opens an audio decoder.
     *
     * @param channelId the channel
     * @param openType  how to open it
     * @return the decoder
     * @throws AVException if there is no such decoder
     */
    public static AVAudioChannel open(int channelId, int openType) throws AVException {
        if (channelId < 0 || channelId >= DeviceDescription.count("decoders", 1, 1)) {
            throw new AVException("no audio decoder " + channelId, 1);
        }
        return new AVAudioChannel(channelId, openType);
    }

    /**
     * Returns the audio PID type of the demultiplexer.
     *
     * @return 1
     */
    protected int pidType() {
        return 1;
    }

    /**
     * Returns the audio stream being decoded.
     *
     * @return the stream, null when no audio stream is decoded
     */
    public synchronized AudioStreamInfo getAudioStreamInfo() {
        Multiplex.Stream stream = started ? stream() : null;
        if (stream == null) {
            return null;
        }
        return new AudioStreamInfo(stream.type, stream.pid, stream.language);
    }

    /**
     * Sets the dynamic range control.
     *
     * @param mode  the mode
     * @param cut   the cut factor
     * @param boost the boost factor
     */
    public synchronized void setDynamicRangeCtl(int mode, long cut, long boost) {
        dynamicRange = new long[] {mode, cut, boost};
    }
}

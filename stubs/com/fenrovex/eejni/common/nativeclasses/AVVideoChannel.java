// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.AV.PictureInfo;
import com.fenrovex.eejni.common.dataobjects.AV.VideoCapabilities;
import com.fenrovex.eejni.common.dataobjects.AV.VideoRectData;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.DeviceDescription;
import com.fenrovex.eejni.common.util.Multiplex;

/**
 * A video decoder of the stand-in device. The number of video decoders is the first
 * value of the "decoders" record of the device description (none: 1). It decodes no
 * picture: what it tells about the picture comes from the description of the stream on
 * the video PID its demultiplexer filters.
 */
public class AVVideoChannel extends AVDecoder {

    /**
     * Creates an opened decoder.
     *
     * @param channelId decoder channel
     * @param openType  how it is opened
     */
    private AVVideoChannel(int channelId, int openType) {
        super(channelId, openType);
    }

    /**
     * Lists the video decoders.
     *
     * @return the channel ids
     * @throws AVException never
     */
    public static int[] enumerateChannels() throws AVException {
        int[] ids = new int[DeviceDescription.count("decoders", 0, 1)];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i;
        }
        return ids;
    }

    /**
     * Returns what the video decoders offer.
     *
     * @return the capability
     */
    public static VideoCapabilities getCapability() {
        return new VideoCapabilities(DeviceDescription.count("decoders", 0, 1));
    }

    /**
     * Opens a video decoder.
     *
     * @param channelId the channel
     * @param openType  how to open it
     * @return the decoder
     * @throws AVException if there is no such decoder
     */
    public static AVVideoChannel open(int channelId, int openType) throws AVException {
        if (channelId < 0 || channelId >= DeviceDescription.count("decoders", 0, 1)) {
            throw new AVException("no video decoder " + channelId, 1);
        }
        return new AVVideoChannel(channelId, openType);
    }

    /**
     * Returns the video PID type of the demultiplexer.
     *
     * @return 0
     */
    protected int pidType() {
        return 0;
    }

    /**
     * Returns the picture being decoded.
     *
     * @return the picture, null when no video stream is decoded
     */
    public synchronized PictureInfo getPictureInfo() {
        Multiplex.Stream stream = started ? stream() : null;
        if (stream == null) {
            return null;
        }
        return new PictureInfo(stream.type, stream.pid, stream.width, stream.height);
    }

    /**
     * Returns the whole decoded picture area.
     *
     * @return the area, null when no video stream of known size is decoded
     */
    public synchronized VideoRectData getTotalVideoArea() {
        Multiplex.Stream stream = started ? stream() : null;
        if (stream == null || stream.width == 0) {
            return null;
        }
        return new VideoRectData(0, 0, stream.width, stream.height);
    }

    /**
     * Returns the active picture area: the whole picture, as the described streams
     * carry no bars.
     *
     * @return the area, null when no video stream of known size is decoded
     */
    public synchronized VideoRectData getActiveVideoArea() {
        return getTotalVideoArea();
    }

    /**
     * Reads the active format description of the stream.
     *
     * @return -1: the described streams carry none
     */
    public byte readAFD() {
        return -1;
    }
}

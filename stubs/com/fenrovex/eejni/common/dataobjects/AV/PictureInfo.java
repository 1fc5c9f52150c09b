// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.AV;

/**
 * The picture a video decoder decodes.
 */
public class PictureInfo {

    /** Stream type. */
    private int streamType;

    /** PID. */
    private int pid;

    /** Width in pixels, 0 if not known. */
    private int width;

    /** Height in pixels, 0 if not known. */
    private int height;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param streamType stream type
     * @param pid        PID
     * @param width      width in pixels, 0 if not known
     * @param height     height in pixels, 0 if not known
     */
    public PictureInfo(int streamType, int pid, int width, int height) {
        this.streamType = streamType;
        this.pid = pid;
        this.width = width;
        this.height = height;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "PictureInfo[streamType=" + streamType + ", pid=" + pid + ", width=" + width + ", height=" + height + "]";
    }
}

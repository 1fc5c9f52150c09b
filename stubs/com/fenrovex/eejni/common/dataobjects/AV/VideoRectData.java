// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.AV;

/**
 * A rectangle of the decoded picture.
 */
public class VideoRectData {

    /** Left edge. */
    private int x;

    /** Top edge. */
    private int y;

    /** Width. */
    private int width;

    /** Height. */
    private int height;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param x      left edge
     * @param y      top edge
     * @param width  width
     * @param height height
     */
    public VideoRectData(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "VideoRectData[x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "]";
    }
}

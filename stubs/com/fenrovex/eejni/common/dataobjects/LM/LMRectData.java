// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.LM;

/**
 * A rectangle of a plane, in pixels.
 */
public class LMRectData {

    /** Left edge. */
    private int x;

    /** Top edge. */
    private int y;

    /** Width. */
    private int width;

    /** Height. */
    private int height;

    /**
     * Creates the rectangle.
     *
     * @param x      left edge
     * @param y      top edge
     * @param width  width
     * @param height height
     */
    public LMRectData(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.JPEG;

import java.awt.Rectangle;

/**
 * A surface of the device's frame buffer as the JPEG decoder hands it out: its id, size and clip.
 */
public class DfbSurface {

    /** Id of the surface. */
    private int dfbSurfaceId;

    /** Width of the surface in pixels. */
    private int surfaceWidth;

    /** Height of the surface in pixels. */
    private int surfaceHeight;

    /** Clip of the surface. */
    private Rectangle clip;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param dfbSurfaceId  id of the surface
     * @param surfaceWidth  width of the surface in pixels
     * @param surfaceHeight height of the surface in pixels
     * @param clip          clip of the surface
     */
    public DfbSurface(int dfbSurfaceId, int surfaceWidth, int surfaceHeight, Rectangle clip) {
        this.dfbSurfaceId = dfbSurfaceId;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        this.clip = clip;
    }

    /**
     * Returns the id of the surface.
     *
     * @return the id of the surface
     */
    public int getDfbSurfaceId() {
        return dfbSurfaceId;
    }

    /**
     * Returns the width of the surface in pixels.
     *
     * @return the width of the surface in pixels
     */
    public int getSurfaceWidth() {
        return surfaceWidth;
    }

    /**
     * Returns the height of the surface in pixels.
     *
     * @return the height of the surface in pixels
     */
    public int getSurfaceHeight() {
        return surfaceHeight;
    }

    /**
     * Returns the clip of the surface.
     *
     * @return the clip of the surface
     */
    public Rectangle getClip() {
        return clip;
    }
}

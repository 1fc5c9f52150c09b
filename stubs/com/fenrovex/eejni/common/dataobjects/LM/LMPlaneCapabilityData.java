// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.LM;

/**
 * What a plane of the layer manager can do.
 */
public class LMPlaneCapabilityData {

    /** Plane type (0, 1 video, 2 graphics, 4 background). */
    private int planeType;

    /** Scan types, a bit set (1 progressive, 2 interlaced). */
    private int scanTypes;

    /** Flicker filter types, a bit set. */
    private int flickerFilters;

    /** Whether the plane shows a solid background colour. */
    private boolean bgClrSupported;

    /** Whether the plane shows a background image. */
    private boolean bgImgSupported;

    /** Whether the plane blends by an alpha value. */
    private boolean alphaSupported;

    /** Aspect ratios, null if not given. */
    private Object aspectRatios;

    /** Resolutions, null if not given. */
    private Object resolutions;

    /** View ports, null if not given. */
    private Object viewPorts;

    /**
     * Creates the description of a plane's capabilities.
     *
     * @param planeType      plane type (0, 1 video, 2 graphics, 4 background)
     * @param scanTypes      scan types, a bit set (1 progressive, 2 interlaced)
     * @param flickerFilters flicker filter types, a bit set
     * @param bgClrSupported whether the plane shows a solid background colour
     * @param bgImgSupported whether the plane shows a background image
     * @param alphaSupported whether the plane blends by an alpha value
     * @param aspectRatios   aspect ratios, null if not given
     * @param resolutions    resolutions, null if not given
     * @param viewPorts      view ports, null if not given
     */
    public LMPlaneCapabilityData(int planeType, int scanTypes, int flickerFilters, boolean bgClrSupported,
            boolean bgImgSupported, boolean alphaSupported, Object aspectRatios, Object resolutions,
            Object viewPorts) {
        this.planeType = planeType;
        this.scanTypes = scanTypes;
        this.flickerFilters = flickerFilters;
        this.bgClrSupported = bgClrSupported;
        this.bgImgSupported = bgImgSupported;
        this.alphaSupported = alphaSupported;
        this.aspectRatios = aspectRatios;
        this.resolutions = resolutions;
        this.viewPorts = viewPorts;
    }

    /**
     * Returns whether the plane shows a solid background colour.
     *
     * @return whether the plane shows a solid background colour
     */
    public boolean isBGClrSupported() {
        return bgClrSupported;
    }
}

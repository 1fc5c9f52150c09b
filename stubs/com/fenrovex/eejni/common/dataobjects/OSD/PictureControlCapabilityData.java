// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.OSD;

/**
 * Which picture controls the device has beyond brightness, contrast and colour.
 */
public class PictureControlCapabilityData {

    /** Whether sharpness can be set. */
    private boolean sharpnessCap;

    /** Whether tint can be set. */
    private boolean tintCap;

    /** Whether digital noise reduction can be set. */
    private boolean digitNoiseReductionCap;

    /** Whether colour temperature can be set. */
    private boolean colorTempCap;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param sharpnessCap           whether sharpness can be set
     * @param tintCap                whether tint can be set
     * @param digitNoiseReductionCap whether digital noise reduction can be set
     * @param colorTempCap           whether colour temperature can be set
     */
    public PictureControlCapabilityData(boolean sharpnessCap, boolean tintCap,
            boolean digitNoiseReductionCap, boolean colorTempCap) {
        this.sharpnessCap = sharpnessCap;
        this.tintCap = tintCap;
        this.digitNoiseReductionCap = digitNoiseReductionCap;
        this.colorTempCap = colorTempCap;
    }

    /**
     * Returns whether sharpness can be set.
     *
     * @return whether sharpness can be set
     */
    public boolean getIsSharpnessCap() {
        return sharpnessCap;
    }

    /**
     * Returns whether tint can be set.
     *
     * @return whether tint can be set
     */
    public boolean getIsTintCap() {
        return tintCap;
    }

    /**
     * Returns whether digital noise reduction can be set.
     *
     * @return whether digital noise reduction can be set
     */
    public boolean getIsDigitNoiseReductionCap() {
        return digitNoiseReductionCap;
    }

    /**
     * Returns whether colour temperature can be set.
     *
     * @return whether colour temperature can be set
     */
    public boolean getIsColorTempCap() {
        return colorTempCap;
    }
}

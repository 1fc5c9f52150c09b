// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.LM;

/**
 * The parameters of a plane of the layer manager: alpha, aspect ratio, background colour and
 * image, flicker filter, scan type, and the input and output rectangles. The caller fills it
 * and hands it to the plane, which keeps it.
 */
public class LMPlaneParamData {

    /** Alpha value of the plane. */
    private byte alphaValue;

    /** Aspect ratio. */
    private int aspectRatio;

    /** Background colour. */
    private int bgClr;

    /** Background image. */
    private int bgImg;

    /** Flicker filter type. */
    private int flickerFilterType;

    /** Scan type (1 progressive, 2 interlaced). */
    private int scanType;

    /** Part of the source the plane shows, null if not set. */
    private LMRectData inputRectangle;

    /** Part of the screen the plane covers, null if not set. */
    private LMRectData outputRectangle;

    /**
     * Creates empty parameters.
     */
    public LMPlaneParamData() {
    }

    /**
     * Sets the alpha value of the plane.
     *
     * @param alphaValue the alpha value
     */
    public void setAlphaValue(byte alphaValue) {
        this.alphaValue = alphaValue;
    }

    /**
     * Sets the aspect ratio.
     *
     * @param aspectRatio the aspect ratio
     */
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Sets the background colour.
     *
     * @param bgClr the background colour
     */
    public void setBGClr(int bgClr) {
        this.bgClr = bgClr;
    }

    /**
     * Sets the background image.
     *
     * @param bgImg the background image
     */
    public void setBGImg(int bgImg) {
        this.bgImg = bgImg;
    }

    /**
     * Sets the flicker filter type.
     *
     * @param flickerFilterType the flicker filter type
     */
    public void setFlickerFilterType(int flickerFilterType) {
        this.flickerFilterType = flickerFilterType;
    }

    /**
     * Sets the scan type.
     *
     * @param scanType 1 progressive, 2 interlaced
     */
    public void setScanType(int scanType) {
        this.scanType = scanType;
    }

    /**
     * Sets the part of the source the plane shows.
     *
     * @param inputRectangle the rectangle
     */
    public void setInputRectangle(LMRectData inputRectangle) {
        this.inputRectangle = inputRectangle;
    }

    /**
     * Sets the part of the screen the plane covers.
     *
     * @param outputRectangle the rectangle
     */
    public void setOutputRectangle(LMRectData outputRectangle) {
        this.outputRectangle = outputRectangle;
    }
}

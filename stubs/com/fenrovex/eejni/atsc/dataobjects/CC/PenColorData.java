// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * The pen colours of one caption string: foreground, background and edge, each colour in the
 * caption's 2-bit-per-channel RGB form.
 */
public class PenColorData {

    /** Foreground colour. */
    private byte fgcolor;

    /** Foreground opacity. */
    private byte fgopacity;

    /** Background colour. */
    private byte bgcolor;

    /** Background opacity. */
    private byte bgopacity;

    /** Edge colour. */
    private byte edgeColor;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param fgcolor   foreground colour
     * @param fgopacity foreground opacity
     * @param bgcolor   background colour
     * @param bgopacity background opacity
     * @param edgeColor edge colour
     */
    public PenColorData(byte fgcolor, byte fgopacity, byte bgcolor, byte bgopacity, byte edgeColor) {
        this.fgcolor = fgcolor;
        this.fgopacity = fgopacity;
        this.bgcolor = bgcolor;
        this.bgopacity = bgopacity;
        this.edgeColor = edgeColor;
    }

    /**
     * Returns the foreground colour.
     *
     * @return the foreground colour
     */
    public byte getFgcolor() {
        return fgcolor;
    }

    /**
     * Returns the foreground opacity.
     *
     * @return the foreground opacity
     */
    public byte getFgopacity() {
        return fgopacity;
    }

    /**
     * Returns the background colour.
     *
     * @return the background colour
     */
    public byte getBgcolor() {
        return bgcolor;
    }

    /**
     * Returns the background opacity.
     *
     * @return the background opacity
     */
    public byte getBgopacity() {
        return bgopacity;
    }

    /**
     * Returns the edge colour.
     *
     * @return the edge colour
     */
    public byte getEdgeColor() {
        return edgeColor;
    }
}

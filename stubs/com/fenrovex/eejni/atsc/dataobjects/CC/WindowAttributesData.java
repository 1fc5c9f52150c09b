// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * The attributes of a caption window: justification, directions, display effect, fill and border.
 */
public class WindowAttributesData {

    /** Justification (0 left, 1 right, 2 centre, 3 full). */
    private byte justify;

    /** Print direction. */
    private byte printdir;

    /** Scroll direction. */
    private byte scrolldir;

    /** Effect direction. */
    private byte effectdir;

    /** Display effect (0 snap, 1 fade, 2 wipe). */
    private byte displayEffect;

    /** Effect speed. */
    private byte effectSpeed;

    /** Fill colour. */
    private byte fillColor;

    /** Fill opacity. */
    private byte fillOpacity;

    /** Border type. */
    private byte borderType;

    /** Border colour. */
    private byte borderColor;

    /** Whether the attributes changed since the last row. */
    private boolean propertyChanged;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param justify         justification (0 left, 1 right, 2 centre, 3 full)
     * @param printdir        print direction
     * @param scrolldir       scroll direction
     * @param effectdir       effect direction
     * @param displayEffect   display effect (0 snap, 1 fade, 2 wipe)
     * @param effectSpeed     effect speed
     * @param fillColor       fill colour
     * @param fillOpacity     fill opacity
     * @param borderType      border type
     * @param borderColor     border colour
     * @param propertyChanged whether the attributes changed since the last row
     */
    public WindowAttributesData(byte justify, byte printdir, byte scrolldir, byte effectdir,
            byte displayEffect, byte effectSpeed, byte fillColor, byte fillOpacity, byte borderType,
            byte borderColor, boolean propertyChanged) {
        this.justify = justify;
        this.printdir = printdir;
        this.scrolldir = scrolldir;
        this.effectdir = effectdir;
        this.displayEffect = displayEffect;
        this.effectSpeed = effectSpeed;
        this.fillColor = fillColor;
        this.fillOpacity = fillOpacity;
        this.borderType = borderType;
        this.borderColor = borderColor;
        this.propertyChanged = propertyChanged;
    }

    /**
     * Returns the justification (0 left, 1 right, 2 centre, 3 full).
     *
     * @return the justification (0 left, 1 right, 2 centre, 3 full)
     */
    public byte getJustify() {
        return justify;
    }

    /**
     * Returns the print direction.
     *
     * @return the print direction
     */
    public byte getPrintdir() {
        return printdir;
    }

    /**
     * Returns the scroll direction.
     *
     * @return the scroll direction
     */
    public byte getScrolldir() {
        return scrolldir;
    }

    /**
     * Returns the effect direction.
     *
     * @return the effect direction
     */
    public byte getEffectdir() {
        return effectdir;
    }

    /**
     * Returns the display effect (0 snap, 1 fade, 2 wipe).
     *
     * @return the display effect (0 snap, 1 fade, 2 wipe)
     */
    public byte getDisplayEffect() {
        return displayEffect;
    }

    /**
     * Returns the effect speed.
     *
     * @return the effect speed
     */
    public byte getEffectSpeed() {
        return effectSpeed;
    }

    /**
     * Returns the fill colour.
     *
     * @return the fill colour
     */
    public byte getFillColor() {
        return fillColor;
    }

    /**
     * Returns the fill opacity.
     *
     * @return the fill opacity
     */
    public byte getFillOpacity() {
        return fillOpacity;
    }

    /**
     * Returns the border type.
     *
     * @return the border type
     */
    public byte getBorderType() {
        return borderType;
    }

    /**
     * Returns the border colour.
     *
     * @return the border colour
     */
    public byte getBorderColor() {
        return borderColor;
    }

    /**
     * Returns whether the attributes changed since the last row.
     *
     * @return whether the attributes changed since the last row
     */
    public boolean getpropertyChanged() {
        return propertyChanged;
    }
}

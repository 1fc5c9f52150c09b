// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * One string of a caption row: where it starts in the row, its length and its pen.
 */
public class StringPropertiesData {

    /** Column at which the string starts. */
    private byte stringStartPosition;

    /** Number of characters of the string. */
    private byte stringSize;

    /** Whether the pen colour changed with this string. */
    private boolean strColorChanged;

    /** Whether the pen attributes changed with this string. */
    private boolean strAttrChanged;

    /** Pen attributes of the string. */
    private PenAttributesData penAttributes;

    /** Pen colours of the string. */
    private PenColorData penColor;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param stringStartPosition column at which the string starts
     * @param stringSize          number of characters of the string
     * @param strColorChanged     whether the pen colour changed with this string
     * @param strAttrChanged      whether the pen attributes changed with this string
     * @param penAttributes       pen attributes of the string
     * @param penColor            pen colours of the string
     */
    public StringPropertiesData(byte stringStartPosition, byte stringSize, boolean strColorChanged,
            boolean strAttrChanged, PenAttributesData penAttributes, PenColorData penColor) {
        this.stringStartPosition = stringStartPosition;
        this.stringSize = stringSize;
        this.strColorChanged = strColorChanged;
        this.strAttrChanged = strAttrChanged;
        this.penAttributes = penAttributes;
        this.penColor = penColor;
    }

    /**
     * Returns the column at which the string starts.
     *
     * @return the column at which the string starts
     */
    public byte getStringStartPosition() {
        return stringStartPosition;
    }

    /**
     * Returns the number of characters of the string.
     *
     * @return the number of characters of the string
     */
    public byte getStringSize() {
        return stringSize;
    }

    /**
     * Returns whether the pen colour changed with this string.
     *
     * @return whether the pen colour changed with this string
     */
    public boolean getStr_color_changed() {
        return strColorChanged;
    }

    /**
     * Returns whether the pen attributes changed with this string.
     *
     * @return whether the pen attributes changed with this string
     */
    public boolean getStr_attr_changed() {
        return strAttrChanged;
    }

    /**
     * Returns the pen attributes of the string.
     *
     * @return the pen attributes of the string
     */
    public PenAttributesData getPenAttributes() {
        return penAttributes;
    }

    /**
     * Returns the pen colours of the string.
     *
     * @return the pen colours of the string
     */
    public PenColorData getPenColor() {
        return penColor;
    }
}

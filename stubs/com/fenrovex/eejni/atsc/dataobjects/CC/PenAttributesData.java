// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * The pen attributes of one caption string: font, size, offset, edge and text tag.
 */
public class PenAttributesData {

    /** Pen size (0 small, 1 standard, 2 large). */
    private byte fontSize;

    /** Font style (0 default, 1 to 7 the caption fonts). */
    private byte fontStyle;

    /** Vertical offset (0 subscript, 1 normal, 2 superscript). */
    private byte fontOffset;

    /** Character edge type. */
    private byte edgeType;

    /** Text tag. */
    private byte textTag;

    /** Space attribute. */
    private byte spaceAttribute;

    /** Italics flag. */
    private boolean italics;

    /** Underline flag. */
    private boolean underline;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param fontSize       pen size (0 small, 1 standard, 2 large)
     * @param fontStyle      font style (0 default, 1 to 7 the caption fonts)
     * @param fontOffset     vertical offset (0 subscript, 1 normal, 2 superscript)
     * @param edgeType       character edge type
     * @param textTag        text tag
     * @param spaceAttribute space attribute
     * @param italics        italics flag
     * @param underline      underline flag
     */
    public PenAttributesData(byte fontSize, byte fontStyle, byte fontOffset, byte edgeType, byte textTag,
            byte spaceAttribute, boolean italics, boolean underline) {
        this.fontSize = fontSize;
        this.fontStyle = fontStyle;
        this.fontOffset = fontOffset;
        this.edgeType = edgeType;
        this.textTag = textTag;
        this.spaceAttribute = spaceAttribute;
        this.italics = italics;
        this.underline = underline;
    }

    /**
     * Returns the pen size (0 small, 1 standard, 2 large).
     *
     * @return the pen size (0 small, 1 standard, 2 large)
     */
    public byte getFontSize() {
        return fontSize;
    }

    /**
     * Returns the font style (0 default, 1 to 7 the caption fonts).
     *
     * @return the font style (0 default, 1 to 7 the caption fonts)
     */
    public byte getFontStyle() {
        return fontStyle;
    }

    /**
     * Returns the vertical offset (0 subscript, 1 normal, 2 superscript).
     *
     * @return the vertical offset (0 subscript, 1 normal, 2 superscript)
     */
    public byte getFontOffset() {
        return fontOffset;
    }

    /**
     * Returns the character edge type.
     *
     * @return the character edge type
     */
    public byte getEdgeType() {
        return edgeType;
    }

    /**
     * Returns the text tag.
     *
     * @return the text tag
     */
    public byte getTextTag() {
        return textTag;
    }

    /**
     * Returns the space attribute.
     *
     * @return the space attribute
     */
    public byte getSpaceAttribute() {
        return spaceAttribute;
    }

    /**
     * Returns the italics flag.
     *
     * @return the italics flag
     */
    public boolean getItalics() {
        return italics;
    }

    /**
     * Returns the underline flag.
     *
     * @return the underline flag
     */
    public boolean getunderline() {
        return underline;
    }
}

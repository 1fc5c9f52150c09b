// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * One row of decoded caption text with its window: the row's characters, its strings and pens,
 * and the window's attributes and properties.
 */
public class RowInfoData {

    /** Window the row belongs to. */
    private short windowID;

    /** Row number in the window. */
    private byte rowID;

    /** Characters of the row. */
    private byte[] rowData;

    /** Number of strings in the row. */
    private byte numberOfStrings;

    /** Strings of the row. */
    private StringPropertiesData[] stringProperties;

    /** Display permission. */
    private short displayPermission;

    /** Display effect of the row. */
    private byte dispalyEffect;

    /** Whether the window scrolls. */
    private boolean scrollEnabled;

    /** Whether the row holds caption data. */
    private boolean ccFlag;

    /** Whether the window is the active one. */
    private boolean activeWindow;

    /** Attributes of the window. */
    private WindowAttributesData windowAttributes;

    /** Properties of the window. */
    private WindowPropertiesData windowProperties;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param windowID          window the row belongs to
     * @param rowID             row number in the window
     * @param rowData           characters of the row
     * @param numberOfStrings   number of strings in the row
     * @param stringProperties  strings of the row
     * @param displayPermission display permission
     * @param dispalyEffect     display effect of the row
     * @param scrollEnabled     whether the window scrolls
     * @param ccFlag            whether the row holds caption data
     * @param activeWindow      whether the window is the active one
     * @param windowAttributes  attributes of the window
     * @param windowProperties  properties of the window
     */
    public RowInfoData(short windowID, byte rowID, byte[] rowData, byte numberOfStrings,
            StringPropertiesData[] stringProperties, short displayPermission, byte dispalyEffect,
            boolean scrollEnabled, boolean ccFlag, boolean activeWindow,
            WindowAttributesData windowAttributes, WindowPropertiesData windowProperties) {
        this.windowID = windowID;
        this.rowID = rowID;
        this.rowData = rowData;
        this.numberOfStrings = numberOfStrings;
        this.stringProperties = stringProperties;
        this.displayPermission = displayPermission;
        this.dispalyEffect = dispalyEffect;
        this.scrollEnabled = scrollEnabled;
        this.ccFlag = ccFlag;
        this.activeWindow = activeWindow;
        this.windowAttributes = windowAttributes;
        this.windowProperties = windowProperties;
    }

    /**
     * Returns the window the row belongs to.
     *
     * @return the window the row belongs to
     */
    public short getWindowID() {
        return windowID;
    }

    /**
     * Returns the row number in the window.
     *
     * @return the row number in the window
     */
    public byte getRowID() {
        return rowID;
    }

    /**
     * Returns the characters of the row.
     *
     * @return the characters of the row
     */
    public byte[] getRowData() {
        return rowData;
    }

    /**
     * Returns the number of strings in the row.
     *
     * @return the number of strings in the row
     */
    public byte getNumberOfStrings() {
        return numberOfStrings;
    }

    /**
     * Returns the strings of the row.
     *
     * @return the strings of the row
     */
    public StringPropertiesData[] getStringProperties() {
        return stringProperties;
    }

    /**
     * Returns the display permission.
     *
     * @return the display permission
     */
    public short getDisplayPermission() {
        return displayPermission;
    }

    /**
     * Returns the display effect of the row.
     *
     * @return the display effect of the row
     */
    public byte getDispalyEffect() {
        return dispalyEffect;
    }

    /**
     * Returns whether the window scrolls.
     *
     * @return whether the window scrolls
     */
    public boolean getScrollEnabled() {
        return scrollEnabled;
    }

    /**
     * Returns whether the row holds caption data.
     *
     * @return whether the row holds caption data
     */
    public boolean getCcFlag() {
        return ccFlag;
    }

    /**
     * Returns whether the window is the active one.
     *
     * @return whether the window is the active one
     */
    public boolean getActiveWindow() {
        return activeWindow;
    }

    /**
     * Returns the attributes of the window.
     *
     * @return the attributes of the window
     */
    public WindowAttributesData getWindowAttributes() {
        return windowAttributes;
    }

    /**
     * Returns the properties of the window.
     *
     * @return the properties of the window
     */
    public WindowPropertiesData getWindowProperties() {
        return windowProperties;
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

import java.util.HashMap;

/**
 * The properties of a caption window: priority, anchor, size in rows and columns.
 */
public class WindowPropertiesData {

    /** Relative priority of the window. */
    private short priority;

    /** Anchor point of the window (0 to 8). */
    private short anchorPoint;

    /** Anchor position: "vertical" and "horizontal" as Integer. */
    private HashMap windAnchorPoint;

    /** Number of rows of the window. */
    private short numOfRows;

    /** Number of columns of the window. */
    private short numOfColumns;

    /** Whether the properties changed since the last row. */
    private boolean propertyChanged;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param priority        relative priority of the window
     * @param anchorPoint     anchor point of the window (0 to 8)
     * @param windAnchorPoint anchor position: "vertical" and "horizontal" as Integer
     * @param numOfRows       number of rows of the window
     * @param numOfColumns    number of columns of the window
     * @param propertyChanged whether the properties changed since the last row
     */
    public WindowPropertiesData(short priority, short anchorPoint, HashMap windAnchorPoint, short numOfRows,
            short numOfColumns, boolean propertyChanged) {
        this.priority = priority;
        this.anchorPoint = anchorPoint;
        this.windAnchorPoint = windAnchorPoint;
        this.numOfRows = numOfRows;
        this.numOfColumns = numOfColumns;
        this.propertyChanged = propertyChanged;
    }

    /**
     * Returns the relative priority of the window.
     *
     * @return the relative priority of the window
     */
    public short getPriority() {
        return priority;
    }

    /**
     * Returns the anchor point of the window (0 to 8).
     *
     * @return the anchor point of the window (0 to 8)
     */
    public short getAnchorPoint() {
        return anchorPoint;
    }

    /**
     * Returns the anchor position: "vertical" and "horizontal" as Integer.
     *
     * @return the anchor position: "vertical" and "horizontal" as Integer
     */
    public HashMap getWindAnchorPoint() {
        return windAnchorPoint;
    }

    /**
     * Returns the number of rows of the window.
     *
     * @return the number of rows of the window
     */
    public short getNumOfRows() {
        return numOfRows;
    }

    /**
     * Returns the number of columns of the window.
     *
     * @return the number of columns of the window
     */
    public short getNumOfColumns() {
        return numOfColumns;
    }

    /**
     * Returns whether the properties changed since the last row.
     *
     * @return whether the properties changed since the last row
     */
    public boolean getPropertyChanged() {
        return propertyChanged;
    }
}

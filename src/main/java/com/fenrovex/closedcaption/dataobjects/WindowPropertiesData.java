package com.fenrovex.closedcaption.dataobjects;

import java.util.HashMap;

/**
 * This class provides window properties data information for rendering
 * Closed caption service. These details include window identification,
 * anchor details, number of rows, number of columns and other details
 */

public class WindowPropertiesData {


    // private variables

    private com.fenrovex.eejni.atsc.dataobjects.CC.WindowPropertiesData windowProperties = null;

    /**
     * class constructor, it wraps server window properties data.
     */

    public WindowPropertiesData(com.fenrovex.eejni.atsc.dataobjects.CC.WindowPropertiesData w) {
        windowProperties = w;
    }


    /**
     * The relative priority of a window  - from server priority data only
     */

    public final short getPriority() {
        return windowProperties.getPriority();
    }


    /**
     * the anchor point of a window
     */

    public final short getAnchorPoint() {
        return windowProperties.getAnchorPoint();
    }


    /**
     * window anchor point details like horizontal and vertical positions
     */

    public final HashMap getWindowAnchorPoint() {
        return windowProperties.getWindAnchorPoint();
    }

    /**
     * the number of rows of a window, that is the maximum number of lines of
     * text
     */

    public final short getNumOfRows() {
        return windowProperties.getNumOfRows();
    }


    /**
     * the number of columns within a Caption Window
     */

    public final short getNumOfColoumns() {
        return windowProperties.getNumOfColumns();
    }

    /**
     * indicates if property is changed or not
     */
    public final boolean getPropertyChanged() {
        return windowProperties.getPropertyChanged();
    }
}

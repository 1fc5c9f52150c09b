package com.sun.tv.si;

import java.util.ArrayList;

/**
 * The caption services that the caption service descriptor of a program
 * event announces, one <code>CaptionServiceInfo</code> each.
 */
public class ClosedCaptionInfo {

    private ArrayList captionInfoItems = new ArrayList();

    /**
     * Returns the list of <code>CaptionServiceInfo</code> items; callers add
     * the announced services to it.
     */
    public ArrayList getCaptionInfoItems() {
        return captionInfoItems;
    }
}

/*
 * Holds one image-type hint as an int, starting at NATURAL_IMAGE; setType stores any value without
 * a range check.
 */
package org.havi.ui;

public class HImageHints {

    public static final int NATURAL_IMAGE = 1;
    public static final int CARTOON = 2;
    public static final int BUSINESS_GRAPHICS = 3;
    public static final int LINE_ART = 4;
    private int thisType = 1;

    public void setType(int _t) {
        thisType = _t;
    }

    public int getType() {
        return thisType;
    }
}

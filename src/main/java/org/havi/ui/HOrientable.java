package org.havi.ui;

/**
 * A component drawn along a direction (a range or a list group).
 */
public interface HOrientable {

    /** Values grow from left to right. */
    public static final int ORIENT_LEFT_TO_RIGHT = 0;

    /** Values grow from right to left. */
    public static final int ORIENT_RIGHT_TO_LEFT = 1;

    /** Values grow from top to bottom. */
    public static final int ORIENT_TOP_TO_BOTTOM = 2;

    /** Values grow from bottom to top. */
    public static final int ORIENT_BOTTOM_TO_TOP = 3;

    /**
     * Returns the orientation.
     *
     * @return one of the <code>ORIENT_*</code> values
     */
    public int getOrientation();

    /**
     * Sets the orientation.
     *
     * @param orient one of the <code>ORIENT_*</code> values
     */
    public void setOrientation(int orient);
}

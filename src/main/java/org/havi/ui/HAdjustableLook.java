/*
 * Extends HLook with six int constants, 0 to 5, naming adjustment regions, plus hitTest and
 * getValue, which each take an HOrientable component and a Point.
 */
package org.havi.ui;

import java.awt.Point;

public interface HAdjustableLook
    extends HLook
{
    public static final int ADJUST_NONE = 0;
    public static final int ADJUST_BUTTON_LESS = 1;
    public static final int ADJUST_BUTTON_MORE = 2;
    public static final int ADJUST_PAGE_LESS = 3;
    public static final int ADJUST_PAGE_MORE = 4;
    public static final int ADJUST_THUMB = 5;

    public abstract int hitTest(HOrientable component, Point point);

    public abstract Integer getValue(HOrientable component, Point point);
}

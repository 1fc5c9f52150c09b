/*
 * An image matte that keeps no state: the images passed in are ignored, getMatteData returns null,
 * and getOffset returns a new (0,0) point on each call.
 */
package org.havi.ui;

import java.awt.Image;
import java.awt.Point;

public class HImageMatte implements HMatte {

    public HImageMatte() {
    }

    public HImageMatte(Image _Image) {
    }

    public void setMatteData(Image _Image) {
    }

    public Image getMatteData() {
        return null;
    }

    public void setOffset(Point _pt) {
    }

    public Point getOffset() {
        return new Point(0, 0);
    }
}

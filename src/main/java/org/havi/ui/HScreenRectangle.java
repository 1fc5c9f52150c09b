package org.havi.ui;

/**
 * An area of the screen in normalized coordinates: (0, 0) is the top left
 * corner of the screen and (1, 1) its bottom right corner. Two rectangles
 * with the same position and size are equal.
 */
public class HScreenRectangle {

    /** The left edge. */
    public float x;

    /** The top edge. */
    public float y;

    /** The width. */
    public float width;

    /** The height. */
    public float height;

    /**
     * Constructs a screen rectangle.
     *
     * @param x the left edge
     * @param y the top edge
     * @param width the width
     * @param height the height
     */
    public HScreenRectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Compares position and size with another screen rectangle.
     *
     * @param obj the object to compare with
     * @return true if obj is a screen rectangle of the same position and size
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HScreenRectangle)) {
            return false;
        }
        HScreenRectangle other = (HScreenRectangle) obj;
        return Float.compare(x, other.x) == 0 && Float.compare(y, other.y) == 0
                && Float.compare(width, other.width) == 0 && Float.compare(height, other.height) == 0;
    }

    /**
     * Returns a hash code matching <code>equals</code>.
     *
     * @return the hash code
     */
    public int hashCode() {
        int hash = Float.floatToIntBits(x);
        hash = 31 * hash + Float.floatToIntBits(y);
        hash = 31 * hash + Float.floatToIntBits(width);
        hash = 31 * hash + Float.floatToIntBits(height);
        return hash;
    }

    /**
     * Returns the position and size as text.
     *
     * @return a text such as <code>HScreenRectangle[0.0,0.0,1.0,1.0]</code>
     */
    public String toString() {
        return "HScreenRectangle[" + x + "," + y + "," + width + "," + height + "]";
    }
}

package org.havi.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Lays out and draws the text content of an <code>HVisible</code> for its
 * look.
 */
public interface HTextLayoutManager {

    /**
     * Draws the text inside the widget's area less the insets.
     *
     * @param markedUpString the text to draw
     * @param g the graphics to draw with
     * @param v the widget the text belongs to
     * @param insets the borders to keep free
     */
    public void render(String markedUpString, Graphics g, HVisible v, Insets insets);

    /**
     * Returns the smallest area the text needs.
     *
     * @param hVisible the widget
     * @return the minimum size of the text
     */
    public Dimension getMinimumSize(HVisible hVisible);

    /**
     * Returns the area the text is best drawn in.
     *
     * @param hVisible the widget
     * @return the preferred size of the text
     */
    public Dimension getPreferredSize(HVisible hVisible);

    /**
     * Returns the largest area the text can use.
     *
     * @param hVisible the widget
     * @return the maximum size of the text
     */
    public Dimension getMaximumSize(HVisible hVisible);
}

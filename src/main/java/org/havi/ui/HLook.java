package org.havi.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * A look draws an <code>HVisible</code> and sizes it: the widget hands its
 * painting and size questions to its look.
 */
public interface HLook {

    /**
     * Draws the widget in the given interaction state.
     *
     * @param g the graphics to draw with
     * @param visible the widget to draw
     * @param state the interaction state to draw
     */
    public void showLook(Graphics g, HVisible visible, int state);

    /**
     * Called by the widget when its data has changed.
     *
     * @param visible the widget
     * @param changes what changed
     */
    public void widgetChanged(HVisible visible, HChangeData[] changes);

    /**
     * Returns the smallest size the widget can be drawn in.
     *
     * @param visible the widget
     * @return the minimum size
     */
    public Dimension getMinimumSize(HVisible visible);

    /**
     * Returns the size the widget would best be drawn in.
     *
     * @param visible the widget
     * @return the preferred size
     */
    public Dimension getPreferredSize(HVisible visible);

    /**
     * Returns the largest size the widget can use.
     *
     * @param visible the widget
     * @return the maximum size
     */
    public Dimension getMaximumSize(HVisible visible);

    /**
     * Tells whether the look paints every pixel of the widget.
     *
     * @param visible the widget
     * @return true if the widget is drawn opaque
     */
    public boolean isOpaque(HVisible visible);

    /**
     * Returns the borders the look draws around the content.
     *
     * @param visible the widget
     * @return the border insets
     */
    public Insets getInsets(HVisible visible);
}

package org.havi.ui;

import com.fenrovex.havi.util.LookHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * The default look of <code>HStaticRange</code>: a bar along the range's
 * orientation whose filled part shows the value (a slider) or, with
 * scrollbar behaviour, a thumb covering the value less and plus the thumb
 * offsets.
 */
public class HRangeLook implements HLook {

    /** The borders when borders are enabled. */
    private static final Insets BORDER_INSETS = new Insets(2, 2, 2, 2);

    /** The borders when borders are disabled. */
    private static final Insets NO_BORDER_INSETS = new Insets(0, 0, 0, 0);

    /** The length of the bar when nothing else gives a size. */
    private static final int DEFAULT_LENGTH = 100;

    /** The thickness of the bar when nothing else gives a size. */
    private static final int DEFAULT_THICKNESS = 10;

    /**
     * Draws the range: background, bar, then borders.
     *
     * @param g the graphics to draw with
     * @param visible the range to draw
     * @param state the interaction state
     */
    public void showLook(Graphics g, HVisible visible, int state) {
        int w = visible.getWidth();
        int h = visible.getHeight();
        Color bg = visible.getBackground();
        Color fg = visible.getForeground();
        if (visible.getBackgroundMode() == HVisible.BACKGROUND_FILL && null != bg) {
            g.setColor(bg);
            g.fillRect(0, 0, w, h);
        }
        if (visible instanceof HStaticRange && null != fg) {
            drawBar(g, (HStaticRange) visible, state, fg);
        }
        if (visible.getBordersEnabled() && null != fg) {
            LookHelper.draw3DRect(g, fg.brighter(), fg.darker(), 0, 0, w, h);
        }
    }

    /* Fills the part of the bar that stands for the value or the thumb. */
    private void drawBar(Graphics g, HStaticRange range, int state, Color fg) {
        Insets insets = getInsets(range);
        int x = insets.left;
        int y = insets.top;
        int w = range.getWidth() - insets.left - insets.right;
        int h = range.getHeight() - insets.top - insets.bottom;
        if (w <= 0 || h <= 0) {
            return;
        }
        int span = range.getMaxValue() - range.getMinValue();
        if (span <= 0) {
            return;
        }
        int from;
        int to;
        if (range.getBehavior() == HStaticRange.SCROLLBAR_BEHAVIOR) {
            from = range.getValue() - range.getThumbMinOffset() - range.getMinValue();
            to = range.getValue() + range.getThumbMaxOffset() - range.getMinValue();
        } else {
            from = 0;
            to = range.getValue() - range.getMinValue();
        }
        from = Math.max(0, Math.min(span, from));
        to = Math.max(from, Math.min(span, to));

        int orientation = range.getOrientation();
        boolean vertical = orientation == HOrientable.ORIENT_TOP_TO_BOTTOM
                || orientation == HOrientable.ORIENT_BOTTOM_TO_TOP;
        int length = vertical ? h : w;
        int start = (int) ((long) from * length / span);
        int end = (int) ((long) to * length / span);
        if (end == start && range.getBehavior() == HStaticRange.SCROLLBAR_BEHAVIOR) {
            end = Math.min(length, start + 1);
        }

        g.setColor(((state & HState.DISABLED_STATE_BIT) != 0) ? fg.darker() : fg);
        switch (orientation) {
            case HOrientable.ORIENT_RIGHT_TO_LEFT:
                g.fillRect(x + w - end, y, end - start, h);
                break;
            case HOrientable.ORIENT_TOP_TO_BOTTOM:
                g.fillRect(x, y + start, w, end - start);
                break;
            case HOrientable.ORIENT_BOTTOM_TO_TOP:
                g.fillRect(x, y + h - end, w, end - start);
                break;
            default:
                g.fillRect(x + start, y, end - start, h);
                break;
        }
    }

    /**
     * Redraws the range after a change.
     *
     * @param visible the range
     * @param changes what changed
     */
    public void widgetChanged(HVisible visible, HChangeData[] changes) {
        visible.repaint();
    }

    /**
     * Returns the size of the borders.
     *
     * @param visible the range
     * @return the border insets
     */
    public Insets getInsets(HVisible visible) {
        return visible.getBordersEnabled() ? BORDER_INSETS : NO_BORDER_INSETS;
    }

    /**
     * Returns the smallest size: the borders and a one pixel bar.
     *
     * @param visible the range
     * @return the minimum size
     */
    public Dimension getMinimumSize(HVisible visible) {
        Insets insets = getInsets(visible);
        return new Dimension(insets.left + insets.right + 1, insets.top + insets.bottom + 1);
    }

    /**
     * Returns the default size plus the borders, or a bar of the default
     * length along the orientation when no default size is set.
     *
     * @param visible the range
     * @return the preferred size
     */
    public Dimension getPreferredSize(HVisible visible) {
        Insets insets = getInsets(visible);
        Dimension d = visible.getDefaultSize();
        if (d == HVisible.NO_DEFAULT_SIZE) {
            boolean vertical = false;
            if (visible instanceof HOrientable) {
                int orientation = ((HOrientable) visible).getOrientation();
                vertical = orientation == HOrientable.ORIENT_TOP_TO_BOTTOM
                        || orientation == HOrientable.ORIENT_BOTTOM_TO_TOP;
            }
            d = vertical ? new Dimension(DEFAULT_THICKNESS, DEFAULT_LENGTH)
                    : new Dimension(DEFAULT_LENGTH, DEFAULT_THICKNESS);
        }
        return new Dimension(d.width + insets.left + insets.right, d.height + insets.top + insets.bottom);
    }

    /**
     * Returns the largest size: a range can be stretched without limit.
     *
     * @param visible the range
     * @return the maximum size
     */
    public Dimension getMaximumSize(HVisible visible) {
        return new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
    }

    /**
     * Tells whether the range is drawn opaque: only with a background fill
     * in an opaque colour.
     *
     * @param visible the range
     * @return true if every pixel is painted
     */
    public boolean isOpaque(HVisible visible) {
        Color bg = visible.getBackground();
        return visible.getBackgroundMode() == HVisible.BACKGROUND_FILL && null != bg && bg.getAlpha() == 255;
    }
}

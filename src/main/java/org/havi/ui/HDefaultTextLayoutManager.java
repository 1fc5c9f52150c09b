/*
 * Default text layout for HVisible: it sizes text by its widest line and line count, and draws it
 * line by line with horizontal and vertical alignment. The size methods split the current
 * interaction state's text on newlines. render wraps the given string to the area inside the
 * insets with WidgetUtil.splitText. For each line it then picks x from the horizontal alignment
 * and top from the vertical alignment, and draws at the baseline.
 */
package org.havi.ui;

import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;

public class HDefaultTextLayoutManager implements HTextLayoutManager {
    @Override
    public Dimension getMinimumSize(final HVisible hVisible) {
        // Null text gives 0x0. For example, "ab\nc" with a 10-pixel line height gives the width of
        // "ab" and a height of 20.
        final String textContent = hVisible.getTextContent(hVisible.currentInteractionState);
        Dimension dimension = null;
        if (null == textContent) {
            dimension = new Dimension(0, 0);
        }
        else {
            final FontMetrics fontMetrics = hVisible.getFontMetrics(WidgetUtil.getFont(hVisible));
            final ArrayList line = WidgetUtil.splitLine(textContent, '\n');
            final int size = line.size();
            int max = 0;
            for (int i = 0; i < size; ++i) {
                max = Math.max(max, fontMetrics.stringWidth((String) line.get(i)));
            }
            dimension = new Dimension(max, size * fontMetrics.getHeight());
        }
        return dimension;
    }

    @Override
    public Dimension getMaximumSize(final HVisible visible) {
        // Fixed at 32767 in both directions, whatever the text is.
        return new Dimension(32767, 32767);
    }

    @Override
    public Dimension getPreferredSize(final HVisible visible) {
        return this.getMinimumSize(visible);
    }

    @Override
    public void render(final String s, final Graphics graphics, final HVisible hVisible, final Insets insets) {
        // Width and height left once the insets are taken away; alignment offsets are measured
        // inside this area and then shifted by insets.left or insets.top.
        final int availableWidth = hVisible.getWidth() - insets.left - insets.right;
        final int availableHeight = hVisible.getHeight() - insets.top - insets.bottom;
        final Font font = WidgetUtil.getFont(hVisible);
        final FontMetrics fontMetrics = graphics.getFontMetrics(font);
        final String[] splitText = WidgetUtil.splitText(s, availableWidth, availableHeight, fontMetrics, null, false);
        int lineWidth = 0;
        final int height = fontMetrics.getHeight();
        int x = 0;
        int top = insets.top + fontMetrics.getLeading();
        int lineGap = 0;
        graphics.setFont(font);
        graphics.setColor(hVisible.getForeground());
        for (int i = 0; i < splitText.length; ++i) {
            lineWidth = fontMetrics.stringWidth(splitText[i]);
            switch (hVisible.getHorizontalAlignment()) {
                // Cases 0 and 3 both start at the left inset; case 3 spreads the words further
                // below.
                case 0:
                case 3: {
                    x = insets.left;
                    break;
                }
                case 1: {
                    x = (availableWidth - lineWidth) / 2 + insets.left;
                    break;
                }
                case 2: {
                    // Puts the right end of the line at the right inset.
                    x = availableWidth - lineWidth + insets.left;
                    break;
                }
                default: {
                    break;
                }
            }
            switch (hVisible.getVerticalAlignment()) {
                case 0: {
                    // Stacks lines down from the top inset.
                    top = i * height + insets.top;
                    break;
                }
                case 4: {
                    // Centres the block of lines, with rounding: height 100 and two 20-pixel lines
                    // give (100-40)/2 = 30, so line i starts 30 + 20i below the inset.
                    top = (int)((availableHeight - height * splitText.length) / 2.0f + 0.5f) + i * height + insets.top;
                    break;
                }
                case 8: {
                    // Places the block against the bottom inset.
                    top = availableHeight - height * splitText.length + i * height + insets.top;
                    break;
                }
                case 12: {
                    // Spreads the lines over the full height. lineGap is computed on the first
                    // pass, while it is still 0, and applies from the second line on. For example,
                    // height 100 with three 20-pixel lines gives a gap of 20 and tops of 0, 40 and
                    // 80; a single line skips the division.
                    top = i * (height + lineGap) + insets.top;
                    if (1 != splitText.length) {
                        lineGap = (availableHeight - height * splitText.length) / (splitText.length - 1);
                        break;
                    }
                    break;
                }
                // Any other value keeps the previous top, which starts at insets.top plus the
                // leading; x is handled the same way in the horizontal switch.
                default: {
                    break;
                }
            }
            if (3 == hVisible.getHorizontalAlignment()) {
                // Justified: spread the remaining width evenly between the words
                final ArrayList line = WidgetUtil.splitLine(splitText[i], ' ');
                // spaceLeft is the width the words don't use, split across the gaps between them.
                // Width 100 with words of 20, 30 and 10 leaves 40, so each of the two gaps is 20.
                // A single word gets the whole remainder after it.
                int spaceLeft = availableWidth;
                final int[] array = new int[line.size()];
                for (int j = 0; j < array.length; ++j) {
                    array[j] = fontMetrics.stringWidth((String) line.get(j));
                    spaceLeft -= array[j];
                }
                int wordGap = spaceLeft;
                if (1 != array.length) {
                    wordGap = spaceLeft / (array.length - 1);
                }
                int wordX = x;
                for (int k = 0; k < line.size(); ++k) {
                    // Each word is drawn on the line's baseline, which is top plus the ascent.
                    graphics.drawString((String) line.get(k), wordX, top + fontMetrics.getAscent());
                    wordX += array[k] + wordGap;
                }
            }
            else {
                graphics.drawString(splitText[i], x, top + fontMetrics.getAscent());
            }
        }
    }
}

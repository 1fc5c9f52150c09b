/*
 * Sizes and paints a single-line text entry widget. Sizes come from the first line of the
 * normal-state text plus 2-pixel insets on each side. showLook fills the background, draws the
 * text and caret, and then, if enabled, draws a double 3D border. renderVisible keeps a horizontal
 * scroll window of character indices in the widget's look data, next to the text, width and font
 * of the previous paint. Comparing against these values decides whether the window follows the
 * caret or is refitted. A disabled widget has each drawn colour lightened halfway toward white.
 */
package org.havi.ui;

import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Arrays;

/**
 * The sizing methods and renderVisible cast the HVisible to HSinglelineEntry, so they throw
 * ClassCastException for any other widget.
 */
public class HSinglelineEntryLook implements HLook, HExtendedLook {
    /**
     * renderVisible also uses the literal 2 for its clip and alignment, so changing these
     * constants does not change those literals.
     */
    protected static final int INSETS_TOP = 2;
    protected static final int INSETS_BOTTOM = 2;
    protected static final int INSETS_LEFT = 2;
    protected static final int INSETS_RIGHT = 2;
    /**
     * Shared by all instances; it stays null until the first constructor call, and getInsets hands
     * this same object to every caller.
     */
    protected static Insets insets = null;

    /**
     * Each construction replaces the shared object with a new one holding the same 2-pixel values.
     */
    public HSinglelineEntryLook() {
        HSinglelineEntryLook.insets = new Insets(INSETS_TOP, INSETS_LEFT, INSETS_BOTTOM, INSETS_RIGHT);
    }

    @Override
    public Insets getInsets(HVisible paramHVisible) {
        return insets;
    }

    @Override
    public Dimension getMaximumSize(HVisible paramHVisible) {

        Dimension returnDim;
        // Only NORMAL_STATE text is measured, whatever the widget's current state.
        String text = ((HSinglelineEntry) paramHVisible).getTextContent(HStaticText.NORMAL_STATE);
        if ((null != text) && (text.length() != 0)) {
            // Only the text before the first newline is measured, so "ab\ncd" is sized as "ab".
            int newLinePos = text.indexOf('\n');
            if (newLinePos != -1) {
                text = text.substring(0, newLinePos);
            }
            FontMetrics objFontMetrics = paramHVisible.getFontMetrics(WidgetUtil.getFont(paramHVisible));
            returnDim = new Dimension(objFontMetrics.stringWidth(text) + INSETS_LEFT + INSETS_RIGHT, objFontMetrics.getHeight() + INSETS_TOP + INSETS_BOTTOM);
        } else {
            returnDim = new Dimension(32767, 32767);
        }
        return returnDim;
    }

    @Override
    public Dimension getMinimumSize(HVisible paramHVisible) {
        Dimension minDim;
        // When there is text, the minimum equals the maximum, so both fit the first line exactly.
        String text = ((HSinglelineEntry) paramHVisible).getTextContent(HStaticText.NORMAL_STATE);

        if ((null != text) && (text.length() != 0)) {
            minDim = getMaximumSize(paramHVisible);
        } else {
            // NO_DEFAULT_SIZE is compared by reference; otherwise 4 is added in place to the
            // returned object, which matches 2-pixel insets on each side.
            minDim = paramHVisible.getDefaultSize();
            if (minDim == HVisible.NO_DEFAULT_SIZE) {
                minDim = new Dimension(10, 10);
            } else {

                minDim.width += 4;
                minDim.height += 4;
            }
        }
        return minDim;
    }

    @Override
    public Dimension getPreferredSize(HVisible paramHVisible) {

        // Chooses in order: the default size plus 4, else the size that fits the text, else the
        // widget's current size.
        Dimension default_size = paramHVisible.getDefaultSize();
        if (default_size == HVisible.NO_DEFAULT_SIZE) {
            String strText = ((HSinglelineEntry) paramHVisible).getTextContent(HStaticText.NORMAL_STATE);
            if ((null != strText) && (strText.length() != 0)) {
                return getMaximumSize(paramHVisible);
            }
            return paramHVisible.getSize();
        }
        default_size.width += 4;
        default_size.height += 4;
        return default_size;
    }

    @Override
    public boolean isOpaque(HVisible paramHVisible) {

        boolean opaque = true;
        Color objColor;


        // This local shadows the static field, but getInsets returns that same object.
        Insets insets = getInsets(paramHVisible);
        int totalHorInset = insets.left + insets.right;
        int totalVerInset = insets.top + insets.bottom;

        int width = paramHVisible.getWidth();
        int height = paramHVisible.getHeight();
        // The border-only rule applies only when both dimensions are within the insets: 4x4
        // qualifies with 2-pixel insets, 4x10 does not.
        if ((width <= totalHorInset) && (height <= totalVerInset)) {
            if (paramHVisible.getBordersEnabled()) {
                // The border colour is chosen as in renderBorders, and it counts as opaque only
                // with alpha 255.
                if ((paramHVisible.getInteractionState() & HState.FOCUSED_STATE_BIT) != 0) {
                    objColor = paramHVisible.getForeground();
                } else {
                    objColor = paramHVisible.getBackground();
                }
                if (objColor == null) {
                    opaque = false;
                } else {
                    int objAlpha = objColor.getAlpha();
                    if (objAlpha != 255) {
                        opaque = false;
                    }
                }
            } else {
                opaque = false;
            }
        } else {

            // Otherwise the widget is opaque only in fill mode with a fully opaque background
            // colour.
            Color objColorBackground = paramHVisible.getBackground();
            if ((paramHVisible.getBackgroundMode() == HVisible.BACKGROUND_FILL)
                    && (objColorBackground != null)) {
                int alpha = objColorBackground.getAlpha();
                if (alpha != 255) {
                    opaque = false;
                } else {
                    opaque = true;
                }
            } else {
                opaque = false;
            }
        }
        return opaque;
    }

    @Override
    public void showLook(Graphics paramGraphics, HVisible paramHVisible, int paramInt) {

        // Borders are drawn last, so they overdraw anything in the inset band.
        if (paramHVisible.getBackgroundMode() == HVisible.BACKGROUND_FILL) {
            fillBackground(paramGraphics, paramHVisible, paramInt);
        }
        renderVisible(paramGraphics, paramHVisible, paramInt);
        if (paramHVisible.getBordersEnabled()) {
            renderBorders(paramGraphics, paramHVisible, paramInt);
        }
    }

    @Override
    public void widgetChanged(HVisible paramHVisible, HChangeData[] paramArrayOfHChangeData) {

        // Every change triggers a full repaint, and the change data is not examined.
        paramHVisible.repaint();
    }

    public void fillBackground(Graphics paramGraphics, HVisible paramHVisible, int paramInt) {

        // With no background colour, nothing is painted.
        Color objColor = paramHVisible.getBackground();
        if (objColor == null) {
            return;
        }
        // Only the size of the bounds is used; the rectangle is filled from the graphics origin.
        Rectangle localRect = paramHVisible.getBounds();
        int width = localRect.width;
        int height = localRect.height;
        // Halfway to white with integer division: r=100 becomes 100+155/2=177, 0 becomes 127, and
        // 255 stays 255.
        if ((paramHVisible.getInteractionState() & HState.DISABLED_STATE_BIT) != 0) {
            int r = objColor.getRed();
            int g = objColor.getGreen();
            int b = objColor.getBlue();
            objColor = new Color(r + (255 - r) / 2, g + (255 - g) / 2, b + (255 - b) / 2);
        }
        paramGraphics.setColor(objColor);
        paramGraphics.fillRect(0, 0, width, height);
    }

    public void renderBorders(Graphics paramGraphics, HVisible paramHVisible, int paramInt) {

        Rectangle localRect = paramHVisible.getBounds();
        int width = localRect.width;
        int height = localRect.height;

        Color objForegroundColor;
        // When unfocused, the border uses the background colour, so it matches the fill.
        if ((paramHVisible.getInteractionState() & HState.FOCUSED_STATE_BIT) != 0) {
            objForegroundColor = paramHVisible.getForeground();
        } else {
            objForegroundColor = paramHVisible.getBackground();
        }
        if (null == objForegroundColor) {
            return;
        }
        if ((paramHVisible.getInteractionState() & HState.DISABLED_STATE_BIT) != 0) {
            int r = objForegroundColor.getRed();
            int g = objForegroundColor.getGreen();
            int b = objForegroundColor.getBlue();
            objForegroundColor = new Color(r + (255 - r) / 2, g + (255 - g) / 2, b + (255 - b) / 2);
        }

        paramGraphics.setColor(objForegroundColor);
        // The outer raised rectangle covers the full bounds; draw3DRect spans width+1 pixels,
        // hence the -1.
        paramGraphics.draw3DRect(0, 0, width - 1, height - 1, true);
        Color objSunk = objForegroundColor.darker();
        paramGraphics.setColor(objSunk);
        // Example: with 100x20 bounds, the sunken inner rectangle starts at (2,2) with size 95x15.
        Rectangle objRectSunk = new Rectangle(insets.left, insets.top, width - insets.right - insets.left - 1, height
                - insets.bottom - insets.top - 1);
        paramGraphics.draw3DRect(objRectSunk.x, objRectSunk.y, objRectSunk.width, objRectSunk.height, false);
    }

    public void renderVisible(Graphics paramGraphics, HVisible paramHVisible, int paramInt) {

        // Shrinks the clip by 2 on each side; every return path restores oldClip.
        Rectangle oldClip = paramGraphics.getClipBounds();
        paramGraphics.setClip(oldClip.x + 2, oldClip.y + 2, oldClip.width - 2 - 2,
                oldClip.height - 2 - 2);

        // Unlike the sizing methods, painting uses the text for the current interaction state.
        String strContent = paramHVisible.getTextContent(paramHVisible.getInteractionState());
        if ((strContent == null) || (strContent.length() == 0)) {
            paramGraphics.setClip(oldClip);
            return;
        }
        Font objFont = WidgetUtil.getFont(paramHVisible);
        FontMetrics objFontMetrics = paramGraphics.getFontMetrics(objFont);
        int width = paramHVisible.getWidth();
        int height = paramHVisible.getHeight();

        // x and y stay 0 for any alignment value not listed below.
        int x = 0;
        int y = 0;
        paramGraphics.setFont(objFont);

        Color objColor = paramHVisible.getForeground();
        if (null == objColor) {
            paramGraphics.setClip(oldClip);
            return;
        }
        if ((paramHVisible.getInteractionState() & HState.DISABLED_STATE_BIT) != 0) {
            int r = objColor.getRed();
            int g = objColor.getGreen();
            int b = objColor.getBlue();

            objColor = new Color(r + (255 - r) / 2, g + (255 - g) / 2, b + (255 - b) / 2);
        }
        paramGraphics.setColor(objColor);

        char[] array = strContent.toCharArray();

        // When an echo character is set, every character is masked, and all later width
        // measurements use the masked array.
        char echoChar = ((HSinglelineEntry) paramHVisible).getEchoChar();
        if (echoChar != '\0') {
            Arrays.fill(array, echoChar);
            strContent = new String(array, 0, array.length);
        }

        // text wider than the component falls through to left alignment
        switch (paramHVisible.getHorizontalAlignment()) {

            case HVisible.HALIGN_CENTER:
            case HVisible.HALIGN_JUSTIFY:
                if (width > objFontMetrics.stringWidth(strContent)) {
                    // Example: width 100 and text 40 px give (100-4-40)/2=28, so
                    // x=(int)(2+28+0.5)=30.
                    float center = (width - 2 - 2 - objFontMetrics.charsWidth(array, 0, array.length)) / 2.0F;
                    x = (int) (2.0F + center + 0.5F);
                    break;
                }
            case HVisible.HALIGN_RIGHT:
                if (width > objFontMetrics.stringWidth(strContent)) {
                    int charWidth = objFontMetrics.charsWidth(array, 0, array.length);
                    // The text ends at the right inset, so width 100 with 40 px of text gives
                    // x=58.
                    x = width - insets.right - charWidth;
                    break;
                }
            case HVisible.HALIGN_LEFT:
                x = insets.left;
                break;
            default:
                break;
        }

        // The font height serves as the content height for vertical alignment and for the caret
        // length.
        int height4Content = objFontMetrics.getHeight();

        switch (paramHVisible.getVerticalAlignment()) {

            case HVisible.VALIGN_TOP:
                y = 2;
                break;

            case HVisible.VALIGN_CENTER:
            case HVisible.VALIGN_JUSTIFY:
                // Example: height 20 and font height 12 give (20-4-12)/2=2, so y=4.
                float center = (height - 2 - 2 - height4Content) / 2.0F;
                y = (int) (2.0F + center + 0.5F);
                break;

            case HVisible.VALIGN_BOTTOM:
                y = height - insets.bottom - height4Content;
                break;
            default:
                break;
        }

        // On the first paint there is no stored text, so the previous width and font equal the
        // current ones and only the text-changed branch can run.
        int prevWidth = width;
        Font prevFont = objFont;

        // All three PREVIOUS_ entries are written together at the end, so reading width and font
        // only when text exists keeps the casts non-null.
        String prevText = (String) paramHVisible.getLookData("PREVIOUS_TEXT");
        if (prevText != null) {
            prevWidth = (Integer) paramHVisible.getLookData("PREVIOUS_WIDTH");
            prevFont = (Font) paramHVisible.getLookData("PREVIOUS_FONT");
        }

        int caretPos = ((HSinglelineEntry) paramHVisible).getCaretCharPosition();
        // Holds [first visible index, end index]; this array is stored once and changed in place,
        // so the window persists across paints.
        int[] visibleIndices = (int[]) paramHVisible.getLookData("VISIBLE_INDICES");
        if (visibleIndices == null) {
            visibleIndices = new int[2];
            paramHVisible.setLookData("VISIBLE_INDICES", visibleIndices);
        }

        // Runs on any text change, including the first paint.
        if (!strContent.equals(prevText)) {
            // Example: 10 px characters, 40 px available, caret 12, window [0,0]. The end moves to
            // 12, and start walks down until 5 characters exceed 40 px, giving [8,12].
            if (caretPos > visibleIndices[1]) {
                visibleIndices[1] = caretPos;
                int start;
                for (start = visibleIndices[1]; start >= 0; start--) {
                    if (objFontMetrics.charsWidth(array, start, visibleIndices[1] - start) > width - 2 - 2) {
                        break;
                    }
                    visibleIndices[0] = start;
                }

                if (0 == start) {
                    visibleIndices[0] = 0;
                }
            } else {
                // Example: start 0 with 10 px characters and 40 px available. The end stops when 5
                // characters give 50 > 40, leaving [0,4].
                if (caretPos < visibleIndices[0]) {
                    visibleIndices[0] = caretPos;
                }
                int end;
                for (end = visibleIndices[0]; end < array.length; end++) {
                    if (objFontMetrics.charsWidth(array, visibleIndices[0], end - visibleIndices[0]) > width - 2 - 2) {
                        break;
                    }
                    visibleIndices[1] = end;
                }

                // The loop assigns at most length-1, so reaching the end of the array sets the
                // window end to the full length.
                if (array.length == end) {
                    visibleIndices[1] = array.length;
                }
            }
        } else if ((width != prevWidth) || (!objFont.equals(prevFont))) {
            // Same text but a new width or font: start moves to the first index from which the
            // text up to the caret fits, and end becomes the first index that overflows, or the
            // length.
            for (int start = visibleIndices[0]; start < caretPos; start++) {
                if (objFontMetrics.charsWidth(array, start, caretPos - start) < width - 2 - 2) {
                    visibleIndices[0] = start;
                    break;
                }
            }

            int end;
            for (end = visibleIndices[0]; end < array.length; end++) {
                if (objFontMetrics.charsWidth(array, visibleIndices[0], end - visibleIndices[0]) > width
                        - 2 - 2) {
                    visibleIndices[1] = end;
                    break;
                }

            }

            if (array.length == end) {
                visibleIndices[1] = array.length;
            }
        }

        // At the end of the text, start is pulled back to fill free space. Example: 10 characters,
        // 10 px each, 40 px, [8,10] becomes [6,10].
        if ((visibleIndices[1] == array.length) && (visibleIndices[0] > 0)) {
            for (int start = visibleIndices[0] - 1; start >= 0; start--) {
                if (objFontMetrics.charsWidth(array, start, visibleIndices[1] - start) > width - 2 - 2) {
                    break;
                }
                visibleIndices[0] = start;
            }
        }

        int amountScrolled;

        // If the caret is still outside, both ends shift by the same count so the caret sits on
        // the edge, e.g. caret 12 with [4,10] becomes [6,12].
        if (caretPos > visibleIndices[1]) {
            amountScrolled = caretPos - visibleIndices[1];

            int totalCaretWidth = 1 + objFontMetrics.charsWidth(array, 0, caretPos);
            int pixelsScrolled = totalCaretWidth - width;

            visibleIndices[0] += amountScrolled;
            visibleIndices[1] += amountScrolled;
        } else if (caretPos < visibleIndices[0]) {
            amountScrolled = visibleIndices[0] - caretPos;

            visibleIndices[0] -= amountScrolled;
            visibleIndices[1] -= amountScrolled;
        }

        // The whole string is drawn shifted left by the hidden prefix width, and the clip hides
        // the overflow. Start 6 at 10 px shifts it by 60.
        int offsetWidth = objFontMetrics.charsWidth(array, 0, visibleIndices[0]);
        int caretWidth = objFontMetrics.charsWidth(array, 0, caretPos);

        paramGraphics.drawString(strContent, x - offsetWidth, y + objFontMetrics.getAscent());
        // The caret is a vertical line one font height tall, drawn only when displayCaret is set
        // and edit mode is on.
        if (((HSinglelineEntry) paramHVisible).displayCaret) {
            if (((HSinglelineEntry) paramHVisible).getEditMode()) {
                paramGraphics.drawLine(x + caretWidth - offsetWidth, y, x + caretWidth - offsetWidth, y
                        + height4Content);
            }
        }

        // Stores the masked text, width, font and offset for the next paint's comparison.
        paramHVisible.setLookData("PREVIOUS_TEXT", strContent);
        paramHVisible.setLookData("PREVIOUS_WIDTH", new Integer(width));
        paramHVisible.setLookData("PREVIOUS_FONT", objFont);
        paramHVisible.setLookData("PREVIOUS_OFFSET", new Integer(offsetWidth));
        // Restores the clip so that renderBorders, called next by showLook, can draw over the full
        // bounds.
        paramGraphics.setClip(oldClip);
    }
}

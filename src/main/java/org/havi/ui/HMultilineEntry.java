/*
 * A multi-line text entry that adds vertical caret movement and paging to the single-line entry it
 * extends. Up, down, page-down and page-up keys become text events with ids 2026, 2024, 2027 and
 * 2028, which processHTextEvent handles by asking the installed HMultilineEntryLook for caret
 * targets or soft line break positions. Any other id goes to the superclass. Each constructor
 * installs the shared static default look and enables AWT focus and key events (mask 12 is 4 plus
 * 8). Scroll bar settings are plain fields whose colours start from HAViConstants defaults.
 */
package org.havi.ui;

import com.fenrovex.havi.util.HAViConstants;

import java.awt.Color;
import java.awt.Font;
import java.util.Arrays;

import org.havi.ui.event.HKeyEvent;
import org.havi.ui.event.HTextEvent;

public class HMultilineEntry extends HSinglelineEntry
{

    public HMultilineEntry()
    {
        // The default look is copied by reference at construction, so a later setDefaultLook
        // affects only entries built after it.
        hLook = hMultilineEntryDefaultLook;
        enableEvents(12L);
    }

    public HMultilineEntry(String text, int x, int y, int width, int height, int maxChars, Font font, Color color)
    {
        super(text, x, y, width, height, maxChars, font, color);
        hLook = hMultilineEntryDefaultLook;
        enableEvents(12L);
    }

    public HMultilineEntry(int x, int y, int width, int height, int maxChars)
    {
        super(x, y, width, height, maxChars);
        hLook = hMultilineEntryDefaultLook;
        enableEvents(12L);
    }

    public HMultilineEntry(String text, int maxChars, Font font, Color color)
    {
        super(text, maxChars, font, color);
        hLook = hMultilineEntryDefaultLook;
        enableEvents(12L);
    }

    public HMultilineEntry(int maxChars)
    {
        super(maxChars);
        hLook = hMultilineEntryDefaultLook;
        enableEvents(12L);
    }

    /**
     * Changes the look given to entries constructed from now on; existing instances keep the look
     * they already hold.
     */
    public static void setDefaultLook(HMultilineEntryLook look)
    {
        hMultilineEntryDefaultLook = look;
    }

    /**
     * The static field always holds an HMultilineEntryLook, although the declared return type is
     * the single-line look.
     */
    public static HSinglelineEntryLook getDefaultLook()
    {
        return hMultilineEntryDefaultLook;
    }

    public void setLook(HLook look) throws HInvalidLookException
    {
        // Only null or an HMultilineEntryLook reaches the superclass, which keeps the casts in
        // processHTextEvent valid for any non-null look.
        if(!(look instanceof HMultilineEntryLook) && look != null)
            throw new HInvalidLookException("HLook was not an instance of HMultilineEntryLook");
        else
            super.setLook(look);
    }

    public void caretNextLine()
    {
        // Goes through processHTextEvent rather than moving the caret directly, so the edit-mode
        // check, listener notification and repaint all apply.
        processHTextEvent(new HTextEvent(this, 2024));
    }

    public void caretPreviousLine()
    {
        processHTextEvent(new HTextEvent(this, 2026));
    }

    public void processHTextEvent(HTextEvent event)
    {
        switch(event.getID())
        {
        case 2024: // caret to next line
            // Line moves take effect only in edit mode. The listener is told only when the look
            // returns a different position, but a showing entry repaints either way.
            if(getEditMode())
            {
                int nextLinePosition = ((HMultilineEntryLook)hLook).getCaretPositionNextLine(this);
                if(caretPosition != nextLinePosition)
                {
                    caretPosition = nextLinePosition;
                    if(hTextListener != null)
                        hTextListener.caretMoved(event);
                }
                if(isShowing())
                {
                    repaint();
                    break;
                }
            }
            break;

        case 2026: // caret to previous line
            if(getEditMode())
            {
                int previousLinePosition = ((HMultilineEntryLook)hLook).getCaretPositionPreviousLine(this);
                if(caretPosition != previousLinePosition)
                {
                    caretPosition = previousLinePosition;
                    if(hTextListener != null)
                        hTextListener.caretMoved(event);
                }
                if(isShowing())
                {
                    repaint();
                    break;
                }
            }
            break;

        case 2027: // page down
            // Paging runs only outside edit mode.
            if(!getEditMode())
            {
                int softLineBreakPositions[] = ((HMultilineEntryLook)hLook).getSoftLineBreakPositions(this);
                int visibleSoftLineBreakPositions[] = ((HMultilineEntryLook)hLook).getVisibleSoftLineBreakPositions(this);
                // Arrays.binarySearch needs softLineBreakPositions sorted ascending and containing
                // the last visible break.
                int lastVisibleIndex = Arrays.binarySearch(softLineBreakPositions, visibleSoftLineBreakPositions[visibleSoftLineBreakPositions.length - 1]);
                // With breaks [10,20,30,40,50,60] and visible [20,30], the last visible index is 2
                // and 2+2=4 is not past 5, so the caret goes to 50. With visible [40,50], 4+2=6
                // exceeds 5, so it clamps to the final break, 60.
                if(lastVisibleIndex + visibleSoftLineBreakPositions.length > softLineBreakPositions.length - 1)
                    setCaretCharPosition(softLineBreakPositions[softLineBreakPositions.length - 1]);
                else
                    setCaretCharPosition(softLineBreakPositions[lastVisibleIndex + visibleSoftLineBreakPositions.length]);
                if(hTextListener != null)
                    hTextListener.caretMoved(event);
                if(isShowing())
                {
                    repaint();
                    break;
                }
            }
            break;

        case 2028: // page up
            if(!getEditMode())
            {
                int softLineBreakPositions[] = ((HMultilineEntryLook)hLook).getSoftLineBreakPositions(this);
                int visibleSoftLineBreakPositions[] = ((HMultilineEntryLook)hLook).getVisibleSoftLineBreakPositions(this);
                int firstVisibleIndex = Arrays.binarySearch(softLineBreakPositions, visibleSoftLineBreakPositions[0]);
                // With breaks [10,20,30,40,50,60] and visible [40,50], the first visible index is
                // 3 and 3-2=1, so the caret goes one past break 20, to 21. With visible [20,30],
                // 1-2 is negative, so it goes to the first break, 10, with no +1.
                if(firstVisibleIndex - visibleSoftLineBreakPositions.length < 0)
                    setCaretCharPosition(softLineBreakPositions[0]);
                else
                    setCaretCharPosition(softLineBreakPositions[firstVisibleIndex - visibleSoftLineBreakPositions.length] + 1);
                // The listener is notified after every page move, even when the caret position did
                // not change.
                if(hTextListener != null)
                    hTextListener.caretMoved(event);
                if(isShowing())
                {
                    repaint();
                    return;
                }
            }
            break;

        default:
            super.processHTextEvent(event);
            break;
        }
    }

    /**
     * Each key, including the four mapped here, is still passed to super.processHKeyEvent after
     * any line or page handling.
     */
    public void processHKeyEvent(HKeyEvent event)
    {
        switch(event.getKeyCode())
        {
        case 38: // up
            processHTextEvent(new HTextEvent(this, 2026));
            break;

        case 40: // down
            processHTextEvent(new HTextEvent(this, 2024));
            break;

        case 34: // page down
            processHTextEvent(new HTextEvent(this, 2027));
            break;

        case 33: // page up
            processHTextEvent(new HTextEvent(this, 2028));
            break;
        }
        super.processHKeyEvent(event);
    }

    public void setScrollBarEnabled(boolean enabled)
    {
        scrollBarEnabled = enabled;
    }

    public boolean getScrollBarEnabled()
    {
        return scrollBarEnabled;
    }

    public void setScrollBarBackgroundColor(Color color)
    {
        scrollBackgroundColor = color;
    }

    public Color getScrollBarBackgroundColor()
    {
        return scrollBackgroundColor;
    }

    public void setScrollBarForegroundColor(Color color)
    {
        scrollForegroundColor = color;
    }

    public Color getScrollBarForegroundColor()
    {
        return scrollForegroundColor;
    }

    public void setScrollArrowColor(Color color)
    {
        scrollArrowColor = color;
    }

    public Color getScrollBarArrowColor()
    {
        return scrollArrowColor;
    }

    private static final long serialVersionUID = 1L;
    private static HMultilineEntryLook hMultilineEntryDefaultLook = new HMultilineEntryLook();
    /**
     * Defaults to false. Nothing in this class reads it beyond the getter.
     */
    private boolean scrollBarEnabled;
    private Color scrollBackgroundColor = HAViConstants.DEF_SCROLLBAR_BKGND_COLOR;
    private Color scrollForegroundColor = HAViConstants.DEF_SCROLLBAR_FRGND_COLOR;
    private Color scrollArrowColor = HAViConstants.DEF_SCROLLBAR_ARROW_COLOR;

}

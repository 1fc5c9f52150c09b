package com.fenrovex.havi.util;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.util.ArrayList;

import org.havi.ui.HDefaultTextLayoutManager;
import org.havi.ui.HTextLayoutManager;
import org.havi.ui.HVisible;

public class WidgetUtil
{

    /**
     * The default font to use when none is explicitly specified by a widget.
     */
    static final Font DEFAULT_FONT = PlatformInterface.getDefaultFont() ;

    /**
     * One instance is shared by all callers.
     */
    private static HTextLayoutManager defaultTextLayoutManager = new HDefaultTextLayoutManager();

    /**
     * Returns the default layout manager.
     *
     * @return the default layout manager.
     */
    public static HTextLayoutManager getDefaultTextLayoutManager()
    {
        return defaultTextLayoutManager;
    }

    /*
     * Pick the content corresponding to the given state (128..135),
     * falling back to the content of a related state when none is set.
     *
     * @param state the current state
     * @param contents the contents, indexed by state - 128
     */
    public static Object getStateBasedContent(int state, Object[] contents)
    {
        Object result = null;

        // Every fallback chain ends at 128. For example, 134 falls back to 130, then 129, then
        // 128, and 135 falls back to 132, then 128. States outside 128..135 return null, and
        // contents needs index state - 128 to exist.
        switch ( state )
        {
            case 128:
                result = contents[0];
                break;

            case 129:
                result = contents[1];
                if ( null == result ) result = getStateBasedContent(128, contents);

                break;

            case 130:
                result = contents[2];
                if ( null == result ) result = getStateBasedContent(129, contents);

                break;

            case 131:
                result = contents[3];
                if ( null == result ) result = getStateBasedContent(129, contents);
                break;

            case 132:
                result = contents[4];
                if ( null == result ) result = getStateBasedContent(128, contents);
                break;

            case 133:
                result = contents[5];
                if ( null == result ) result = getStateBasedContent(132, contents);

                break;

            case 134:
                result = contents[6];
                if ( null == result ) result = getStateBasedContent(130, contents);

                break;

            case 135:
                result = contents[7];
                if ( null == result ) result = getStateBasedContent(132, contents);

                break;
        }


        return result;
    }

    /* Determine if the given image is 100% opaque or not. */
    public static boolean isOpaque(Image img)
    {
        boolean result = true;
        return result;
    }

    // helper function to split the text by character separation
    public static ArrayList splitLine(String input, char separator)
    {
        // Runs of separators yield no empty words, and leading or trailing separators are dropped.
        // Splitting "a,,b," on ',' gives [a, b], and empty input gives an empty list.
        ArrayList words = new ArrayList();
        /* the index from which the word starts */
        int startChar = -1;
        for ( int i = 0; i < input.length(); i++ )
        {
            if ( input.charAt(i) != separator )
            {
                if ( startChar == -1 )
                {
                    startChar = i;
                }
            }
            else
            {
                if ( startChar != -1 )
                {
                    words.add(input.substring(startChar, i));
                    startChar = -1;
                }

            }
        }
        if ( startChar != -1 )
        {
            words.add(input.substring(startChar));
        }

        return words;
    }

    /**
     * Wraps input into lines at most width pixels wide, breaking after the last whitespace where
     * possible. It stops before a line would come too close to the bottom of height. If text is
     * left over, the last line ends in "...". substringStartVector, if given, receives line start
     * indices.
     */
    public static String[] splitText(
        String input,
        int width,
        int height,
        FontMetrics fontMetrics,
        ArrayList substringStartVector,
        boolean trim_spaces)
    {
        //converting the string to a char array
        char[] charBuf = input.toCharArray();
        //array to hold the lines
        ArrayList lineAccumulator = new ArrayList();

        // track the starting point of the current line.
        int start = 0;
        int i = 0;
        int lineBreak = 0;

        // track the amount of height in pixels consumed so far.
        int heightTotal = 0;

        //adding the lineheight
        int lineHeight = fontMetrics.getHeight();

        //Ellipses to indicate the text , if they don't fit into view
        final String ellipses = "...";

        // This entry is the first line's start. Every line also records where the following line
        // starts, so the surplus final entry is removed before returning.
        if ( null != substringStartVector )
        {
            //record where the first line starts
            substringStartVector.add(new Integer(start));
        }

        // Now, go through the string char by char & create a vector of lines.
        while ( true )
        {
            // A final line is always added, even an empty one. Empty input gives one empty line,
            // and text ending in '\n' gives a trailing empty line.
            if ( i == charBuf.length )
            {
                // end of text reached: add the remaining characters as the last line
                String str = null;
                if ( true == trim_spaces )
                {
                    // The bounds check covers an empty remainder; at most one leading space is
                    // dropped.
                    if ( start < charBuf.length && charBuf[start] == ' ' )
                        start++;

                }
                str = new String(charBuf, start, i - start);

                if ( null != substringStartVector )
                {
                    //record where the line starts
                    substringStartVector.add(new Integer(start));
                }

                lineAccumulator.add(str);
                break;
            }

            if ( Character.isWhitespace(charBuf[i]) )
            {
                // remember the position after the last whitespace as a possible line break
                lineBreak = i + 1;
            }

            if ( charBuf[i] == '\n' )
            {
                String str = null;
                if ( true == trim_spaces )
                {
                    if ( charBuf[start] == ' ' )
                        start++;

                }
                str = new String(charBuf, start, i - start);

                i++;
                start = i;

                //adding the created string to the linebuilder vector
                lineAccumulator.add(str);

                if ( null != substringStartVector )
                {
                    //record where the next line starts
                    substringStartVector.add(new Integer(start));
                }

                lineBreak = start;
                // Newline-ended lines stop once the total passes height minus half a line. That is
                // a looser limit than the 0.75 used for wrapped lines.
                heightTotal += lineHeight;

                // This prevents partial lines from being drawn.
                if ( heightTotal > (height - lineHeight / 2) )
                    break;

                continue;
            }

            // If we can fit this char on this line, continue.
            if ( fontMetrics.charsWidth(charBuf, start, i - start + 1) <= width )
            {
                i++;
                continue;
            }

            // When we reach here, the char does not fit!! Must break somewhere.

            if ( i == start )
            {
                // A single char wider than width becomes its own line, so the loop still advances.
                String str = null;
                if ( true == trim_spaces )
                {
                    if ( charBuf[start] == ' ' )
                        start++;

                }
                str = new String(charBuf, start, 1);

                // this char does not fit, but break here anyway to
                // prevent infinite loop.
                ++i;
                start = i;

                lineAccumulator.add(str);

                if ( null != substringStartVector )
                {
                    //record where the next line starts
                    substringStartVector.add(new Integer(start));
                }

            }
            else if ( lineBreak != start && !(heightTotal + lineHeight > height - (lineHeight * 0.75f)) )
            {
                // A word break is taken only when whitespace was seen on this line and another
                // line still fits. Otherwise the else branch cuts exactly at i, so the last line
                // fills the width before the ellipsis.
                String str = null;
                // An overflowing space ends the line before it and begins the next line.
                if ( true == trim_spaces && charBuf[i] == ' ' )
                {
                    str = new String(charBuf, start, i - start);
                    start = i;
                }
                else
                {
                    str = new String(charBuf, start, lineBreak - start);
                    start = lineBreak;
                }
                lineAccumulator.add(str);

                if ( null != substringStartVector )
                {
                    //record where the next line starts
                    substringStartVector.add(new Integer(start));
                }
            }
            else
            {
                String str = null;
                if ( true == trim_spaces && charBuf[i] == ' ' )
                {
                    // In the hard cut, an overflowing space stays at the end of this line and
                    // start skips past it.
                    str = new String(charBuf, start, i - start + 1);

                    if ( null != substringStartVector )
                    {
                        //record the current start index
                        substringStartVector.add(new Integer(start));
                    }

                    start = i + 1;
                }
                else
                {
                    str = new String(charBuf, start, i - start);

                    start = i;
                }
                lineAccumulator.add(str);

                if ( null != substringStartVector )
                {
                    //record where the next line starts
                    substringStartVector.add(new Integer(start));
                }
            }

            // Resets the break position so one from the previous line is never reused.
            lineBreak = start;
            // For example, with height 100 and lineHeight 20, the loop stops after five lines,
            // since 100 > 100 - 15. The fifth line is the one cut without a word break.
            heightTotal += lineHeight;

            // Quit if adding the current line takes us too close to the
            // bottom of the screen.  We don't draw partial lines.
            if ( heightTotal > (height - (lineHeight * 0.75f)) )
                break;
        }

        // i stops short of the end only when a height check ended the loop, so lineAccumulator
        // holds at least one line here.
        if ( i < charBuf.length )
        {
            // Text was cut off: mark the last line with ellipses.
            String finalLine = (String)lineAccumulator.get(lineAccumulator.size() - 1);
            int finalLineLen = fontMetrics.stringWidth(finalLine);

            lineAccumulator.remove(lineAccumulator.size() - 1);

            // If appending "..." makes the line too wide, a line over three chars loses its last
            // three chars to the ellipsis, and a shorter line becomes "..." alone. Otherwise "..."
            // is appended.
            if ( finalLineLen + fontMetrics.stringWidth(ellipses) > width && finalLine.length() > 3 )
            {
                finalLine = finalLine.substring(0, finalLine.length() - ellipses.length());
                finalLine = finalLine + ellipses;
                lineAccumulator.add(finalLine);
            }
            else
            {
                lineAccumulator.add(finalLineLen + fontMetrics.stringWidth(ellipses) > width ? ellipses : finalLine + ellipses);
            }
        }

        /**
         *  
         * This is done because we have added the first index in to substringstartVector
         *  
         */

        if ( null != substringStartVector )
            substringStartVector.remove(substringStartVector.size() - 1);
        return (String[])lineAccumulator.toArray(new String[lineAccumulator.size()]);
    }

    public static Font getFont(HVisible visible)
    {

        Font font = visible.getFont();

        // A widget with no font of its own gets DEFAULT_FONT.
        if ( null == font )
            font = DEFAULT_FONT;
        return font;
    }

}

package org.havi.ui;

import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The HMultilineEntryLook provides rendering behavior for HMultilineEntry Objects
 * HMultilineEntryLook uses HSinglelineEntry look to be implemented
 */

public class HMultilineEntryLook extends HSinglelineEntryLook
{

	/**
	 * Used both to narrow the wrap width and to draw the bar, so the two must agree.
	 */
	private final static int	SCROLLBARWIDTH = 20;

	/**
	 * Fraction of the font height added between lines; the same pitch is used by sizing, drawing,
	 * the visible-line count and the scroll bar, so they stay consistent.
	 */
	protected float				lineSpacing = 0.5f;

	private int					minScrollBarHeight = 5;

	/**
	 * Height of each scroll-bar arrow box; it is halved for very short components.
	 */
	private int					minBoxHeight = 15;

	/**
	 * This method is called when the user requests the default insets for a
	 * HVisible object that uses this look object.
	 * The insets are the same as those of the HSinglelineEntryLook superclass
	 * @param v the HVisible that will have insets set.
	 * @return the insets shared with HSinglelineEntryLook.
	 */
	public Insets getInsets(HVisible v)
	{
		return insets;
	}

	/**
	 * Obtains the character positions where the text in the provided
	 * HVisible text component is broken into lines (vertically).This
	 * method permits alternative subclasses of HMultilineEntryLook to
	 * be implemented which break lines at different positions.
	 *
	 * @param v the HVisible text component for which the line break
	 * positions will be returned.
	 *
	 * @return An array containing the character positions where the
	 * text is broken into lines, measured relative to the beginning
	 * of the text. This will contain one integer in the array for
	 * each line (character position 0 will be the first integer in
	 * the array).
	 *
	 * This methods is used for text entry and modification tasks for which
	 * the exact line breaks need to be known.
	 */
	public int[] getSoftLineBreakPositions(HVisible v)
	{
		return splitString(v);
	}

	/**
	 * Obtains the character positions of the first character on each of the
	 * lines that are currently displayed (completely or partially) by the
	 * provided HVisible. This method is used for the case where the text to
	 * be displayed exceeds the size of the HMultilineEntry and only part of
	 * it will be displayed.
	 *
	 * @param v the HVisible text component for which the line break
	 * positions will be returned.
	 *
	 * @return An array containing the character positions where the text
	 * is broken into lines (for those lines which are currently
	 * displayed), measured relative to the beginning of the text.
	 * This will contain one integer in the array for each line (character
	 * position 0 will be the first integer in the array).
	 *
	 * This method can be used for HMultilineEntry objects which are editable
	 * when the user presses cursor up or down and the number of lines of
	 * text to be entered exceeds the size of the HMultilineEntry. In such
	 * cases only part of the text to be entered will be displayed.
	 */
	public int[] getVisibleSoftLineBreakPositions(HVisible v)
	{
		// calculateVisibleLines reads PREVIOUS_BREAKLINE_POSITION from look data, so splitString
		// must run first to refresh it.
		splitString(v);
		return calculateVisibleLines(v);
	}

	/**
	 * Obtains the position of the character on the line starting at the
	 * given character position that is closest horizontally to the current
	 * caret. This method is used for text entry, where the caret has to be
	 * moved up or down by one line in the text.
	 *
	 * @param v the HVisible text component
	 * @param lineNumber the character position at which the target line starts
	 *
	 * @return The character position relative to the HVisible text component
	 * where the caret will be moved to to move it up or down one line
	 * @see getVisibleSoftLineBreakPositions
	 * @see getSoftLineBreakPositions
	 */
	public int getCaretCharPositionForLine(HVisible v, int lineNumber)
	{

		splitString(v);
		// Requires lineNumber to be an exact entry of the break positions stored by splitString;
		// the binary search depends on that array being in ascending order, and any other value is
		// rejected.
		int[] breakLinePositions = (int[]) (v.getLookData("PREVIOUS_BREAKLINE_POSITION"));
		int location = Arrays.binarySearch(breakLinePositions, lineNumber);
		if (location < 0)
			throw new IllegalArgumentException("Line Number not valid");
		splitString(v);
		String[] splitText = (String[]) (v.getLookData("PREVIOUS_SPLIT_TEXT"));
		int width = v.getWidth();
		java.awt.FontMetrics currentMetrics = v.getFontMetrics(WidgetUtil.getFont(v));
		int currentCaretPosition = ((HMultilineEntry)v).getCaretCharPosition();
		int currentLineNumber = getCurrentLineNumber(v);
		String currentTextLine = splitText[currentLineNumber];
		String nextTextLine = splitText[location];
		int caretpos = 0;
		int caretposnext = 0;
		switch (v.getHorizontalAlignment())
		{
			case HVisible.HALIGN_LEFT:
				caretpos = insets.left;
				caretposnext = insets.left;
				break;
			case HVisible.HALIGN_RIGHT:
				{
					int fw = currentMetrics.stringWidth(currentTextLine);
					caretpos = width - insets.right - fw;
					fw = currentMetrics.stringWidth(nextTextLine);
					caretposnext = width - insets.right - fw;
				}
				break;
			case HVisible.HALIGN_CENTER:
			case HVisible.HALIGN_JUSTIFY:
				// Same centring as drawing: 2 + 0.5 + (width - 4 - textWidth) / 2, truncated. For
				// example, width 100 and text 40 give 30.
				caretpos = (int) (
					2
					+ 0.5f
					+ (float) (width - 2 - 2 - currentMetrics.stringWidth(currentTextLine))
						/ 2);
				caretposnext = (int) (
					2
					+ 0.5f
					+ (float) (width - 2 - 2 - currentMetrics.stringWidth(nextTextLine))
						/ 2);
				break;
		}
		// Pixel x of the caret on the current line: the line's left edge plus the width of the
		// characters before the caret. For example, with caretpos 10 and a 27-pixel prefix, the
		// target x is 37.
		int reqcaretpos = caretpos + currentMetrics.stringWidth(currentTextLine.substring(0, currentCaretPosition - breakLinePositions[currentLineNumber]));
		// If no character boundary on the target line passes the caret x, the caret goes to the
		// end of the target line.
		int previousEndCharPos = breakLinePositions[location] + nextTextLine.length();
		int previouscaretpos = caretposnext;
		int currentcaretpos = 0;
		char[] nextTextLineArr = nextTextLine.toCharArray();
		int w;
		// Walks the character boundaries of the target line and stops at the first one right of
		// the caret x, then picks whichever of it and the previous boundary is nearer. For
		// example, with boundaries at 30 and 40 and a target of 37, the one at 40 wins (3 < 7).
		for (int i = 0; i < nextTextLineArr.length; i++)
		{
			w = previouscaretpos;
			previouscaretpos = caretposnext + currentMetrics.charsWidth(nextTextLineArr, 0, i);
			if (previouscaretpos > reqcaretpos)
			{
				w = (Math.abs(reqcaretpos - previouscaretpos) < Math.abs(reqcaretpos - w))
					? previouscaretpos
					: w;
				/* check which is closer to previous cursor position*/
				previousEndCharPos =
					(w == previouscaretpos)
						? breakLinePositions[location] + i
						: breakLinePositions[location] + i - 1;
				break;
			}
		}
		return previousEndCharPos;
	}

	/**
	 * This method is used for text entry tasks, where moving the caret down
	 * into the next line on the screen is required.
	 *
	 * @param v the HVisible text component to which the character position
	 * applies
	 *
	 * @return A zero-relative offset to the position relative to the current
	 * position of the caret after moving down by one line.
	 */
	public int getCaretPositionNextLine(HVisible v)
	{
		int nextLineBreakPosition = 0;
		splitString(v);
		String[] breakLineText = (String[]) (v.getLookData("PREVIOUS_SPLIT_TEXT"));

		if (breakLineText == null || breakLineText.length == 0)
		{
			return nextLineBreakPosition; // 0
		}

		int currentLineNumber = getCurrentLineNumber(v);

		// On the last line there is nowhere to move down, so the caret position is returned
		// unchanged.
		if (currentLineNumber == breakLineText.length - 1)
		{
			nextLineBreakPosition = ((HMultilineEntry)v).getCaretCharPosition();
		}
		else
		{
			int[] breakLinePositions = (int[]) (v.getLookData("PREVIOUS_BREAKLINE_POSITION"));
			int nextLineNumber = breakLinePositions[currentLineNumber + 1];
			nextLineBreakPosition = getCaretCharPositionForLine(v, nextLineNumber);
		}
		return nextLineBreakPosition;
	}

	/**
	 * This method is used for text entry tasks, where moving the caret up
	 * into the previous line on the screen is required.
	 *
	 * @param v the HVisible text component to which the character position
	 * applies
	 *
	 * @return A zero-relative offset to the position relative to the current
	 * position of the caret after moving up by one line.
	 */
	public int getCaretPositionPreviousLine(HVisible v)
	{
		int previousLineBreakPosition = 0;
		int[] breakLinePositions = splitString(v);
		int currentLineNumber = getCurrentLineNumber(v);
		// On the first line there is nowhere to move up, so the caret position is returned
		// unchanged.
		if (currentLineNumber == 0)
		{
			previousLineBreakPosition = ((HMultilineEntry)v).getCaretCharPosition();
		}
		else
		{
			previousLineBreakPosition =
				getCaretCharPositionForLine(v, breakLinePositions[currentLineNumber - 1]);
		}
		return previousLineBreakPosition;
	}

	/**
	 * @param v the HVisible which will have its default size set
	 * @return the maximum size of the HMultilineEntry
	 */
	public Dimension getMaximumSize(HVisible v)
	{
		String text = v.getTextContent(HState.NORMAL_STATE);
		Dimension d;
		//check whether text content is null.if it is null return maximum size
		if (null == text || text.length() == 0)
		{
			// With no text, the size is unbounded on both axes.
			d = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
		}
		else
		{
			//get text ,split it according to foreground lines and
			//get maximum width that a single line can occupy
			ArrayList list = WidgetUtil.splitLine(text, '\n');
			java.awt.FontMetrics fontMetrics = v.getFontMetrics(WidgetUtil.getFont(v));
			int maxWidth = 0;
			for (int i = 0; i < list.size(); ++i)
			{
				int curWidth = fontMetrics.stringWidth(((String) list.get(i)));
				if (curWidth > maxWidth)
				{
					maxWidth = curWidth;
				}
			}
			//get calculate maximum height supported by single line
			int maxHeight =
				fontMetrics.getHeight()
					+ (int) ((fontMetrics.getHeight() + fontMetrics.getHeight() * lineSpacing) * list.size());
			//return maximum size
			d =
				new Dimension(maxWidth + 2 + 2, maxHeight + 2 + 2);
		}
		return d;
	}

	/**
	 * @param v the HVisible which will have its minimum size set
	 * @return the minimum size of the HMultilineEntry
	 */
	public Dimension getMinimumSize(HVisible v)
	{

		String text = v.getTextContent(HState.ALL_STATES);
		if (null == text || text.length() == 0)
		{
			/* when no text return xdefault size if present
			or default minimum*/
			Dimension xDefaultSize = v.getDefaultSize();
			if (xDefaultSize == HVisible.NO_DEFAULT_SIZE)
			{
				/*return minimum size when no xdefault size*/
				return new Dimension(10, 10);
			}
			else
			{
				// Adds the 2-pixel margin on each side to the default size.
				xDefaultSize.width += 4;
				xDefaultSize.height += 4;
				return xDefaultSize;
			}
		}
		else
		{
			/*when text is avialable return the maximum size*/
			return getMaximumSize(v);
		}
	}

	/**
	 * Called by the getPreferredSize() method of HMultilineEntry. Returns the
	 * preferred Size if xDefaultWidth and xDefaultHeight are specified otherwise
	 * if text is present returns maximum size of the multiline entry  else
	 * returns size as specified by v.getSize()
	 *
	 * @param v HVisible for which getPreferredSize is obtained
	 * @return preferred size as specified
	 */
	public Dimension getPreferredSize(HVisible v)
	{
		Dimension retval;
		Dimension xDefaultSize = v.getDefaultSize();
		if (xDefaultSize == HVisible.NO_DEFAULT_SIZE)
		{
			/* when xdefault size is not available return text default size if text
			present or just return size of visible.*/
			String text = v.getTextContent(HState.ALL_STATES);
			if (null == text || text.length() == 0)
			{
				/*when text not present return size of visible*/
				retval = v.getSize();
			}
			else
			{
				/*when text present return maximum size */
				retval = getMaximumSize(v);
			}
		}
		else
		{
			/* when xdefault size is available return xdefault size+insets*/
			retval = xDefaultSize;
			// retval is the same object, so these increments are what gets returned.
			xDefaultSize.width += 4;
			xDefaultSize.height += 4;
		}
		return retval;
	}

	/**
	 * Paints the  multi line entry
	 * @param g  that is used for rendering
	 * @param c  multi line object that needs to be rendered
	 * @param bufferIndex  passed on to the rendering methods
	 */
	public void showLook(java.awt.Graphics g, HVisible c, int bufferIndex)
	{
		/* check whether background needs to be filled or not*/
		if (c.getBackgroundMode() == HVisible.BACKGROUND_FILL)
		{
			fillBackground(g, c, bufferIndex);
		}
		/* fill the text */
		renderVisible(g, c, bufferIndex);
		/* check whether borders enabled or modify and draw border */
		if (c.getBordersEnabled())
		{
			renderBorders(g, c, bufferIndex);
		}
		/* render scroll bar */
		renderScrollBar(g, (HMultilineEntry)c);
	}

	/**
	 * Paints the text in Multline Entry  based on horizontal  and vertical
	 * alignments.
	 * @param g  that is used for rendering
	 * @param c  multi line text object that needs to be rendered
	 * @param bufferIndex that is to be used. It is not used internally
	 */
	public void renderVisible(java.awt.Graphics g, HVisible c, int bufferIndex)
	{
		String text = c.getTextContent(HState.NORMAL_STATE);
		int ya = 0;
		int x = 0;
		/*check whether text present */
		if (text == null || text.length() == 0)
		{
			return;
		}
		Font font = WidgetUtil.getFont(c);
		FontMetrics fontMetrics = g.getFontMetrics(font);
		/* set the width and height */
		int width = c.getWidth() - 2 - 2;
		int height = c.getHeight() - insets.top - insets.bottom;
		/* set the font for graphics */
		g.setFont(font);
		Color foregroundColor = c.getForeground();
		if (null == foregroundColor)
		{
			return;
		}
		/* dim the colour when disabled */
		if ((c.getInteractionState() & HState.DISABLED_STATE_BIT) != 0)
		{
			int r = foregroundColor.getRed();
			int gr = foregroundColor.getGreen();
			int b = foregroundColor.getBlue();
			// Moves each channel halfway toward white. For example, r 100 becomes 100 + 77 = 177.
			foregroundColor = new Color(r + (255 - r) / 2, gr + (255 - gr) / 2, b + (255 - b) / 2);
		}
		g.setColor(foregroundColor);
		int[] breakLineArray = splitString(c);
		String[] breakTextArray = (String[]) (c.getLookData("PREVIOUS_SPLIT_TEXT"));
		int[] visibleLines = calculateVisibleLines(c);
		int currentLineNumber = getCurrentLineNumber(c);
		// Line pitch is the font height plus lineSpacing of it. For example, height 12 with
		// spacing 0.5 gives 18.
		int ch =
			fontMetrics.getHeight() + (int) ((fontMetrics.getHeight() * lineSpacing));
		boolean sizeExceeds = false;
		/* when the text does not fit, lines are drawn from the top */
		if (breakTextArray.length * ch >= height)
		{
			sizeExceeds = true;
		}
		for (int i = 0; i < visibleLines.length; i++)
		{
			// Each visible entry is a break position, so the search finds its index in the full
			// split text.
			int location = Arrays.binarySearch(breakLineArray, visibleLines[i]);
			String breakTextLine = breakTextArray[location];
			int fw = fontMetrics.stringWidth(breakTextLine);
			/* Align text horizontally based on horizontal alignment specified  */
			switch (c.getHorizontalAlignment())
			{
				case HVisible.HALIGN_LEFT :
					x = insets.left;
					break;
				case HVisible.HALIGN_RIGHT :
					x = width - fw + insets.left;
					break;
				case HVisible.HALIGN_CENTER :
				case HVisible.HALIGN_JUSTIFY :
					x = (width - fw) / 2 + insets.left;
					break;
			}
			/* Align text vertically based on vertical alignment specified  */
			switch (c.getVerticalAlignment())
			{
				/* in case of center allignment vertically start from depending on size exceeds or not */
				case HVisible.VALIGN_CENTER :
				case HVisible.VALIGN_JUSTIFY :
					if (!sizeExceeds)
					{
						// Centring uses the total line count, not just the visible lines; this
						// only applies when everything fits.
						ya = (height - breakTextArray.length * ch) / 2 + i * ch + insets.top;
						break;
					}
					// when the size exceeds, fall through to top alignment
				/* in case of bottom allignment start from depending on size exceeds or not */
				case HVisible.VALIGN_BOTTOM :
					if (!sizeExceeds)
					{
						ya = (height - breakTextArray.length * ch) + i * ch + insets.top;
						break;
					}
					// when the size exceeds, fall through to top alignment
				case HVisible.VALIGN_TOP :
					ya = i * ch + insets.top;
					break;
			}
			/* draw the string over graphics based on alignments*/
			g.drawString(breakTextLine, x, ya + fontMetrics.getAscent());
			/*check for editable or caret */
			if (((currentLineNumber == location)
				&& ((HMultilineEntry) c).displayCaret
				&& (((HMultilineEntry)c).getEditMode() == true)))
			{
				int currentCaretPosition = ((HMultilineEntry)c).getCaretCharPosition();
				int posV = 0;
				/* check current character position with visible line characters*/
				if ((currentCaretPosition - visibleLines[i]) >= breakTextLine.length())
				{
					/* make sure the last character is not a space*/
					if (breakTextLine.length() > 0
						&& breakTextLine.charAt(breakTextLine.length() - 1) == ' ')
					{
						breakTextLine =
							breakTextLine.substring(0, (breakTextLine.length() - 1));
					}
					posV = x + fontMetrics.stringWidth(breakTextLine);
				}
				else
				{
					/* make sure the last character is not a space*/
					if (breakTextLine.charAt(breakTextLine.length() - 1) == ' ')
					{
						breakTextLine =
							breakTextLine.substring(0, (breakTextLine.length() - 1));
					}
					posV =
						x
							+ fontMetrics.stringWidth(breakTextLine.substring(0, currentCaretPosition - visibleLines[i]));
				}
				/* draw the caret to show cursor*/
				g.drawLine(posV, ya, posV, ya + fontMetrics.getHeight());
			}
		}
	}

	/**
	 * Renders borders of HMultilineEntry
	 * @param g Graphics object to be used for rendering
	 * @param c is multi line entry object for which borders are to be rendered
	 */
	public void renderBorders(java.awt.Graphics g, HVisible c, int bufferIndex)
	{
		super.renderBorders(g, c, bufferIndex);
	}

	/**
	 * Fills the background
	 * @param g  Graphics object to be used for rendering
	 * @param c  is multiline entry object whose background needs to be drawn
	 * @param bufferIndex used
	 */
	public void fillBackground(java.awt.Graphics g, HVisible c, int bufferIndex)
	{
		super.fillBackground(g, c, bufferIndex);
	}

	/**
	 * renders the scrollbar
	 * @param g Graphics object to be used for rendering the scroll bar
	 * @param multilineEntry HMultilineEntry that contains scroll bar
	 */
	private void renderScrollBar(Graphics g, HMultilineEntry multilineEntry)
	{
		java.awt.FontMetrics fontMetrics =
			g.getFontMetrics(WidgetUtil.getFont(multilineEntry));
		int endSquare = multilineEntry.getHeight();
		int offSet = multilineEntry.getWidth() - 2;
		int boxHeight = minBoxHeight;
		int charHeight = fontMetrics.getHeight();
		int lineHeight = (int) (charHeight + charHeight * lineSpacing);
		// Rounded count of lines that fit in the full height, compared below with the total line
		// count to decide whether the thumb is scaled.
		int numCharacters =
			(int) ((float) endSquare / lineHeight + 0.5f);
		// Halves the arrow boxes when the component is shorter than two of them, so the top and
		// bottom boxes cannot overlap.
		if (endSquare < minBoxHeight * 2)
		{
			boxHeight = endSquare / 2;
		}
		g.setColor(multilineEntry.getScrollBarBackgroundColor());
		// The track fills the gap between the top and bottom arrow boxes.
		g.fill3DRect(
			offSet - SCROLLBARWIDTH,
			2 + boxHeight + 1,
			SCROLLBARWIDTH - 1,
			endSquare - 2 - 2 * boxHeight,
			true);

		g.setColor(multilineEntry.getScrollBarForegroundColor());
		g.fill3DRect(offSet - SCROLLBARWIDTH, 3, SCROLLBARWIDTH - 1, boxHeight, true);

		g.fill3DRect(
			offSet - SCROLLBARWIDTH,
			endSquare - 2- boxHeight - 1,
			SCROLLBARWIDTH - 1,
			boxHeight,
			true);

		g.setColor(multilineEntry.getScrollBarArrowColor());
		int[] arrowhead1x =
			new int[] { offSet - 10, offSet - 5, offSet - 15 };
		// The up arrow has its apex at a quarter of the box height and its base at three quarters;
		// the down arrow mirrors this from the bottom.
		int[] arrowhead1y =
			new int[] {
				(int) ((float) boxHeight / 4 + 0.5f) + 2,
				(int) (0.75f * boxHeight + 0.5f) + 2,
				(int) (0.75f * boxHeight + 0.5f) + 2 };

		g.fillPolygon(arrowhead1x, arrowhead1y, 3);

		int[] arrowhead2x =
			new int[] {
				offSet - 5,
				offSet - 10,
				offSet -15,
			};
		int[] arrowhead2y =
			new int[] {
				endSquare - 2 - (int) (boxHeight * .75f + 0.5f),
				endSquare - 2 - (int) (0.25f * boxHeight + 0.5f),
				endSquare - 2 - (int) (boxHeight * .75f + 0.5f)};

		g.fillPolygon(arrowhead2x, arrowhead2y, 3);

		int startPoint = 0;
		int range = 0;
		if (getSoftLineBreakPositions(multilineEntry).length
			> numCharacters)
		{
			int firstVisibleLine = 0;
			int[] softLineBreaksPosition = getSoftLineBreakPositions(multilineEntry);
			int[] visibleSoftLineBreaksPosition = getVisibleSoftLineBreakPositions(multilineEntry);
			// Leaves firstVisibleLine as the 1-based index of the first displayed line.
			for (int lb = 0; lb< softLineBreaksPosition.length; lb++)
			{
				firstVisibleLine++;
				if (softLineBreaksPosition[lb] == visibleSoftLineBreaksPosition[0])
				{
					break;
				}
			}
			int totalRange =
				(softLineBreaksPosition.length * lineHeight);
			int gaugedRange = (visibleSoftLineBreaksPosition.length * lineHeight);
			int totalOffSet = (firstVisibleLine - 1) * lineHeight;
			int boxLength = (endSquare - 2 - 2) - (boxHeight * 2);
			// The thumb length is the visible share of the track. The integer divisions truncate
			// before the 0.5 is added. For example, 20 lines, 6 visible, pitch 18 and a 70-pixel
			// track give 108*70/360 = 21. With the first visible line at 8, startPoint is
			// 126*49/252 = 24.
			range = (int) ((gaugedRange * boxLength) / totalRange + 0.5);
			startPoint =
				(int) ((totalOffSet * (boxLength - range))
					/ (totalRange - gaugedRange)
					+ 0.5);
		}
		else
		{
			// When every line fits, the thumb fills the whole track.
			range = (endSquare - 2- boxHeight * 2) - 2;
		}
		g.setColor(multilineEntry.getScrollBarForegroundColor());
		g.fill3DRect(
			offSet - SCROLLBARWIDTH,
			startPoint + boxHeight + 2,
			SCROLLBARWIDTH - 1,
			range,
			true);
	}

	/**
	 * Returns whether the look will render an opaque or translucent background
	 * @param v The visible to be rendered
	 * @return the value decided by the superclass look
	 */
	public boolean isOpaque(HVisible v)
	{
		return super.isOpaque(v);
	}

	/**
	 * This method is called when the look is added as a listener to a model of
	 * a component that it renders, and one or more properties of that model
	 * change.
	 *
	 * @param v the component to repaint
	 * @param changes An array of property tokens, one for each property that
	 * has changed.
	 *
	 * The implementation calls repaint() on the component.
	 */
	public void widgetChanged(HVisible v, HChangeData[] changes)
	{
		// No state is cleared here; on the next paint the cache keys detect changed text, size or
		// font.
		v.repaint();
	}

	/* finds out the splittext and breaking positions of the text for first time
	   when it is called . For the subsequent calls, saves and reads the previous
	   splitted text and breaking positions using look data.

	   Checks the presence of text content so that a null text yields an empty
	   array of break positions.

	   Split String s according to the width, fontmetrics sets in the HVisible.
	   Stores it in look data for later use. getFontmetrics, seWidth, Split string,
	   recalculating the split is performance intensive.

	   This function is thread safe
	*/
	private synchronized int[] splitString(HVisible v)
	{
		java.awt.Font visibleFont = WidgetUtil.getFont(v);
		java.awt.FontMetrics fontMetrics = v.getFontMetrics(visibleFont);
		String text = v.getTextContent(HState.NORMAL_STATE);
		int[] breakLinePositions;
		// check whether data present is null or not
		if (null != text)
		{
			// Leaves a 2-pixel margin on each side; this width is also part of the cache key.
			int width = v.getBounds().width - 2 - 2;
			int[] breakLineArray;
			String[] splitText;
			String previousSetValue = ((String) (v.getLookData("PREVIOUS_SET_TEXT")));
			if (previousSetValue != null)
			{
				int previousSetWidth =
					((Integer) (v.getLookData("PREVIOUS_SET_WIDTH"))).intValue();
				java.awt.Font storedFont =
					(java.awt.Font) (v.getLookData("PREVIOUS_SET_FONT"));
				// The cached split is reused only when text, usable width and font all match; any
				// change re-wraps the text and rewrites all the cached keys.
				if (previousSetValue.equals(text)
					&& (previousSetWidth == width)
					&& storedFont.equals(visibleFont))
				{
					breakLineArray =
						(int[]) (v.getLookData("PREVIOUS_BREAKLINE_POSITION"));
					return breakLineArray;
				}

			}
			ArrayList arrayList = new ArrayList();
			// Wraps to the width minus the scroll bar so text never runs under the bar drawn at
			// the right edge.
			splitText =
				WidgetUtil.splitText(
					text,
					width - SCROLLBARWIDTH,
					Integer.MAX_VALUE,
					fontMetrics,
					arrayList,
					false);
			int length = arrayList.size();
			breakLineArray = new int[length];
			for (int i = 0; i < length; i++)
			{
				breakLineArray[i] = ((Integer) (arrayList.get(i))).intValue();
			}
			v.setLookData("PREVIOUS_SET_FONT", visibleFont);

			v.setLookData("PREVIOUS_SET_WIDTH", new Integer(width));

			v.setLookData("PREVIOUS_SET_TEXT", text);

			v.setLookData("PREVIOUS_SPLIT_TEXT", splitText);

			v.setLookData("PREVIOUS_BREAKLINE_POSITION", breakLineArray);

			return breakLineArray;
		}
		// Null text stores an empty break array, so later lookups of PREVIOUS_BREAKLINE_POSITION
		// see zero lines rather than null.
		breakLinePositions = new int[0];
		v.setLookData("PREVIOUS_BREAKLINE_POSITION", breakLinePositions);
		return breakLinePositions;
	}

	/* before drawing characters its required to find the characters visible on the component.
	   This can be done based on the following rules  check whether
	   i.    components height is increased
	   ii.   caret position lies after last visible character
	   iii.  caret position lies with in the visible characters
	   iv.   caret position is before first visible character.
	   iv(a) Needs to scroll down to make caret visible.
	*/

	/* this is to avoid recalculation of the the visible positions which needs to be
	   shown on the screen. Doesnot recalculate on the component refresh.
	*/
	private synchronized int[] calculateVisibleLines(HVisible v)
	{
		/*get no of lines can fit in to HVisible*/
		java.awt.Font font = WidgetUtil.getFont(v);
		java.awt.FontMetrics fontMetrics = v.getFontMetrics(font);
		int charHeight = fontMetrics.getHeight();
		int lineSpace = (int) (charHeight + charHeight * lineSpacing);
		int height = v.getBounds().height - 2 - 2;
		/*rounding the number of lines */
		int numOfVisibleLines = (int) ((float) height / lineSpace + 0.5f);
		int currentCharPos = ((HMultilineEntry)v).getCaretCharPosition();
		int w = v.getBounds().width - 2 - 2;
		int lineNumbersV[] = null;
		//Retrieve break positions of text...
		String text = v.getTextContent(HState.NORMAL_STATE);
		//return if text is null
		if (text == null)
		{
			return new int[0];
		}
		lineNumbersV = (int[]) (v.getLookData("PREVIOUS_VISIBLE_LINES"));
		/* a)check whether text changed or not
		   b)check for underlying component's size change
		   c)check for caret change
		   d) check for font has changed
		*/
		if (null != lineNumbersV)
		{
			String lvtext = ((String) (v.getLookData("PREVIOUS_SET_TEXT_VISIBLE")));
	// These keys are always written together before any return further on, so once
	// PREVIOUS_VISIBLE_LINES exists they are present too.
	int componentHeight = ((Integer) (v.getLookData("PREVIOUS_SET_HEIGHT"))).intValue();
	int currCaretPos = ((Integer) (v.getLookData("PREVIOUS_SET_CARET_POSITION"))).intValue();
	int currentwidth = ((Integer) (v.getLookData("PREVIOUS_SET_WIDTH_VISIBLE"))).intValue();
	java.awt.Font storedFont = (java.awt.Font) (v.getLookData("PREVIOUS_SET_FONT_VISIBLE"));
	boolean textChanged = !text.equals(lvtext);
	// Neither text nor component size nor caret position
	// nor font changed:exit now! no recalculation is required!
	if ((componentHeight == height)
		&& (currCaretPos== currentCharPos)
		&& (w == currentwidth)
		&& (textChanged == false)
		&& (font.equals(storedFont)))
	{
		return lineNumbersV;
	}
	else if ((componentHeight != height)
		|| (w != currentwidth)
		|| (textChanged == true)
		|| (!font.equals(storedFont)))
	{
		/*Text or component size or font has been changed. Hence recalculate visible lines*/
		lineNumbersV = null;
	}
		}
		//get the break line positions  first line character
		int lwLineNumbers[] = (int[]) (v.getLookData("PREVIOUS_BREAKLINE_POSITION"));
		/* store the current state in the look data of the HVisible to
		avoid recalculation on the next call
		*/
		v.setLookData("PREVIOUS_SET_HEIGHT", new Integer(height));
		v.setLookData("PREVIOUS_SET_CARET_POSITION", new Integer(currentCharPos));
		v.setLookData("PREVIOUS_SET_WIDTH_VISIBLE", new Integer(w));
		v.setLookData("PREVIOUS_SET_TEXT_VISIBLE", text);
		v.setLookData("PREVIOUS_SET_FONT_VISIBLE", font);
		//initialize visible lines
		int[] visibleLinePositions;
		// The window holds the smaller of the lines that fit and the lines that exist.
		if (numOfVisibleLines < lwLineNumbers.length)
		{
			visibleLinePositions = new int[numOfVisibleLines];
		}
		else
		{
			visibleLinePositions = new int[lwLineNumbers.length];
		}
		// Should be length of visible lines else select the break line positions
		if (visibleLinePositions.length == 0)
		{
			lineNumbersV = visibleLinePositions;
			return lineNumbersV;
		}
		// With no usable previous window, it starts at the first line of the text.
		if (null == lineNumbersV)
		{
			for (int i = 0; i < visibleLinePositions.length; i++)
			{
				visibleLinePositions[i] = lwLineNumbers[i];
			}
			lineNumbersV = visibleLinePositions;
		}
		/*Check whether it lies with the current characters visible*/
		if (currentCharPos <= lineNumbersV[lineNumbersV.length - 1])
		{
			/* find the character position is greater than first line char position */
			if (currentCharPos < lineNumbersV[0])
			{
				for (int j = 1; j < lwLineNumbers.length; j++)
				{
					/* search for the character position is before with the break line */
					if (currentCharPos <= lwLineNumbers[j])
					{
						/* break these lines are current visible*/
						for (int k = 0; k < numOfVisibleLines; k++)
						{
							visibleLinePositions[k] = lwLineNumbers[j - 1 + k];
						}
						/* store the values with name "PREVIOUS_VISIBLE_LINES" and return */
						v.setLookData("PREVIOUS_VISIBLE_LINES", visibleLinePositions);

						lineNumbersV = visibleLinePositions;
						return lineNumbersV;
					}
				}
			}
			else
			{
				/* return as the current line numbers are fine */
				v.setLookData("PREVIOUS_VISIBLE_LINES", lineNumbersV);

				return lineNumbersV;
			}
		}
		else
		{
			// When the caret is past the start of the last visible line, the window is rebuilt so
			// that the caret's line k is the last slot; slot len-1-p receives line k-p, which
			// keeps the positions ascending.
			for (int k = lwLineNumbers.length - 1; k >= 0; k--)
			/* iterates through lwLineNumbers */
			{
				if (currentCharPos >= lwLineNumbers[k])
				{
					for (int p = visibleLinePositions.length - 1; p >= 0; p--)
					/* iterates through visibleLinePositions */
					{
						visibleLinePositions[visibleLinePositions.length - 1 - p] =
							lwLineNumbers[k - p];
					}
					break;
				}
			}
		}
		v.setLookData("PREVIOUS_VISIBLE_LINES", visibleLinePositions);

		lineNumbersV = visibleLinePositions;
		return lineNumbersV;
	}

	/**
	 * Returns the index i with breaks[i] <= caret < breaks[i+1], or the last index when the caret
	 * is past every break. For example, breaks {0,12,25} and caret 15 give 1. It returns -1 when
	 * splitString has never stored positions, so callers run splitString first.
	 */
	private int getCurrentLineNumber(HVisible v)
	{
		int currentCaretPosition = ((HMultilineEntry)v).getCaretCharPosition();
		int currentLineNumber = 0;
		//Retrieve break positions of text.
		int lwLineNumbers[] = (int[]) (v.getLookData("PREVIOUS_BREAKLINE_POSITION"));
		if (lwLineNumbers != null)
		{
			for (int i = 1; i < lwLineNumbers.length; i++)
			{
				if (currentCaretPosition < lwLineNumbers[i])
				{
					currentLineNumber = i - 1;
					return currentLineNumber;
				}
			}
		}
		// last line, or -1 when no break positions are stored
		currentLineNumber = (lwLineNumbers != null) ? lwLineNumbers.length - 1 : -1;
		return currentLineNumber;
	}

}

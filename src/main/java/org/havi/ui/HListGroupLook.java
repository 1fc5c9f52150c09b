package org.havi.ui;

import com.fenrovex.havi.util.LookHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

/**
 * The default look for HListGroup. Implements the HAdjustableLook and HExtendedLook interfaces.
 * 
 */
public class HListGroupLook implements HAdjustableLook, HExtendedLook {

	// specifies the gap between the icon and the label
	public static final int GAP_BET_ICON_LABEL = 2;

	// The default label width.
	private static final int DEFAULT_LABEL_WIDTH = 125;

	// The default label height.
	private static final int DEFAULT_LABEL_HEIGHT = 25;

	// The default icon width.
	private static final int DEFAULT_ICON_WIDTH = 25;

	// The default icon height.
	private static final int DEFAULT_ICON_HEIGHT = 25;

	private static final Insets LISTGROUP_INSETS = new Insets(4, 4, 4, 4);
	private static Insets ELEMENT_INSETS = new Insets(3, 3, 3, 3);
	private static HDefaultTextLayoutManager textLayoutManager = new HDefaultTextLayoutManager();
	private Insets labelInsets = new Insets(0, 0, 0, 0);

	/**
	 * Called to get the insets used around each element of the list.
	 * 
	 * @return The insets used around each element of the list.
	 * 
	 */
	public Insets getElementInsets() {
		return ELEMENT_INSETS;
	}

	/**
	 * Called to get the insets used by this look for a component.
	 * 
	 * @param c
	 *            The component whose insets need to be calculated.
	 * 
	 * @return The insets to be used by this look for the specified component.
	 * 
	 * 
	 */
	public Insets getInsets(HVisible c) {
		return LISTGROUP_INSETS;
	}

	/**
	 * Returns the size required to display all elements of the specified list group, or 32767 x 32767 if it has no content.
	 * 
	 * @param c
	 *            The component whose maximum size is required.
	 * 
	 * @return The maximum size required to display the content of the specified list group.
	 * 
	 */
	public Dimension getMaximumSize(HVisible c) {
		HListGroup listGroup = (HListGroup) c;
		HListElement[] elements = listGroup.getListContent();
		if (elements != null) {
			Dimension iconSize = ((HListGroup) c).getIconSize();
			Dimension labelSize = ((HListGroup) c).getLabelSize();
			// replace unset sizes with the defaults
			if (iconSize.width == -3)
				iconSize.width = DEFAULT_ICON_WIDTH;
			if (iconSize.height == -4)
				iconSize.height = DEFAULT_ICON_HEIGHT;
			if (labelSize.width == -1)
				labelSize.width = DEFAULT_LABEL_WIDTH;
			if (labelSize.height == -2)
				labelSize.height = DEFAULT_LABEL_HEIGHT;

			int maxWidth = iconSize.width + labelSize.width + GAP_BET_ICON_LABEL + ELEMENT_INSETS.left + ELEMENT_INSETS.right;

			int maxHeight = (iconSize.height > labelSize.height ? iconSize.height : labelSize.height) + (ELEMENT_INSETS.top + ELEMENT_INSETS.bottom);
			int orientation = ((HListGroup) c).getOrientation();
			int width, height;

			if (orientation == 3 || orientation == 2) {
				width = maxWidth + (LISTGROUP_INSETS.left + LISTGROUP_INSETS.right);
				height = (maxHeight * elements.length) + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom;
			} else { // Horizontal
				width = (maxWidth * elements.length) + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right;
				height = maxHeight + (LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom);

			}
			return new Dimension(width, height);
		} else
			return new Dimension(32767, 32767);
	}

	/**
	 * Returns the size required to display a single element of the specified list group, or 0 x 0 if it has no content.
	 * 
	 * @param c
	 *            The component whose minimum size is required.
	 * 
	 * @return The minimum size required to display the content of the specified list group.
	 * 
	 */

	public Dimension getMinimumSize(HVisible c) {

		HListGroup listGroup = (HListGroup) c;
		Dimension theMinSize;

		if (listGroup.getListContent() != null) {
			Dimension iconSize = ((HListGroup) c).getIconSize();
			Dimension labelSize = ((HListGroup) c).getLabelSize();
			if (iconSize.width == -3)
				iconSize.width = DEFAULT_ICON_WIDTH;
			if (iconSize.height == -4)
				iconSize.height = DEFAULT_ICON_HEIGHT;
			if (labelSize.width == -1)
				labelSize.width = DEFAULT_LABEL_WIDTH;
			if (labelSize.height == -2)
				labelSize.height = DEFAULT_LABEL_HEIGHT;

			int maxWidth = iconSize.width + labelSize.width + GAP_BET_ICON_LABEL + ELEMENT_INSETS.left + ELEMENT_INSETS.right + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right;

			int maxHeight = (iconSize.height > labelSize.height ? iconSize.height : labelSize.height) + (ELEMENT_INSETS.top + ELEMENT_INSETS.bottom + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom);

			theMinSize = new Dimension(maxWidth, maxHeight);
		} else {
			theMinSize = new Dimension(0, 0);
		}
		return theMinSize;
	}

	/**
	 * Returns the preferred size of the specified list group, based on its default size and the size of one element.
	 * 
	 * @param c
	 *            The component whose preferred size is required.
	 * 
	 * @return The preferred size required to display the content of the specified list group.
	 * 
	 */
	public Dimension getPreferredSize(HVisible c) {

		Dimension iconSize = ((HListGroup) c).getIconSize();
		Dimension labelSize = ((HListGroup) c).getLabelSize();
		if (iconSize.width == -3)
			iconSize.width = DEFAULT_ICON_WIDTH;
		if (iconSize.height == -4)
			iconSize.height = DEFAULT_ICON_HEIGHT;
		if (labelSize.width == -1)
			labelSize.width = DEFAULT_LABEL_WIDTH;
		if (labelSize.height == -2)
			labelSize.height = DEFAULT_LABEL_HEIGHT;

		int maxWidth = iconSize.width + labelSize.width + GAP_BET_ICON_LABEL + ELEMENT_INSETS.left + ELEMENT_INSETS.right;

		int maxHeight = (iconSize.height > labelSize.height ? iconSize.height : labelSize.height) + (ELEMENT_INSETS.top + ELEMENT_INSETS.bottom);

		Dimension prefSize = c.getDefaultSize();

		int orientation = ((HListGroup) c).getOrientation();
		int width = 0, height = 0;

		if (prefSize != HVisible.NO_DEFAULT_SIZE) {
			int cnt;

			if (orientation == 3 || orientation == 2) {
				width = (maxWidth + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right);
				cnt = prefSize.height / maxHeight;
				if (cnt == 0)
					cnt = 1;
				height = (cnt * maxHeight) + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom;
			} else {
				cnt = prefSize.width / maxWidth;
				if (cnt == 0)
					cnt = 1;
				width = (cnt * maxWidth) + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right;
				height = maxHeight + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom;
			}

			return new Dimension(width, height);
		} else {
			if (prefSize.width == -1) {
				if (orientation == 3 || orientation == 2) {
					width = maxWidth + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right;
				} else {
					width = (maxWidth * 5) + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right;
				}
			}
			if (prefSize.height == -1) {
				if (orientation == 3 || orientation == 2) {
					height = (maxHeight * 5) + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom;
				} else {
					height = maxHeight + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom;
				}

			}

			return new Dimension(width, height);
		}
	}

	/**
	 * Returns the number of elements that fit into the specified list group.
	 * 
	 * @param c
	 *            The component whose visible content is requested.
	 * 
	 * @return The number of elements that fit into the list group.
	 * 
	 */
	public int getNumVisible(HVisible c) {
		int numVisible = 0;
		int orient = ((HListGroup) c).getOrientation();

		Dimension iconSize = ((HListGroup) c).getIconSize();
		Dimension labelSize = ((HListGroup) c).getLabelSize();

		if (orient == 3 || orient == 2) {
			if (iconSize.height == -4)
				iconSize.height = DEFAULT_ICON_HEIGHT;
			if (labelSize.height == -2)
				labelSize.height = DEFAULT_LABEL_HEIGHT;
			int maxHeight = (iconSize.height > labelSize.height ? iconSize.height : labelSize.height) + (ELEMENT_INSETS.top + ELEMENT_INSETS.bottom);
			numVisible = (c.getHeight() - LISTGROUP_INSETS.top - LISTGROUP_INSETS.bottom) / maxHeight;
		} else {
			if (iconSize.width == -3)
				iconSize.width = DEFAULT_ICON_WIDTH;
			if (labelSize.width == -1)
				labelSize.width = DEFAULT_LABEL_WIDTH;

			int maxWidth = iconSize.width + labelSize.width + GAP_BET_ICON_LABEL + ELEMENT_INSETS.left + ELEMENT_INSETS.right;

			numVisible = (c.getWidth() - (LISTGROUP_INSETS.left) - LISTGROUP_INSETS.right) / maxWidth;
		}
		return numVisible;
	}

	/**
	 * Always returns null.
	 * 
	 * @return null
	 * 
	 */
	public Integer getValue(HOrientable c, Point p) {
		return null;
	}

	/**
	 * Always returns 0.
	 * 
	 * @param c
	 *            The component to test.
	 * @param pt
	 *            The point to test.
	 * @return 0
	 * 
	 */
	public int hitTest(HOrientable c, Point pt) {

		return 0;
	}

	/**
	 * Returns true is this look implementation is opaque for the specified component.
	 * 
	 * @param c
	 *            The component to test.
	 * 
	 * @return true is this look implementation is opaque for the specified component.
	 * 
	 */
	public boolean isOpaque(HVisible c) {
		boolean isOpaque = true;

		int backgroundMode = c.getBackgroundMode();
		Color background;
		Insets insets = getInsets(c);

		int inVt = (insets.top + insets.bottom);
		int inHz = (insets.left + insets.right);
		if ((c.getWidth() <= inHz) && (c.getHeight() <= inVt)) {
			if (c.getBordersEnabled()) {
				// the border color depends on the focus bit of the state
				Color color = null;
				if ((c.getInteractionState() & 1) != 0) {
					color = c.getForeground();
				} else {
					color = c.getBackground();
				}
				if ((null == color) || (color.getAlpha() != 0xFF)) {
					isOpaque = false;
				}
			} else {
				isOpaque = false;
			}
		} else {
			background = c.getBackground();
			if ((1 == backgroundMode) && (null != background)) {
				if (background.getAlpha() != 0xFF) {
					isOpaque = false;
				}
			} else {
				isOpaque = false;
			}
		}
		return isOpaque;
	}

	/**
	 * Paints the specified component on the graphics context: background, list elements and borders.
	 * 
	 * @param g
	 *            The graphics context used to paint.
	 * 
	 * @param c
	 *            The component to paint.
	 * 
	 * @param renderMode
	 *            The state to paint.
	 * 
	 * 
	 */

	public void showLook(Graphics g, HVisible c, int renderMode) {
		if (c.getBackgroundMode() == 1)
			fillBackground(g, c, renderMode);

		renderVisible(g, c, renderMode);

		if (c.getBordersEnabled())
			renderBorders(g, c, renderMode);
	}

	/**
	 * Repaints the specified component.
	 * 
	 * @param c
	 *            The component to update.
	 * 
	 * @param changes
	 *            Notification of which aspects of a component have changed.
	 * 
	 * 
	 */
	public void widgetChanged(HVisible c, HChangeData[] changes) {
		c.repaint();
	}

	// ////////////////////////////////////////////////////////////////////////
	// rendering helpers//
	// ////////////////////////////////////////////////////////////////////////

	/**
	 * Fills the background with the background color, or a lighter shade of it when bit 0x04 of the render mode is set.
	 */
	public void fillBackground(Graphics g, HVisible c, int renderMode) {
		int w = c.getWidth();
		int h = c.getHeight();
		int r, gr, b;
		Color brighter, bgColor;

		bgColor = c.getBackground();
		if (null == bgColor)
			return;

		r = bgColor.getRed();
		gr = bgColor.getGreen();
		b = bgColor.getBlue();

		brighter = new Color(r + (255 - r) / 2, gr + (255 - gr) / 2, b + (255 - b) / 2);

		if (c.getBackgroundMode() == 1) {
			if ((renderMode & 4) == 0)
			{
				g.setColor(bgColor);
			}
			else g.setColor(brighter);

			g.fillRect(0, 0, w, h);
		}
	}

	/**
	 * Draws the 3D borders for the given state, or a focus rectangle when borders are disabled.
	 */

	public void renderBorders(Graphics g, HVisible c, int renderMode) {
		int w = c.getWidth();
		int h = c.getHeight();

		Color bgColor = c.getBackground();
		if (bgColor == null)
			return;

		Color fgColor = c.getForeground();
		if (fgColor == null)
			return;

		Color bgDark = bgColor.darker();
		Color fgDark = fgColor.darker();

		int r, gr, b;

		r = bgColor.getRed();
		gr = bgColor.getGreen();
		b = bgColor.getBlue();

		Color bgBright = new Color(r + (255 - r) / 2, gr + (255 - gr) / 2, b + (255 - b) / 2);

		r = fgColor.getRed();
		gr = fgColor.getGreen();
		b = fgColor.getBlue();

		Color fgBright = new Color(r + (255 - r) / 2, gr + (255 - gr) / 2, b + (255 - b) / 2);

		if (c.getBordersEnabled()) {
			switch (renderMode) {
			case 128:
				LookHelper.draw3DRect(g, bgDark, bgDark.darker(), 0, 0, w, h);
				LookHelper.draw3DRect(g, bgColor, bgDark, 1, 1, w - 2, h - 2);
				LookHelper.draw3DRect(g, bgBright, bgColor, 2, 2, w - 4, h - 4);
				break;

			case 129:
			case 131:
				LookHelper.draw3DRect(g, fgDark, fgDark.darker(), 0, 0, w, h);
				LookHelper.draw3DRect(g, fgColor, fgDark, 1, 1, w - 2, h - 2);
				LookHelper.draw3DRect(g, fgBright, fgColor, 2, 2, w - 4, h - 4);
				break;

			case 132:
				LookHelper.draw3DRect(g, bgColor, bgColor.darker(), 0, 0, w, h);
				LookHelper.draw3DRect(g, bgBright, bgColor, 1, 1, w - 2, h - 2);
				LookHelper.draw3DRect(g, bgBright, bgColor, 2, 2, w - 4, h - 4);
				break;

			case 133:
				LookHelper.draw3DRect(g, fgColor, fgColor.darker(), 0, 0, w, h);
				LookHelper.draw3DRect(g, fgBright, fgColor, 1, 1, w - 2, h - 2);
				LookHelper.draw3DRect(g, fgBright, fgColor, 2, 2, w - 4, h - 4);
				break;

			default:
				break;
			}
		} else if ((renderMode & 1) != 0) {
			g.setColor(fgColor);
			g.drawRect(1, 1, w - 2, h - 2);
		}
	}

	/**
	 * Draws the list elements from the scroll position on, each with its icon and label, highlighting the current and the selected elements.
	 */

	public void renderVisible(Graphics g, HVisible c, int renderMode) {
		HListGroup hlGroup = (HListGroup) c;

		HListElement[] content = ((HListGroup) c).getListContent();
		if (null == content) {
			return;
		}
		Dimension iconSize;
		Dimension labelSize;

		Color backgrdColor = c.getBackground();
		if (backgrdColor == null)
			return;

		Color foregrdColor = c.getForeground();
		if (foregrdColor == null)
			return;

		int r = (backgrdColor.getRed() + foregrdColor.getRed()) / 2;
		int gr = (backgrdColor.getGreen() + foregrdColor.getGreen()) / 2;
		int b = (backgrdColor.getBlue() + foregrdColor.getBlue()) / 2;

		Color translucentC = new Color(r, gr, b, 50);

		int i = hlGroup.getScrollPosition();

		if (-1 == i) {

			System.out.println("No content to render");
			return;
		}

		iconSize = hlGroup.getIconSize();
		labelSize = hlGroup.getLabelSize();

		if (iconSize.width == -3)
			iconSize.width = DEFAULT_ICON_WIDTH;
		if (iconSize.height == -4)
			iconSize.height = DEFAULT_ICON_HEIGHT;
		if (labelSize.width == -1)
			labelSize.width = DEFAULT_LABEL_WIDTH;
		if (labelSize.height == -2)
			labelSize.height = DEFAULT_LABEL_HEIGHT;

		Image ico = null;
		String label;
		int x1 = 0, y1 = 0;

		int w = c.getWidth() - LISTGROUP_INSETS.left - LISTGROUP_INSETS.right;
		int h = c.getHeight() - LISTGROUP_INSETS.top - LISTGROUP_INSETS.bottom;
		int incSign = 1;
		int x = ELEMENT_INSETS.left;
		int y = ELEMENT_INSETS.top;
		int maxWidth = iconSize.width + GAP_BET_ICON_LABEL + labelSize.width + (ELEMENT_INSETS.left + ELEMENT_INSETS.right);
		int maxHeight = (iconSize.height > labelSize.height ? iconSize.height : labelSize.height) + (ELEMENT_INSETS.top + ELEMENT_INSETS.bottom);

		if (hlGroup.getOrientation() == 3 || hlGroup.getOrientation() == 2) {

			// bottom to top: start with the last row
			if (hlGroup.getOrientation() == 3) {
				y = h + ELEMENT_INSETS.top - maxHeight;
				incSign = -1;
			}
			for (int j = i; j < content.length; j++) {
				ico = content[j].getIcon();
				label = content[j].getLabel();
				x1 = x + ELEMENT_INSETS.left;
				y1 = y + ELEMENT_INSETS.top;

				if ((j == hlGroup.getCurrentIndex()) && (hlGroup.getSelectionMode())) {
					g.setColor(foregrdColor);
					g.draw3DRect(x - 1, y, w + 2, maxHeight, false);
					g.draw3DRect(x, y + 1, w, maxHeight - 2, true);
				} else {
					g.setColor(translucentC);
					g.drawRect(x, y + 1, w, maxHeight - 2);
				}

				// draw entry
				if (null != ico) {
					g.drawImage(ico, x1, y1, iconSize.width, iconSize.height, null);
				}

				g.setColor(foregrdColor);

				labelInsets.top = y1;
				labelInsets.bottom = h + LISTGROUP_INSETS.top + LISTGROUP_INSETS.bottom - (labelInsets.top + maxHeight);
				labelInsets.left = x1 + iconSize.width + GAP_BET_ICON_LABEL;
				labelInsets.right = LISTGROUP_INSETS.right;

				textLayoutManager.render(label, g, c, labelInsets);

				if (hlGroup.isItemSelected(j)) {
					g.setColor(translucentC);
					g.fillRect(x + 1, y + 2, w - 1, maxHeight - 3);
				}
				y += maxHeight * incSign;
				if (y > h)
					return;
			}
		} else {
			// right to left: start with the last column
			if (hlGroup.getOrientation() == 1) {
				x = (w + ELEMENT_INSETS.left) - maxWidth;
				incSign = -1;
			}
			for (int j = i; j < content.length; j++) {
				ico = content[j].getIcon();
				label = content[j].getLabel();
				x1 = x + ELEMENT_INSETS.left;
				y1 = y + ELEMENT_INSETS.top;

				if (j == hlGroup.getCurrentIndex() && (hlGroup.getSelectionMode())) {
					g.setColor(foregrdColor);
					g.draw3DRect(x - 1, y, maxWidth, h + 2, false);
					g.draw3DRect(x, y + 1, maxWidth - 2, h, true);
				} else {
					g.setColor(translucentC);
					g.drawRect(x, y + 1, maxWidth - 2, h);
				}

				// draw entry
				if (null != ico) {
					g.drawImage(ico, x1, y1, iconSize.width, iconSize.height, null);
				}

				g.setColor(foregrdColor);

				labelInsets.top = y1;
				labelInsets.bottom = LISTGROUP_INSETS.bottom;
				labelInsets.left = x1 + iconSize.width + GAP_BET_ICON_LABEL;
				labelInsets.right = w + LISTGROUP_INSETS.left + LISTGROUP_INSETS.right - (labelInsets.left + labelSize.width);

				textLayoutManager.render(label, g, c, labelInsets);

				if (hlGroup.isItemSelected(j)) {
					g.setColor(translucentC);
					g.fillRect(x + 1, y + 2, maxWidth - 3, h - 1);
				}
				x += maxWidth * incSign;
				if (x > w)
					return;
			} // end for
		} // end else
	}
}

/*
 * Draws an animation component as an optional background fill, the current frame of its animation
 * content and an optional two-pixel border, and derives size limits and opacity from that content.
 * showLook runs fillBackground, renderVisible and renderBorders in that order, each reading
 * colours, size and modes from the HVisible passed in. Frames are always fetched for the
 * component's own interaction state, while the state argument only picks fill and border colours.
 * getInsets feeds the size methods and image placement, so space is reserved only for an
 * HAnimation with borders enabled.
 */
package org.havi.ui;

import com.fenrovex.havi.util.LookHelper;
import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 * <code>HAnimateLook<code> class is a default class implementing HLook to be used by
 * {@link org.havi.ui.HAnimation HAnimation}.
 *
 */
public class HAnimateLook
    implements HLook, HExtendedLook
{

    /**
     * Constant Insets.
     */
    private static final Insets ANIMATION_INSETS = new Insets(2, 2, 2, 2);
    
    /**
     * Static Animation Insets.
     */
    private static final Insets STATIC_ANIMATION_INSETS = new Insets(0, 0, 0, 0);
    
    /**
     * Image width.
     */
    private static final int IMAGE_WIDTH = 100;
    
    /**
     * Image height.
     */
    private static final int IMAGE_HEIGHT = 100;
    
    /**
     * Constructor.
     */
    public HAnimateLook()
    {
    }

    /**
     * Get insets.
     *
     * Returns Insets.
     */
    public Insets getInsets(HVisible hvisible)
    {
        // Both results are shared constants, so callers must read the returned Insets and not
        // modify it.
        Insets insets = STATIC_ANIMATION_INSETS;
        // Only an HAnimation with borders enabled gets the two-pixel insets that renderBorders
        // draws into; every other case gets zero insets.
        if(hvisible.getBordersEnabled() && (hvisible instanceof HAnimation))
            insets = ANIMATION_INSETS;
        return insets;
    }

    /**
     * Get maximum size.
     *
     * Returns max component size.
     */
    public Dimension getMaximumSize(HVisible hvisible)
    {
        Image images[] = hvisible.getAnimateContent(hvisible.getInteractionState());
        // With frames present the maximum is the component's current size; null or empty content
        // gives a 32767 by 32767 limit.
        if(null != images && 0 != images.length)
            return hvisible.getSize();
        else
            return new Dimension(32767, 32767);
    }

    /**
     * Get minimum size.
     *
     * Returns Minimum Component Size.
     */
    public Dimension getMinimumSize(HVisible hvisible)
    {
        Image images[] = hvisible.getAnimateContent(hvisible.getInteractionState());
        Dimension dimension;
        // The smallest width and smallest height are taken over all frames independently, so they
        // may come from different frames: frames 40x30 and 20x50 give 20x30, or 24x34 once
        // two-pixel insets are added.
        if(null != images && 0 != images.length)
        {
            int height = images[0].getHeight(hvisible);
            int width = images[0].getWidth(hvisible);
            for(int k = 1; k < images.length; k++)
            {
                if(images[k].getHeight(hvisible) < height)
                    height = images[k].getHeight(hvisible);
                if(images[k].getWidth(hvisible) < width)
                    width = images[k].getWidth(hvisible);
            }
            dimension = new Dimension(width, height);
        } else
        {
            // Without frames the default size is used, or 100 by 100 when it is the
            // NO_DEFAULT_SIZE marker, which is compared by identity.
            dimension = hvisible.getDefaultSize();
            if (dimension == HVisible.NO_DEFAULT_SIZE)
            	dimension = new Dimension(IMAGE_WIDTH, IMAGE_HEIGHT);
        }
        Insets insets = getInsets(hvisible);
        dimension.width += insets.left + insets.right;
        dimension.height += insets.top + insets.bottom;
        return dimension;
    }

    /**
     * Get preferred size.
     *
     * Returns Preferred Component Size.
     */
    public Dimension getPreferredSize(HVisible hvisible)
    {
        Dimension dimension = hvisible.getDefaultSize();
        
        // Insets are added only to a real default size; with the NO_DEFAULT_SIZE marker the
        // current size is returned unchanged.
        if (dimension == HVisible.NO_DEFAULT_SIZE)
        	dimension = hvisible.getSize();
        else
        {
        	Insets insets = getInsets(hvisible);
        	dimension.width += insets.left + insets.right;
        	dimension.height += insets.top + insets.bottom;
        }
        return dimension;
    }

    /**
     * Is opaque.
     *
     * @return true if the <code>Visible</code> is opaque, false otherwise
     */
    public boolean isOpaque(HVisible hvisible)
    {
        // The loop stops at the first frame judged not opaque, so the result is true only when
        // every frame passes.
        boolean opaque = true;
        int backgroundMode = hvisible.getBackgroundMode();
        Image images[] = hvisible.getAnimateContent(hvisible.getInteractionState());
        int imageHeight = 0;
        int imageWidth = 0;
        if(images != null && images.length > 0)
        {
            for(int j = 0; j < images.length; j++)
            {
                // Each frame is judged afresh; a null frame, or one without a positive width and
                // height, skips the pixel test of WidgetUtil.isOpaque.
                opaque = true;
                imageWidth = 0;
                imageHeight = 0;
                if(null != images[j])
                    imageWidth = images[j].getWidth(null);
                if(null != images[j])
                    imageHeight = images[j].getHeight(null);
                if(imageWidth > 0 && imageHeight > 0)
                    opaque = WidgetUtil.isOpaque(images[j]);
                if(opaque)
                {
                    int width = hvisible.getWidth();
                    int height = hvisible.getHeight();
                    // An HStaticIcon whose frame covers the whole component stays opaque from the
                    // frame alone; any other visible also needs the background test.
                    if(hvisible instanceof HStaticIcon)
                    {
                        // an image smaller than the component leaves the background visible
                        if(imageWidth < width || imageHeight < height)
                        {
                            Color background = hvisible.getBackground();
                            // The background counts only in mode 1, the mode in which showLook
                            // fills it, and only with a non-null colour of alpha 255.
                            if(1 != backgroundMode || null == background)
                                opaque = false;
                            else
                            if(background.getAlpha() == 255)
                                opaque = true;
                            else
                                opaque = false;
                        }
                    } else
                    {
                        Color background = hvisible.getBackground();
                        if(1 != backgroundMode || null == background)
                            opaque = false;
                        else
                        if(background.getAlpha() == 255)
                            opaque = true;
                        else
                            opaque = false;
                    }
                }
                if(!opaque)
                    break;
            }

        } else
        {
            // With null or empty content the background test alone decides.
            Color background = hvisible.getBackground();
            if(1 != backgroundMode || null == background)
                opaque = false;
            else
            if(background.getAlpha() == 255)
                opaque = true;
            else
                opaque = false;
        }
        return opaque;
    }

    /**
     * Show look.
     */
    public void showLook(Graphics graphic, HVisible hvisible, int state)
    {
        // Fill, then frame, then borders, so the border lines end up on top of both.
        if(hvisible.getBackgroundMode() == 1)
            fillBackground(graphic, hvisible, state);
        renderVisible(graphic, hvisible, state);
        if(hvisible.getBordersEnabled())
            renderBorders(graphic, hvisible, state);
    }

    /**
     * Repaints the component.
     */
    public void widgetChanged(HVisible hvisible, HChangeData changeData[])
    {
        // The change data is ignored; every change repaints the whole component.
        hvisible.repaint();
    }

    /**
     * Fills background of graphics.
     */
    public void fillBackground(Graphics graphic, HVisible hvisible, int state)
    {
        int width = hvisible.getWidth();
        int height = hvisible.getHeight();
        Color background = hvisible.getBackground();
        if(background == null)
            return;
        int red = background.getRed();
        int green = background.getGreen();
        int blue = background.getBlue();
        // Each channel moves halfway to 255 with integer division, so red 100 becomes 100 + 155/2
        // = 177.
        Color lightBackground = new Color(red + (255 - red) / 2, green + (255 - green) / 2, blue + (255 - blue) / 2);
        // The mode is checked again here, so a direct call fills nothing unless the mode is 1; a
        // null background already returned above.
        if(hvisible.getBackgroundMode() == 1)
        {
            // Bit 4 is set in the disabled states 132 and 133 listed in renderBorders, so those
            // states fill with the lighter colour.
            if((state & 4) == 0)
                graphic.setColor(background);
            else
                graphic.setColor(lightBackground);
            graphic.fillRect(0, 0, width, height);
        }
    }

    /**
     * Renders borders.
     */
    public void renderBorders(Graphics graphic, HVisible hvisible, int state)
    {
        int width = hvisible.getWidth();
        int height = hvisible.getHeight();
        Color background = hvisible.getBackground();
        // Both colours are required; if either is null no border is drawn.
        if(background == null)
            return;
        Color foreground = hvisible.getForeground();
        if(foreground == null)
            return;
        Color darkBackground = background.darker();
        Color darkForeground = foreground.darker();
        int red = background.getRed();
        int green = background.getGreen();
        int blue = background.getBlue();
        Color lightBackground = new Color(red + (255 - red) / 2, green + (255 - green) / 2, blue + (255 - blue) / 2);
        int fgRed = foreground.getRed();
        int fgGreen = foreground.getGreen();
        int fgBlue = foreground.getBlue();
        Color lightForeground = new Color(fgRed + (255 - fgRed) / 2, fgGreen + (255 - fgGreen) / 2, fgBlue + (255 - fgBlue) / 2);
        // Same condition as getInsets, so borders appear only where two pixels were reserved for
        // them.
        if(hvisible.getBordersEnabled() && (hvisible instanceof HAnimation))
        {
            int x = 0;
            int y = 0;
            // Only the four exact values below draw anything; any other state leaves the border
            // undrawn.
            switch(state)
            {
            // Unfocused states use background shades and focused ones foreground shades, with the
            // disabled states using the lighter pair.
            case 128: // NORMAL_STATE
                x = 0;
                y = 0;
                // The outer rectangle spans the full bounds; after x and y step to 1 the inner one
                // is inset a pixel per side, so 50x20 becomes 48x18 at (1,1).
                LookHelper.draw3DRect(graphic, darkBackground, darkBackground.darker(), x, y, width, height);
                x++;
                y++;
                LookHelper.draw3DRect(graphic, background, darkBackground, x, y, width - 2 * x, height - 2 * y);
                break;
            case 132: // DISABLED_STATE
                x = 0;
                y = 0;
                LookHelper.draw3DRect(graphic, background, background.darker(), x, y, width, height);
                x++;
                y++;
                LookHelper.draw3DRect(graphic, lightBackground, background, x, y, width - 2 * x, height - 2 * y);
                break;
            case 133: // DISABLED_FOCUSED_STATE
                x = 0;
                y = 0;
                LookHelper.draw3DRect(graphic, foreground, foreground.darker(), x, y, width, height);
                x++;
                y++;
                LookHelper.draw3DRect(graphic, lightForeground, foreground, x, y, width - 2 * x, height - 2 * y);
                break;
            case 129: // FOCUSED_STATE
                x = 0;
                y = 0;
                LookHelper.draw3DRect(graphic, darkForeground, darkForeground.darker(), x, y, width, height);
                x++;
                y++;
                LookHelper.draw3DRect(graphic, foreground, darkForeground, x, y, width - 2 * x, height - 2 * y);
                break;
            }
        }
    }

    /**
     * Renders visible.
     *
     * @param graphic graphic object.
     * @param hvisible HVisible object.
     * @param state state flag, one of the interaction state.
     *
     * @see HState
     */
    public void renderVisible(Graphics graphic, HVisible hvisible, int state)
    {
        // Nothing is drawn for null content or a null frame.
        Image images[] = hvisible.getAnimateContent(hvisible.getInteractionState());
        if(null == images)
            return;
        // The visible must be an HStaticAnimation, whose getPosition indexes the frame to draw.
        Image image = images[((HStaticAnimation)hvisible).getPosition()];
        if(null == image)
            return;
        int x = 0;
        int y = 0;
        int imageWidth = image.getWidth(hvisible);
        int imageHeight = image.getHeight(hvisible);
        Insets insets = getInsets(hvisible);
        int areaWidth = hvisible.getWidth() - insets.left - insets.right;
        int areaHeight = hvisible.getHeight() - insets.top - insets.bottom;
        int resizeMode = hvisible.getResizeMode();
        if(resizeMode == 1)
        {
            // scale keeping the aspect ratio
            float f = (float)areaHeight / (float)imageHeight;
            // The height ratio is tried first and replaced by the width ratio if the width would
            // overflow: area 100x200 and image 50x50 give 4, then 2, drawing 100x100.
            if((float)areaWidth < (float)imageWidth * f)
                f = (float)areaWidth / (float)imageWidth;
            imageWidth = (int)((float)imageWidth * f);
            imageHeight = (int)((float)imageHeight * f);
        } else
        if(resizeMode == 2)
        {
            // Mode 2 stretches the frame over the whole inset area without keeping aspect ratio;
            // other modes keep the frame's own size.
            imageWidth = areaWidth;
            imageHeight = areaHeight;
        }
        // Alignment applies only when not stretching; unmatched values leave x or y at 0, the
        // component corner rather than the inset corner.
        if(resizeMode != 2)
        {
            int alignment = hvisible.getHorizontalAlignment();
            // A frame wider than the area gets a negative centred offset: inset 2, area 96 and
            // image 120 give x = 2 + (-24)/2 = -10.
            if(alignment == 1 || alignment == 3)
                x = insets.left + (areaWidth - imageWidth) / 2;
            else
            if(alignment == 2)
                x = (insets.left + areaWidth) - imageWidth;
            else
            if(alignment == 0)
                x = insets.left;
            alignment = hvisible.getVerticalAlignment();
            if(alignment == 4 || alignment == 3)
                y = insets.top + (areaHeight - imageHeight) / 2;
            else
            if(alignment == 8)
                y = (insets.top + areaHeight) - imageHeight;
            else
            if(alignment == 0)
                y = insets.top;
        }
        // Stretched frames start at the inset origin, and no ImageObserver is passed to drawImage.
        if(resizeMode != 2)
            graphic.drawImage(image, x, y, imageWidth, imageHeight, null);
        else
            graphic.drawImage(image, insets.left, insets.top, imageWidth, imageHeight, null);
    }

}

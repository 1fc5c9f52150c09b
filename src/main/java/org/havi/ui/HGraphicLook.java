package org.havi.ui;

import com.fenrovex.havi.util.LookHelper;
import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

/**
 * HGraphicLook is the default look for HGraphicButtons and HStaticIcons.
 * <p>
 * It fills the background, draws the graphic content according to the resize mode and alignment of the
 * component, and draws the borders according to the interaction state.
 * <p>
 *
 * Implements:  HExtendedLook, HLook
 *
 */
public class HGraphicLook implements HLook, HExtendedLook
{
	/**
	 * The Insets of an HGraphicButton.
	 */
	private static final Insets GRAPHIC_BUTTON_INSETS	= new Insets(3,3,3,3);
	/**
	 * The Insets of an HIcon.
	 */
	private static final Insets ICON_INSETS	= new Insets(2,2,2,2);
	/**
	 * The Insets of other components with borders.
	 */
	private static final Insets STATIC_ICON_INSETS = new Insets(1,1,1,1);
	/**
	 * The Insets of a component without borders.
	 */
	private static final Insets NO_BORDER_INSETS	= new Insets(0,0,0,0);
	/**
	 * The width of the graphic content (required in the absence of a real one).
	 */
	private static final int IMAGE_WIDTH 	= 100; //Assumed graphic width
	/**
	 * The height of the graphic content (required in the absence of a real one).
	 */
	private static final int IMAGE_HEIGHT	= 100; //Assumed graphic height

	/**
	*  Return the insets. That is, the distance from the actual content to the nearest edges (due to a border).
	 * @param vis The HVisible for which the Insets must be calculated.
	 * @return The insets.
	 */
	public Insets getInsets(HVisible vis)
	{
		Insets insets = NO_BORDER_INSETS;
		if (vis.getBordersEnabled())
		{
			// HGraphicButton is tested first so that it takes the widest insets even though
			// renderBorders also treats it as an HIcon.
			if (vis instanceof HGraphicButton)
				insets = GRAPHIC_BUTTON_INSETS;
			else if (vis instanceof HIcon) // Could also be HStaticIcon
				insets = ICON_INSETS;
			else
				insets =	STATIC_ICON_INSETS;
		}
		return insets;
	}
	/**
	* Return the maximum size of the specified HVisible component based on the component size and border size.
	* @param vis The component to return the maximum size.
	* @return The maximum size.
	*/
	public Dimension getMaximumSize(HVisible vis)
	{
		if (vis.getGraphicContent(vis.getInteractionState()) != null)
		{
			Dimension dim = vis.getSize();
			Insets i = getInsets(vis);
			// The current size plus the insets. With no content for the current state, the size is
			// effectively unbounded (Short.MAX_VALUE each way).
			return new Dimension(dim.width  + i.left + i.right, dim.height + i.top + i.bottom);
		}
		else
			return new Dimension(Short.MAX_VALUE,Short.MAX_VALUE); //No content
	}
	/**
	* Return the minimum size of the specified HVisible component based on the content size.
	* @param vis The component to return the minimum size.
	* @return The minimum size.
	*/
	public Dimension getMinimumSize(HVisible vis)
	{
		Insets i = getInsets(vis);
		Image img = (Image) vis.getGraphicContent(vis.getInteractionState());
		if (img != null)
		{
			// The image size plus the insets. For example, a 40x20 image on a bordered button
			// gives 46x26.
			return new Dimension(i.left + img.getWidth(null) + i.right, i.top + img.getHeight(null) + i.bottom);
		}
		else if (vis.getDefaultSize() != HVisible.NO_DEFAULT_SIZE)
		{
			Dimension dim = vis.getDefaultSize();
			return new Dimension(i.left + dim.width + i.right, i.top + dim.height + i.bottom);
		}
		else
		{
			// Without an image or default size, a 100x100 content area is assumed. A bordered
			// button then reports 106x106.
			return new Dimension(i.left + IMAGE_WIDTH + i.right, i.top + IMAGE_HEIGHT + i.bottom ); // Assumed image size.
		}
	}
	/**
	* Return the preferred size of the specified HVisible component based on the component dimension.
	* @param vis The component to return the preferred size.
	* @return The preferred size.
	*/
	public Dimension getPreferredSize(HVisible vis)
	{
		Insets i = getInsets(vis);

		if (vis.getDefaultSize() != HVisible.NO_DEFAULT_SIZE)
		{
			Dimension dim = vis.getDefaultSize();
			return new Dimension(dim.width + i.left + i.right, dim.height + i.top + i.bottom);
		}
		// Without a default size, the current size is returned as is, with no insets added.
		return vis.getSize();
	}
	/**
 	 * Returns whether the specified HVisible can be considered as opaque.
 	 * @param vis The component to return the opaque status.
 	 * @return Returns true is specified HVisible can be considered as opaque.
	 */
	public boolean isOpaque(HVisible vis)
	{
		boolean isOpaque = true;
		int backgroundMode = vis.getBackgroundMode();
		Image img = vis.getGraphicContent(vis.getInteractionState());
		int imgWidth =0;
		if(null!=img)
			imgWidth= img.getWidth(null);
		int imgHeight=0;
		if(null!=img)
			imgHeight = img.getHeight(null);

		// The image is only consulted when it has positive dimensions. Without an image, both
		// sizes stay 0.
		if ( (imgWidth >0) && (imgHeight >0) )
		{
			isOpaque &= WidgetUtil.isOpaque(img);
		}
		if (isOpaque)
		{
			int w = vis.getWidth();
			int h = vis.getHeight();
			if (vis instanceof HStaticIcon)
			{
				// An HStaticIcon whose image covers the whole component is opaque whatever its
				// background. Otherwise, the background must be filled with a fully opaque colour.
				if ((imgWidth < w) || (imgHeight < h))
				{
					Color c = vis.getBackground();
					isOpaque = (HVisible.BACKGROUND_FILL == backgroundMode) && (null != c) && (c.getAlpha() == 255);
				}
			}
			else
			{
				Color c = vis.getBackground();
				isOpaque = (HVisible.BACKGROUND_FILL == backgroundMode) && (null != c) && (c.getAlpha() == 255);
			}
		}
		return isOpaque;
	}
	/**
 	 * Shows the look specified in the graphics for the given HVisible and clipping area.
 	 * @param g The graphic.
 	 * @param vis The dedicated component to which the show takes place.
 	 * @param clippingArea The clipping area.
	 */
	public void showLook(Graphics g, HVisible vis, int clippingArea)
	{
		// Background first, then content, then borders, so borders are drawn over the image.
		if (vis.getBackgroundMode() == HVisible.BACKGROUND_FILL) fillBackground(g, vis, clippingArea);
		renderVisible(g, vis, clippingArea);
		if (vis.getBordersEnabled()) renderBorders(g, vis, clippingArea);
	}
	/**
	 * Inform the Look of the specified changes contained in the change data. The visible component is repainted.
	 * @param changedVisible The visible widget with changes.
	 * @param hChangeData An array describing the change that has occurred in the visible component.
	 */
	public void widgetChanged(HVisible changedVisible, HChangeData[] hChangeData)
	{
		// The change data is not examined. Any change triggers a full repaint.
		changedVisible.repaint();
	}
	/**
 	 * Fills the background with the current background color of the component using the specified graphics.
 	 * @param g The graphics using which the background is filled.
 	 * @param c The visible component whose background is filled.
 	 * @param clippingArea One of the HState.CLIPPING_XXX constatation values.
	 */
	public void fillBackground(Graphics g, HVisible c, int clippingArea)
	{
		int width = c.getWidth();
		int height = c.getHeight();
		Color backgroundColor = c.getBackground();

		// With no background colour, nothing is filled, even in fill mode.
		if(backgroundColor==null)
			return;

		int redDarker = backgroundColor.getRed();
		int greenDarker = backgroundColor.getGreen();
		int blueDarker = backgroundColor.getBlue();

		// Each channel is moved halfway to 255. For example, (100,0,200) becomes (177,127,227).
		Color outlineColor 	= new Color   ( redDarker + (255 - redDarker)/2, greenDarker + (255 - greenDarker)/2, blueDarker + (255 - blueDarker)/2 );

		if (c.getBackgroundMode() == HVisible.BACKGROUND_FILL)
		{
			// a lighter background is used when bit 4 is set in the state
			if ((clippingArea & 4) == 0)
				g.setColor(backgroundColor);
			else
				g.setColor(outlineColor);
        	    	g.fillRect( 0, 0, width,height);
		}
	}

	/**
 	 * Renders the border of the component using the specified graphics.
 	 * @param g The graphics used to render this component.
 	 * @param c The visible component whose borders are drawn.
 	 * @param clippingArea One of the HState.CLIPPING_XXX constatation values.
	 */
	public void renderBorders(Graphics g, HVisible c, int clippingArea)
	{
		int width 		= c.getWidth();
		int height 	= c.getHeight();

		Color backgroundColor = c.getBackground();
		// Both colours are required. If either is null, no border or outline is drawn at all.
		if(backgroundColor==null)
			return;
		Color foregroundColor = c.getForeground();
		if(foregroundColor==null)
			return;

		Color backgroundColorFocused = backgroundColor.darker();
		Color foregroundColorFocused = foregroundColor.darker();


		int redLighter 			= backgroundColor.getRed();
		int greenLighter 		= backgroundColor.getGreen();
		int blueLighter 		= backgroundColor.getBlue();
		// Halfway to white, as in fillBackground.
		Color backgroundColorPressed	= new Color   ( redLighter + (255 - redLighter)/2, greenLighter + (255 - greenLighter)/2, blueLighter + (255 - blueLighter)/2 );

		int redLighterF = foregroundColor.getRed();
		int greenLighterF = foregroundColor.getGreen();
		int blueLighterF = foregroundColor.getBlue();
		Color foregroundColorPressed 	= new Color ( redLighterF + (255 - redLighterF)/2, greenLighterF + (255 - greenLighterF)/2, blueLighterF + (255 - blueLighterF)/2 );


		if( c.getBordersEnabled() )
		{
	    		if( c instanceof HIcon )	// if this is an icon
	    		{
		       		int x = 0;
		       		int y = 0;
				// Draws nested one-pixel rings, each inset by one pixel. The third ring is only
				// drawn for HGraphicButton, which matches its 3-pixel insets against 2 for HIcon.
				// States 128/130 and 132 use the background colours, and 129/131 and 133 the
				// foreground. Any other value draws nothing, as does any non-HIcon component.
				switch(clippingArea)
				{
					case 128 :
					case 130 :
				  		LookHelper.draw3DRect( g, backgroundColorFocused, backgroundColorFocused.darker(), x,y, width,height);
			      			LookHelper.draw3DRect( g, backgroundColor, backgroundColorFocused, x + 1,y + 1, width-2,height-2);
			      			if ( c instanceof HGraphicButton	)
							LookHelper.draw3DRect( g, backgroundColorPressed, backgroundColor, x+2, y+2, width-4, height-4);
			       		break;
					case 129 :
					case 131 :
				  		LookHelper.draw3DRect( g, foregroundColorFocused, foregroundColorFocused.darker(), x,y, width,height);
			        		LookHelper.draw3DRect( g, foregroundColor, foregroundColorFocused, x + 1,y + 1, width-2,height-2);
			      			if ( c instanceof HGraphicButton	)
			         			LookHelper.draw3DRect( g, foregroundColorPressed, foregroundColor, x+2, y+2, width-4, height-4);
			       		break;
	            			case 132 :
			       		LookHelper.draw3DRect( g, backgroundColor, backgroundColor.darker(), x,y, width,height);
			        		LookHelper.draw3DRect( g, backgroundColorPressed, backgroundColor, x + 1,y + 1, width-2,height-2);
			        		if ( c instanceof HGraphicButton	)
							LookHelper.draw3DRect( g, backgroundColorPressed, backgroundColor, x+2, y+2, width-4, height-4);
			       		break;
	            			case 133 :
	                			LookHelper.draw3DRect( g, foregroundColor, foregroundColor.darker(), x,y, width,height);
	                			LookHelper.draw3DRect( g, foregroundColorPressed, foregroundColor, x + 1,y + 1, width-2,height-2);
	                			if ( c instanceof HGraphicButton	)
		                			LookHelper.draw3DRect( g, foregroundColorPressed, foregroundColor, x+2, y+2, width-4, height-4);
	                			break;
			     	}
	    		}
		}
		else if( (clippingArea & 1) != 0)
		{
			if( c instanceof HIcon )	// if this is an icon
			{
				g.setColor( foregroundColor );
		       		g.drawRect( 1, 1, width - 2, height - 2);
			}
		}
	}

	/**
 	 * Renders the content of the component using the specified graphics.
 	 * @param g The graphics having which the Canvas width/height is used.
 	 * @param component The visible component to be rendered.
 	 * @param clippingAreas The interaction state whose graphic content is rendered.
	 */
	public void renderVisible(Graphics g, HVisible component, int clippingAreas)
	{
      	int x = 0;
      	int y = 0;

	// The argument selects which state's graphic content is drawn.
	Image image = component.getGraphicContent(clippingAreas);

	if(null==image)
		return;

 	int imageWidth = image.getWidth(component);
        int imageHeight= image.getHeight(component);

        Insets contentInsets = getInsets(component);
        int startPointX = x + contentInsets.left;
        int startPointY = y + contentInsets.top;

        // The content area is the component size minus the insets.
        int width 	= component.getWidth() - contentInsets.left - contentInsets.right;
        int height 	= component.getHeight() - contentInsets.top - contentInsets.bottom;

	int resizeMode = component.getResizeMode ();

        if ( resizeMode == 1)	// keep the aspect ratio
        {
	   	// The image is fitted to the height first, then to the width if that overflows. For
	   	// example, a 100x50 image in a 60x100 area gives a ratio of 2, which is reduced to 0.6, so
	   	// the image is drawn at 60x30.
	   	float ratio = (float) height / (float) imageHeight;

	   	if ( width < ( imageWidth * ratio))
	   		ratio = (float) width / (float) imageWidth;

           	imageWidth  = (int)(imageWidth * ratio);
           	imageHeight = (int)(imageHeight * ratio);
        }
        else if ( resizeMode == 2)	// stretch to the content area
        {
           	imageWidth = width;
           	imageHeight= height;
        }

    	// Stretched images fill the content area, so alignment only applies to the other modes.
    	// Unlisted alignment values keep the image at the left or top inset.
    	if ( resizeMode != 2)
	{
       		switch (component.getHorizontalAlignment())
       		{
          		case 0:
	        		break;
          		case 2:
          	  		startPointX = x + contentInsets.left + width - imageWidth;
          	  		break;
         	 	case 1:
         	 	case 3:
	       			// Centred in the leftover space. For example, a 40-pixel image in a 100-pixel
	       			// area starts 30 pixels past the left inset.
	       			startPointX = x + contentInsets.left + (width - imageWidth) / 2;
	      			break;
       		}
       		switch (component.getVerticalAlignment())
       		{
         	 	case 0:
	       			break;
          	 	case 8:
          	  	 	startPointY = y + contentInsets.top + height - imageHeight;
          	   	   	break;
          	 	case 3:
          	 	case 4:
              			startPointY = y + contentInsets.top + (height - imageHeight) / 2;
              			break;
      		}
        }

    	// Mode 0 draws at the image's own size. The other modes draw at the computed size.
    	if ( resizeMode != 0)
    	{
	        g.drawImage( image, startPointX, startPointY, imageWidth, imageHeight, null);
    	}
    	else
    	{
        	g.drawImage( image, startPointX, startPointY, null );
    	}
    }
 }

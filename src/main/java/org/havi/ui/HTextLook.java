package org.havi.ui;

import com.fenrovex.havi.util.LookHelper;
import com.fenrovex.havi.util.WidgetUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.ArrayList;

/**
* This class describes the visual properties of 
* org.havi.ui.HText. It supports all
* functionalities required by org.havi.ui.HText.
*/
public class HTextLook implements HLook, HExtendedLook {		
	/** button type insets */
	private static final Insets TEXT_BUTTON_INSETS= new Insets( 3, 3, 3, 3 );
	
	/** text insets */
	private static final Insets TEXT_INSETS = new Insets( 2, 2, 2, 2 );
	
	/** static text insets */
	private static final Insets STATIC_TEXT_INSETS = new Insets( 0, 0, 0, 0 );	
	
	/** default width */
	private static final int TEXT_WIDTH = 10;
	/** default height */
	private static final int TEXT_HEIGHT = 10;
	
	/** 
	* Return the Insets representing the look's border offsets.
	* @param visible the visual to calculate insets for
	* @return the border offsets
	*/
	public Insets getInsets( HVisible visible ) {
		// Insets depend only on whether borders are enabled and on the widget type: 3 px for
		// HTextButton, 2 px for HText, otherwise 0. HTextButton is tested first so it gets the
		// wider insets even if it also matches HText.
		Insets insets = STATIC_TEXT_INSETS;
		if( visible.getBordersEnabled() ) {
			if( visible instanceof HTextButton )
				insets = TEXT_BUTTON_INSETS;
			else if ( visible instanceof HText )
				insets = TEXT_INSETS;
		}
		return insets;
	}

	/** 
	* Return the maximum visible area
	* @param visible the visual to calculate the size for
	* @return The Dimension object with the maximum area
	* @see org.havi.ui.HVisible.getMaximumSize
	*/
    public Dimension getMaximumSize( HVisible visible ) {
    	
    	Insets insets = getInsets( visible );

		// Only an HDefaultTextLayoutManager is asked for a size. Any other manager skips straight
		// to measuring the text.
		HDefaultTextLayoutManager tLayoutM = visible.getTextLayoutManager() instanceof HDefaultTextLayoutManager ? (HDefaultTextLayoutManager)visible.getTextLayoutManager() : null;
    	if( tLayoutM != null ) {
	 		Dimension d = null;
    		d = tLayoutM.getMaximumSize( visible );
    		// A null or 0x0 answer from the layout manager means it has no size to give, so the
    		// text is measured instead.
    		if( d != null && !( d.width == 0 && d.height == 0 ) )
    			return new Dimension( d.width + insets.left + insets.right,
    								  d.height + insets.top + insets.bottom );
    	}   			
 		String txt = visible.getTextContent( visible.getInteractionState() );
   		if ( txt != null && txt.length() != 0 ) {

   			// The width is the widest line. The height is one line height more than the line
   			// count, e.g. a 12 px font with 2 lines gives 12 + 24 = 36, plus the insets.
   			ArrayList lines = WidgetUtil.splitLine( txt, '\n' );
   			Font font = WidgetUtil.getFont( visible );
	 		FontMetrics fm = visible.getFontMetrics( font );

	      	int width = 0;
    	   	for ( int i=0; i < lines.size(); i++ ) {
        		int lineWidth = fm.stringWidth( (String)lines.get( i ) );
        		if ( lineWidth > width )
        			width = lineWidth;
        	}
        	int height = ( fm.getHeight() + ( fm.getHeight() * lines.size() ) );
        	return new Dimension( width + insets.right + insets.left,
        						  height + insets.bottom + insets.top );
       	}
   		// With no text there is no upper bound, so the largest positive short value is returned
   		// for both sides.
   		return new Dimension( 32767, 32767 );
    }
    
	/** 
	* Return the minimum visible area
	* @param visible the visual to calculate the size for
	* @return The Dimension object with the minimum area
	* @see org.havi.ui.HVisible.getMinimumSize
	*/
    public Dimension getMinimumSize( HVisible visible ) {   		

    	Insets insets = getInsets( visible );

		// Order of sources here: layout manager, then measured text, then the default size, then
		// the 10x10 fallback, each plus insets.
		HDefaultTextLayoutManager tLayoutM = visible.getTextLayoutManager() instanceof HDefaultTextLayoutManager ? (HDefaultTextLayoutManager)visible.getTextLayoutManager() : null;
    	if( tLayoutM != null ) {
	 		Dimension d = null;
    		d = tLayoutM.getMinimumSize( visible );
    		if( d != null && !( d.width == 0 && d.height == 0 ) )
    			return new Dimension( d.width + insets.left + insets.right,
    								  d.height + insets.top + insets.bottom );
    	}   			
 		String txt = visible.getTextContent( visible.getInteractionState() );
   		if ( txt != null && txt.length() != 0 ) {

            txt = visible.getTextContent( visible.getInteractionState() );
        	if ( txt != null && txt.length() != 0 ) {

   				ArrayList lines = WidgetUtil.splitLine( txt, '\n' );
   				Font font = WidgetUtil.getFont( visible );
	 			FontMetrics fm = visible.getFontMetrics( font );

	      		int width = 0;
    	   		for ( int i=0; i < lines.size(); i++ ) {
        			int lineWidth = fm.stringWidth( (String)lines.get( i ) );
        			if ( lineWidth > width )
        				width = lineWidth;
        		}
        		int height = ( fm.getHeight() + ( fm.getHeight() * lines.size() ) );
        		return new Dimension( width + insets.right + insets.left, 
        							  height + insets.bottom + insets.top );
        	}
        	else
        		return new Dimension( 32767, 32767 );
       	}

        // Reached only when there is no text content for the current interaction state.
        Dimension d = visible.getDefaultSize();
        if ( d != HVisible.NO_DEFAULT_SIZE )
        	return new Dimension( d.width + insets.left + insets.right,
        						  d.height + insets.top + insets.bottom );
    	return new Dimension( TEXT_WIDTH + insets.left + insets.right,
    						  TEXT_HEIGHT + insets.top + insets.bottom );
    }
    
	/** 
	* Return the preferred visible area
	* @param visible the visual to calculate the size for
	* @return The Dimension object with the preferred area
	* @see org.havi.ui.HVisible.getPreferredSize
	*/
    public Dimension getPreferredSize( HVisible visible ) {
    	Insets insets = getInsets( visible );

        // Unlike the minimum and maximum sizes, an explicit default size takes priority over the
        // layout manager and the text.
        Dimension d = visible.getDefaultSize();
        if ( d != HVisible.NO_DEFAULT_SIZE )
        	return new Dimension( d.width + insets.left + insets.right, 
        						  d.height + insets.top + insets.bottom );

		HDefaultTextLayoutManager tLayoutM = visible.getTextLayoutManager() instanceof HDefaultTextLayoutManager ? (HDefaultTextLayoutManager)visible.getTextLayoutManager() : null;
    	if( tLayoutM != null ) {
	 		Dimension p = null;
    		p = tLayoutM.getPreferredSize( visible );
    		if( p != null && !( p.width == 0 && p.height == 0 ) )
    			return new Dimension( p.width + insets.left + insets.right, 
    								  p.height + insets.top + insets.bottom );
    	}   			
 		String txt = visible.getTextContent( visible.getInteractionState() );
   		if ( txt != null && txt.length() > 0 ) {

   			ArrayList lines = WidgetUtil.splitLine( txt, '\n' );
   			Font font = WidgetUtil.getFont( visible );
	 		FontMetrics fm = visible.getFontMetrics( font );

	      	int width = 0;
    	   	for ( int i=0; i < lines.size(); i++ ) {
        		int lineWidth = fm.stringWidth( (String)lines.get( i ) );
        		if ( lineWidth > width )
        			width = lineWidth;
        	}
        	int height = ( fm.getHeight() + ( fm.getHeight() * lines.size() ) );
        	return new Dimension( width + insets.right + insets.left,
        						  height + insets.bottom + insets.top );
       	}
       	// With no text the current size is returned as it is, without adding insets.
       	return visible.getSize();
    }
    
	/** 
	* Return if the visual is opaque
	* @param visible the visual to determine opacity for
	* @return true if opaque, false otherwise
	* @see org.havi.ui.HVisible.isOpaque
	*/
    public boolean isOpaque( HVisible visible ) {
	    int bg_mode = visible.getBackgroundMode();
    	boolean opaque = true;
		
		Insets insets = getInsets( visible );
        // The && means both sides must fit inside the border totals. A widget that is wide but
        // short takes the background path below.
        int yborder = insets.top + insets.bottom;
        int xborder = insets.left + insets.right;

        // if the widget is no larger than its borders
        if( visible.getWidth() <= xborder && visible.getHeight() <= yborder ) {
	    // the border colour decides the opacity
	    	if( visible.getBordersEnabled() ) {
				Color color = null;
        		if( (visible.getInteractionState() & 1) != 0 )
					color = visible.getForeground();
				else
					color = visible.getBackground();
					
    			// Only a fully opaque colour (alpha 255) counts as opaque. A null colour does not.
    			if( color == null || color.getAlpha() != 255 )
    				opaque = false;
    		}
    		else
    			opaque = false;
    	}
    	else {
    		Color bg = visible.getBackground();
	    	// Outside the tiny-widget case, opacity needs background mode 1 and a non-null
	    	// background with alpha 255.
	    	if( bg_mode == 1 && bg != null ) {
				if( bg.getAlpha() != 255 )
					opaque = false;
			}
			else
				opaque = false;
		}
		return opaque;
    }
    
	/** 
	* The current look that is applied
	* @param g2d the graphics for the description
	* @param visible the target visual to apply the look and feel to
	* @param state the particular state to display the look
	* @see org.havi.ui.HVisible.showLook
	*/
    public void showLook( Graphics g2d, HVisible visible, int state ) {

    	// Check the fill background flag to see if the background of the widget 
		// is to be filled in with the current background colour
		if( visible.getBackgroundMode() == 1 ){
			// fillBackground checks the mode again itself, because it is public and may be called
			// directly.
			fillBackground( g2d, visible, state );
		}

    	// Render the widget text
        renderVisible( g2d, visible, state );	
        	
    	// If the border has been enabled, that is in default setting or set by 
    	// the application, the borders are to be rendered to reflect the 
    	// current state of the widget.
    	if (visible.getBordersEnabled() ) {
			// Borders are drawn last so they paint over the background and the text.
			renderBorders( g2d, visible, state );
	   	} 									
    }	
 	
	/** called when the widget data is changed
	* @param source visual to render
	* @param changes the changed data
	* @see org.havi.ui.HVisible.widgetChanged
	*/
	public void widgetChanged( HVisible source, HChangeData[] changes ){
		// The whole widget is repainted whatever the change array holds.
		source.repaint();	
	}	

 	/**
 	 * A method invoked by code using this look to fill the background of the specified
 	 * visible.
 	 * @param g2d Object presentation drawing context
 	 * @param visible the target visual to apply the look and feel to
 	 * @param state The short value of which the current state of the widget is to be applied 
 	 * a look to
 	 */			 			
	public void fillBackground( Graphics g2d, HVisible visible, int state ){
		int w = visible.getWidth();
		int h = visible.getHeight();

		Color bgcolor = visible.getBackground();
		if( null == bgcolor )
			return;
		
		int red = bgcolor.getRed();
		int green = bgcolor.getGreen();
		int blue = bgcolor.getBlue();
    	// Each channel moves halfway toward 255 using integer division, e.g. red 100 becomes 100 +
    	// 155/2 = 177.
    	Color bg_selectedColor = new Color( red + (255-red)/2, green + (255-green)/2, blue + (255-blue)/2 );				
				
		//Check to see if the background mode of the widget asks for
		//its background to be filled in
		if( visible.getBackgroundMode() == 1 ){

			// States with the 4 bit set are filled with the lightened colour; other states use the
			// plain background.
			if( ( state & 4 ) == 0 )
				g2d.setColor( bgcolor );
			else
				g2d.setColor( bg_selectedColor );
			g2d.fillRect( 0, 0, w, h );
		}
	}	

 	/**
 	 * Draws	the individual borders onto the graphics context. The target visible 
 	 * 		is now passed in via param 'visible'. Borders are drawn for
 	 *		sub classes of HText.
 	 * @param g2d Object representing the graphics context
 	 * @param visible the target visual to apply the look and feel to
 	 * @param state The short value of which the current state of the widget is to be applied 
 	 * a look to
 	 */
	public void renderBorders( Graphics g2d, HVisible visible, int state ) {

		int w = visible.getWidth();
		int h = visible.getHeight();
		
		Color bgcolor = visible.getBackground();
		// If either colour is null, nothing is drawn at all, including the rectangle in the
		// borders-off branch.
		if( bgcolor == null )
			return;
		Color fgcolor = visible.getForeground();
		if( fgcolor == null )
			return;
		Color bgcolor_dark = bgcolor.darker();
		Color fgcolor_dark = fgcolor.darker();		
		
		int red = bgcolor.getRed();
		int green = bgcolor.getGreen();
		int blue = bgcolor.getBlue();
    	Color bg_selectedColor = new Color( red + (255-red)/2, green + (255-green)/2, blue + (255-blue)/2 );				
		
		red = fgcolor.getRed();
		green = fgcolor.getGreen();
		blue = fgcolor.getBlue();
    	Color fg_selectedColor = new Color( red + (255-red)/2, green + (255-green)/2, blue + (255-blue)/2 );					
			
    	// If borders are enabled, render the borders that reflect the current
    	// state of the widget; otherwise only a focus rectangle is drawn.
	 	if( visible.getBordersEnabled() == true ){

			int x_offset = 0;
			int y_offset = 0;
			int width = w;
			int height = h;
			 			 					
 			// Each case draws nested rings shrinking by 1 px per side, e.g. for w = 100 the rings
 			// are at (0,0,100), (1,1,98) and (2,2,96). The third ring is drawn only for
 			// HTextButton, which has the 3 px insets. Any state not listed draws no border.
 			if ( visible instanceof HText ) {

	 			switch( state  ) {
	 			
	 				case 128:
	 				case 130:
	 					LookHelper.draw3DRect( g2d, bgcolor_dark, bgcolor_dark.darker(), x_offset, y_offset,	width, height );

						x_offset = 1;
						y_offset = 1;
		    			width = w - 2;
		    			height = h - 2;
	 					LookHelper.draw3DRect( g2d, bgcolor, bgcolor_dark, x_offset, y_offset,width, height );
						x_offset = 2;
						y_offset = 2;
		    			width = w - 4;
		    			height = h - 4;
	 				
	 					if ( visible instanceof HTextButton )
	 						LookHelper.draw3DRect( g2d, bg_selectedColor, bgcolor, x_offset, y_offset,width, height );
	 					break;
     
	 				// The odd states 129, 131 and 133 use foreground colours; 128, 130 and 132 use
	 				// background colours.
	 				case 129:
	 				case 131:

	 					LookHelper.draw3DRect( g2d, fgcolor_dark, fgcolor_dark.darker(), x_offset, y_offset,	width, height );
					
						x_offset = 1;
						y_offset = 1;
		    			width = w - 2;
		    			height = h - 2;
	 					LookHelper.draw3DRect( g2d, fgcolor, fgcolor_dark, x_offset, y_offset,width, height );	 					
						x_offset = 2;
						y_offset = 2;
		    			width = w - 4;
		    			height = h - 4;
	 				
	 					if ( visible instanceof HTextButton )
	 						LookHelper.draw3DRect( g2d, fg_selectedColor, fgcolor, x_offset, y_offset,width, height );
	 					break;



	 				case 132:
	 					LookHelper.draw3DRect( g2d, bgcolor, bgcolor.darker(), x_offset, y_offset,	width, height );
						x_offset = 1;
						y_offset = 1;
		    			width = w - 2;
		    			height = h - 2;
	 					LookHelper.draw3DRect( g2d, bg_selectedColor, bgcolor, x_offset, y_offset,width, height );
						x_offset = 2;
						y_offset = 2;
		    			width = w - 4;
		    			height = h - 4;
	 				
	 					if ( visible instanceof HTextButton )
	 						LookHelper.draw3DRect( g2d, bg_selectedColor, bgcolor, x_offset, y_offset,width, height );
	 					break;

	 				case 133:
	 					LookHelper.draw3DRect( g2d, fgcolor, fgcolor.darker(), x_offset, y_offset,	width, height );
					
						x_offset = 1;
						y_offset = 1;
		    			width = w - 2;
		    			height = h - 2;
	 					LookHelper.draw3DRect( g2d, fg_selectedColor, fgcolor, x_offset, y_offset,width, height );	 					
						x_offset = 2;
						y_offset = 2;
		    			width = w - 4;
		    			height = h - 4;
	 				
	 					if ( visible instanceof HTextButton )
	 						LookHelper.draw3DRect( g2d, fg_selectedColor, fgcolor, x_offset, y_offset,width, height );
	 					break;
	 			}
	 		}	
	 	}
	 	else {

	 		// From showLook this branch is never reached, since showLook calls renderBorders only
	 		// when borders are enabled. With offset 1 and width w - 2, Graphics.drawRect covers x
	 		// = 1 to w - 1, so the right edge lands on the last pixel column.
	 		if ( ( state & 1 ) != 0 ) {
				if ( visible instanceof HText ) {
	 	 			g2d.setColor( fgcolor );
	 				
	 				int x_offset = 1;
	 				int y_offset = 1;
	    			int width = w - (x_offset*2);
	    			int height = h - (y_offset*2);
	 	 			
	 	 			g2d.drawRect( x_offset, y_offset, width, height );
				}
			}
		}		      				
	}	

 	/**
 	 * Uses the text layout manager of the visible to render its text on to the
 	 * graphics context.
 	 * @param g2d the graphics for the description
 	 * @param visible the target visual to apply the look and feel to
 	 * @param state The short value of which the current state of the widget is to be applied 
 	 * a look to
 	 */
	public void renderVisible( Graphics g2d, HVisible visible, int state ) {
		// The text is looked up for the state passed in, not for the widget's current interaction
		// state. Null text draws nothing.
		String txt = visible.getTextContent( state );
		if ( txt != null )
			visible.getTextLayoutManager().render( txt, g2d, visible, getInsets( visible ));
	}


}

/*
 * Keeps video output matched to a transparent area of the AWT component tree. Each paint or
 * output-rectangle callback sums the component's position through all its ancestors and reports a
 * location-modified event when that position moved. On paint it also clears its area to
 * transparent and, when auto-resize is on, sends its pixel bounds to the linked video device as a
 * normalized rectangle.
 */
package com.fenrovex.havi.util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.havi.ui.HScreenConfiguration;
import org.havi.ui.HScreenRectangle;
import org.havi.ui.HVideoComponent;
import org.havi.ui.HVideoConfigTemplate;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;
import org.havi.ui.event.HScreenLocationModifiedEvent;

public class HVideoComponentImpl extends HVideoComponent implements ResourceClient
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * When true, every paint sends the current bounds to the video device.
	 */
	public boolean autoResizeFlag = true;
	/**
	 * Last computed screen position, compared after each recalculation to detect movement.
	 */
	private int absX;
	private int absY;
	/**
	 * Alpha 0, so filling with it under Src clears pixels to full transparency.
	 */
	private Color transBackground = new Color(0,0,0,0);
	
	public void paint(Graphics g){
		int oldX = absX;
		int oldY = absY;		
		calculateAbsoluteCoordinates();
		if ((oldX != absX) || (oldY != absY)) {
			HScreenLocationModifiedEvent event = new HScreenLocationModifiedEvent(this);			
			if (null != hScreenLocationModifiedListener)
				hScreenLocationModifiedListener.report(event);
		}
		if (autoResizeFlag) {			
			resizeVideo(absX, absY, getWidth(), getHeight());
		}
		//Setting transparent color
		((Graphics2D)g).setComposite(AlphaComposite.Src);
		g.setColor(transBackground);
		g.fillRect(0,0,getWidth(),getHeight());

		((Graphics2D)g).setComposite(AlphaComposite.SrcOver);
		
	}
	
	public void resizeVideo(int x, int y, int width, int height){			
		
		Component parentComponent = this;
		// Climbs the parents until a FullscreenFrame is found, so the component must sit inside
		// one.
		while(!(parentComponent instanceof FullscreenFrame)){
			parentComponent = parentComponent.getParent();
		}
		// pixel resolution of the current graphics configuration
		Dimension D=(Dimension)((FullscreenFrame)parentComponent).getGraphicsDevice()
				.getCurrentConfiguration().getConfigTemplate().getPreferenceObject(8);
		HScreenConfiguration pscHc=hVideoDevice.getCurrentConfiguration();
		if(pscHc!=null){
			HScreenRectangle pscr=pscHc.getScreenArea();
			// Converts the device's fractional area to pixels with rounding, e.g. 0.3333 × 720 +
			// 0.5 = 240.48, cut to 240, for the equality check below.
			int px=(int)(pscr.x * D.width + 0.5F);
			int py=(int)(pscr.y * D.height + 0.5F);
			int pw=(int)(pscr.width * D.width + 0.5F);
			int ph=(int)(pscr.height * D.height + 0.5F);
			//don't call setOutputRectangle if self dimension area is same as new one.
			if(px==x && py==y && pw==width && ph==height){
				return;
			}
		}
		// Pixels back to screen fractions, e.g. x 180 on a width of 720 gives 0.25.
		float r_x=(float)x / D.width;
		float r_y=(float)y / D.height;
		float r_width=(float)width / D.width;
		float r_height=(float)height / D.height;
		HScreenRectangle newRect=new HScreenRectangle(r_x,r_y,r_width,r_height);
		try {
			// Reserved with this component as client, so its requestRelease answer applies while
			// the rectangle and configuration change.
			hVideoDevice.reserveDevice(this);
			hVideoDevice.setOutputRectangle(newRect);
			HVideoConfigTemplate hct=new HVideoConfigTemplate();
			hct.setPreference(9, new HScreenRectangle(0.0F,0.0F,1.0F,1.0F), 1);
			HVideoConfiguration newHvc=null;
			newHvc = (HVideoConfiguration)hVideoDevice.getBestConfiguration(hct);
			hVideoDevice.setVideoConfiguration(newHvc);
			hVideoDevice.releaseDevice();
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	protected void calculateAbsoluteCoordinates() {
        Component currentParent = this;    
    	absX = getX(); 
    	absY = getY(); 
    	// Example: (10,20) inside a panel at (100,50) inside a frame at (0,0) gives (110,70).
    	while( (currentParent = currentParent.getParent()) != null) {     	          	
    		absX += currentParent.getX();
    		absY += currentParent.getY();
    	}    	
    }

	/**
	 * Always declines, so a request alone does not take the device away.
	 */
	public boolean requestRelease(ResourceProxy proxy, Object requestData) {
		return false;
	}

	public void release(ResourceProxy proxy) {
	}

	public void notifyRelease(ResourceProxy proxy) {		
	}
	
	public void setDevice( HVideoDevice dev )
	{
		// Unlinks the previous device first so it no longer refers to this component.
		if ( null != hVideoDevice ) {	        		
			hVideoDevice.setVideoComponent(null);
			hVideoDevice = null;
		}	    
		hVideoDevice = dev;
		if ( null != hVideoDevice ) {
			hVideoDevice.setVideoComponent(this);        		
		}
	}
	
	/**
	 * Same movement check as paint, but the video is not resized.
	 */
	public void outputRectangleChanged( HScreenRectangle oldOutputRect )
	{				
		int oldX = absX;
		int oldY = absY;		
		calculateAbsoluteCoordinates();
		if ((oldX != absX) || (oldY != absY)) {
			HScreenLocationModifiedEvent event = new HScreenLocationModifiedEvent(this);
			if (null != hScreenLocationModifiedListener) {
				hScreenLocationModifiedListener.report(event);        		
			}
		}
	}
}

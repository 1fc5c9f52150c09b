package com.fenrovex.havi.util;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;

import org.havi.ui.HGraphicsDevice;
import org.havi.ui.HScreenConfiguration;

/**
 * The <code>FullscreenFrame</code> class is a HAVi default frame class
 * implementation. It supports double buffering this is achieved by
 * overriding the <code>update</code> and <code>paint</code> methods.
 * Double buffering is <code>OFF</code> by default
 * but can be turned <code>ON</code> by calling
 * <code>setDoubleBuffered(true)</code>.
 *
 *
 */
public class FullscreenFrame extends Frame {
	
	private static final long serialVersionUID = 1L;
	
	/** 
	 * Turns double buffering <ON> or <OFF>
	 */
	public static volatile boolean isDoubleBuffered = false;
	
	private Image backBuff;
	private Graphics backBuffG;
	private HGraphicsDevice hgraphicsDevice = null; 

	/**
	 * Constructor<br>
	 * The display mode will be the default configuration mode for
	 * the display.
	 * 
	 * @param hgd
	 *            <code>HGraphicsDevice</code> the frame will be rendered
	 *            on.
	 */
	public FullscreenFrame(HGraphicsDevice hgd) {
		
		super(hgd.getIDstring());
		System.out.println("<------------------Starting HAVi Display----------------->");
		hgraphicsDevice = hgd;
		setLayout(null);
		HScreenConfiguration defConfig = hgd.getDefaultConfiguration();
		if(null!= defConfig) {
			Dimension reso = defConfig.getPixelResolution();
			this.setBounds(0,0,reso.width,reso.height);
		}
		setUndecorated(true);
		setVisible(true);
		Color clearColor = new Color(0,0,0,0);
		setBackground(clearColor);
	}
	
	/** Get the graphics device this frame was constructed for
	 * @return device frame is shown on
	 */
	public HGraphicsDevice getGraphicsDevice() {
		return hgraphicsDevice;
	}
	
	public void paint(Graphics g) {
		if (isDoubleBuffered) {
            if (backBuff == null) {
                backBuff = createImage(getWidth(), getHeight());
                backBuffG = backBuff.getGraphics();
            }
            backBuffG.setClip(g.getClipBounds());
            backBuffG.clearRect(0, 0, getWidth(), getHeight());
            super.paint(backBuffG);
            ((Graphics2D) g).setComposite(AlphaComposite.Src);
            g.drawImage(backBuff, 0, 0, null);
            ((Graphics2D) g).setComposite(AlphaComposite.SrcOver);
        } else {
            if (backBuff != null) {
                backBuff = null;
                backBuffG = null;
            }
            super.paint(g);
        }			
	}
	
	public void update(Graphics g) {
		if (isDoubleBuffered) {
			paint(g);
		} else {
		    super.update(g);
		}
	}
	
	/** Turns double buffering <ON> or <OFF>
	 * @param flag
	 *            <code>boolean</code> true to turn flag <ON> false to turn it <OFF>
	 */
	public static void setDoubleBuffered(boolean flag) {
		
		isDoubleBuffered = flag;
	}
	
	/** The current double buffering state ON or OFF
	 * @return true if double buffering in ON false if OFF
	 */
	public static boolean doubleBufferState() {
		return isDoubleBuffered;
	}
	
	/** The absolute bounding area of a component relative to
	 * the base frame
	 * @param comp
	 *            <code>Component</code> input component for the 
	 *            calculation
	 * @return <code>Rectangle</code> absolute bounding area of a component 
	 * 		      relative to the base frame
	 */
	public static Rectangle calculateAbsoluteBounds(Component comp) {
		Rectangle mbounds = comp.getBounds();
		int theX = 0;
		int theY = 0;
		
		if(null != comp) {
			Component base = comp.getParent();
			theX = mbounds.x;
			theY = mbounds.y;
			while((null != base) && (!(base instanceof FullscreenFrame))) {
				theX += base.getX();
				theY += base.getY();
				base = base.getParent();
			}
		}
		mbounds.x = theX;
		mbounds.y = theY;		
		return mbounds;
	}
}

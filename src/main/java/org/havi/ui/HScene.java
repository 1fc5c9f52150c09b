package org.havi.ui;

import com.fenrovex.havi.util.FullscreenFrame;
import com.fenrovex.havi.util.HVirtualKeyboard;
import com.fenrovex.havi.util.PlatformInterface;
import com.fenrovex.havi.util.WidgetUtil;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.havi.ui.event.HActionEvent;
import org.havi.ui.event.HEventGroup;

/**
 * A scene is a Container placed directly in the graphics device's frame. Scenes are stacked by
 * their index among the frame's children. AWT paints children from the last index to the first, so
 * index 0 appears in front. The z-order methods below apply the same rule to the scene's own
 * children.
 */
public class HScene extends java.awt.Container implements
		HComponentOrdering {

	public static final int IMAGE_NONE = 0;

	public static final int IMAGE_STRETCH = 1;

	public static final int IMAGE_CENTER = 2;
	
	public static final int IMAGE_TILE = 3;

	public static final int NO_BACKGROUND_FILL = 0;

	public static final int BACKGROUND_FILL = 1;
	
	private static final long serialVersionUID = 1;

	HSceneTemplate template = null;

	private HEventGroup keyCodes = new HEventGroup();

	private int renderMode;

	private int backgroundMode;

	/**
	 * @label HashMap for ShortCuts
	 * @supplierCardinality 1
	 */
	private java.util.HashMap shortCutHashMap;

	private Image backGroundImage = null;
	
	private WindowListener windowListener;

	private Frame parentFrame;
	
	private boolean enableShortcutsFlag = true;
	
	private boolean isActive;
	
	
    private static final Color DEFAULT_BACKGORUND_COLOR = Color.lightGray;
    private static final Color DEFAULT_FOREGORUND_COLOR = Color.black;
    private static final Font DEFAULT_FONT = PlatformInterface.getDefaultFont();
    private static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);
    
    //the flag that determines whether hscene has been disposed.
    boolean isDisposed = false;
    
    private static final int ALPHA_FOR_OPACITY = 0xff;
    /**
     * Value for property and setSpecialProperties. Scenes marked with it stay ahead of ordinary
     * scenes whenever a scene is shown.
     */
    public static final int ALWAYS_ON_TOP = 1;
    public int property = 0;
    
	
	/**
	 * The template must supply a graphics configuration, and its location and size preferences
	 * must be present, because the overridden setLocation and setSize read them without a null
	 * check. The template is assigned before those setters run, so they write the values back into
	 * it as REQUIRED preferences.
	 */
	protected HScene(HSceneTemplate template) {
		
		Point location = null;
		
		Dimension size = null;
		
		HGraphicsConfiguration hGraphicsConfig = (HGraphicsConfiguration)
												template.getPreferenceObject(HSceneTemplate.GRAPHICS_CONFIGURATION);
        HGraphicsDevice hGraphicsDevice = hGraphicsConfig.getDevice();
		
		parentFrame = hGraphicsDevice.getFrame();
		this.template = template;
		renderMode = IMAGE_NONE;
		backgroundMode = NO_BACKGROUND_FILL;
		// key codes the scene receives by default
		keyCodes.addAllArrowKeys();
		keyCodes.addAllNumericKeys();
		keyCodes.addAllColourKeys();
		keyCodes.addKey(10);
		keyCodes.addKey(33);
		keyCodes.addKey(34);
		keyCodes.addKey(19);
		keyCodes.addKey(409);
		keyCodes.addKey(412);
		keyCodes.addKey(413);
		keyCodes.addKey(415);
		keyCodes.addKey(416);
		keyCodes.addKey(417);
		keyCodes.addKey(424);
		keyCodes.addKey(425);
		keyCodes.addKey(427);
		keyCodes.addKey(428);
		keyCodes.addKey(447);
		keyCodes.addKey(448);
		keyCodes.addKey(449);
		keyCodes.addKey(457);
		keyCodes.addKey(458);
		keyCodes.addKey(459);
		keyCodes.addKey(460);
		keyCodes.addKey(601);
		keyCodes.addKey(602);
		keyCodes.addKey(607);
		keyCodes.addKey(621);
		keyCodes.addKey(519);
		keyCodes.addKey(531);
		keyCodes.addKey(532);
		keyCodes.addKey(533);
		keyCodes.addKey(534);
		keyCodes.addKey(536);
		keyCodes.addKey(540);
		keyCodes.addKey(541);
		// These masks make AWT deliver focus and key events to this component's process methods
		// even when no listener is registered.
		enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
		// pixel co-ordinates (2 = location, 1 = size)
		location = (Point) this.template.getPreferenceObject(2);
		size = (Dimension) this.template.getPreferenceObject(1);
		
		setBackground(DEFAULT_BACKGORUND_COLOR);
		setForeground(DEFAULT_FOREGORUND_COLOR);
		setFont(DEFAULT_FONT);
		setCursor(DEFAULT_CURSOR);
		setLocation(location);
		setSize(size);
		setVisible(false);
		setLayout(null);
		
		// Added last, so a new scene starts behind the frame's other scenes until show() moves it.
		parentFrame.add(this);
	}

	
	/**
	 * Key code 0 is refused because getShortcutKeycode uses 0 to mean no binding. The component
	 * must already be inside this scene, and an HActionable that is not a Component fails the
	 * cast. Binding a key again replaces its component. One component may be bound to several
	 * keys.
	 */
	public boolean addShortcut(int keyCode, HActionable hActionableComponent) {
		
		if(keyCode != 0 && isAncestorOf((java.awt.Component) hActionableComponent)){
			
			// The map exists only while at least one shortcut is bound. removeShortcut drops it
			// when it empties, so null means no shortcuts.
			if (shortCutHashMap == null)
				shortCutHashMap = new java.util.HashMap();
			
			shortCutHashMap.put(new Integer(keyCode), hActionableComponent);
			
			return true;
		}else
			return false;
	}

	/**
	 * Reorders the frame's children before showing. An always-on-top scene goes to the front. Any
	 * other scene is placed right after the leading run of always-on-top scenes, ahead of all
	 * ordinary scenes. When a virtual keyboard instance exists, whatever is at index 0 stays there
	 * and the ordering starts at index 1. Every child scanned in the while loops is cast to
	 * HScene, so the frame's children in that range must be scenes.
	 */
	public void show(){
		
		java.awt.Container parent = getParent();
		java.awt.Component[] components = parent.getComponents();
		
		if (HVirtualKeyboard.getInstance() != null || components.length <= 0) {

			if (components.length > 1) {

				java.awt.Component com = components[0];

				if (property == ALWAYS_ON_TOP) {
					
					if (this != components[1]) {
						
						parentFrame.removeAll();
						parentFrame.add(com);
						parentFrame.add(this);

						for (int i = 1; i < components.length; i++) {
							if(components[i] != this) {
								parentFrame.add(components[i]);
							}
						}
					}
				} else {
					int counter = 1;
					components = parent.getComponents();
					HScene property_this = (HScene) components[counter];

					while (property_this.property == ALWAYS_ON_TOP) {

						counter++;
						property_this = (HScene) components[counter];
					}

					for (int i = counter; i < components.length; i++) {
						parentFrame.remove(components[i]);
					}

					parentFrame.add(this);

					for (int i = counter; i < components.length; i++) {
						if(components[i] != this) {
							parentFrame.add(components[i]);
						}
					}
					components = parent.getComponents();
				}
			}
		
		} else {

			if (property == ALWAYS_ON_TOP) {

				if (this != components[0]) {
					parentFrame.removeAll();
					parentFrame.add(this);
					
					for (int i = 0; i < components.length; i++) {
						if(components[i] != this) {
							parentFrame.add(components[i]);
						}
					}
				}
			} else {
				int counter = 0;
				components = parent.getComponents();
				HScene property_this = (HScene) components[counter];

				while (property_this.property == ALWAYS_ON_TOP) {

					counter++;
					property_this = (HScene) components[counter];
				}

				for (int i = counter; i < components.length; i++) {
					parentFrame.remove(components[i]);
				}

				parentFrame.add(this);

				for (int i = counter; i < components.length; i++) {
					if(components[i] != this) {
						parentFrame.add(components[i]);
					}
				}
				components = parent.getComponents();
			}
		}
		
		// An already visible scene only needs a repaint of the frame to show its new position. A
		// hidden one is shown, reported as activated to window listeners, and given focus.
		if (isVisible()) {
			// calls paint method
			parent.repaint();
		} else {
			super.show();		
			processWindowEvent(new WindowEvent(parentFrame, WindowEvent.WINDOW_ACTIVATED));
			setVisible(true);
			requestFocus();
		}
	}
	
	
	
	
	
	/**
	 * Calls after the first do nothing. Afterwards getSceneTemplate and getKeyEvents return null,
	 * the geometry setters stop writing to a template, and setSpecialProperties throws
	 * HUIException. The scene is hidden before it is taken out of the frame.
	 */
	public void dispose() {
		
		if(!isDisposed){
			
			template = null;
			keyCodes = null;
			shortCutHashMap = null;
			setVisible(false);
			
			// remove this scene from the parent frame.
			getParent().remove(this);
			
			HSceneFactory.getInstance().disposePrivate(this);
			isDisposed = true;
			
		}
	}

	public void enableShortcuts(boolean arg) {
		this.enableShortcutsFlag = arg;	
	}
	
	/**
		 * Returns an array of all key codes that can be used to shortcut components
		 * in the scene.
		 * 
		 * @return an array of keycodes that are able to be used for shortcuts, or a
		 *         zero-length array if none. The values are as in
		 *         {@link org.havi.ui.event.HRcEvent HRcEvent} and
		 *         {@link java.awt.event.KeyEvent KeyEvent}.
		 */
		public int[] getAllShortcutKeycodes() {
			
			// Never returns null. The order follows HashMap iteration, not the order in which
			// shortcuts were added.
			Object[] keyArray = null; 
			int keyCodes[] = null; 
			if(null != shortCutHashMap && shortCutHashMap.size() != 0)
			{
				keyCodes = new int[shortCutHashMap.size()]; 
				Set keySet = shortCutHashMap.keySet();
				int index = 0;
				Iterator iter = keySet.iterator();
				while(iter.hasNext())
					keyCodes[index++] = ((Integer)iter.next()).intValue();
			}
			else
				keyCodes = new int[0];
			return keyCodes; 
		}

	/**
     * Gets the <code>Image</code> being used as the background image.
     * 
     * @return the <code>Image</code> being used as the background image.
     */
    public Image getBackgroundImage(){
		
		return backGroundImage;
	}

	/**
	 * Gets the current value of the background mode for this scene.
	 * 
	 * @return A constant indicating the current background mode.
	 */
	public int getBackgroundMode(){
		
		return backgroundMode;
	}

	public Component getFocusOwner() {
		/**
		 * Returns the component within this scene which has been selected
		 * by the user. In some circumstances, it is possible for the scene
		 * to have a selected component when it is not showing; in this case
		 * the scene does not own focus so this returns null. The component
		 * will be returned if a component of the scene is selected or if the
		 * scene itself has focus.
		 * 
		 * @return the focused component of this scene, or null.
		 */

		java.awt.Component focusOwner = parentFrame.getFocusOwner();
		
		// Returns the frame's focus owner only when it is this scene or one of its descendants.
		if ((null != focusOwner && isAncestorOf(focusOwner) ) ||
				this == focusOwner)
			return focusOwner;
		else
			return null;
		
	}

	/**
	 * Converts pixel coordinates as represented by a
	 * <code>java.awt.Rectangle</code> to a HScreenRectangle object. This
	 * allows an application to take coordinates generated by another
	 * application operating using pixels and process them using a graphics
	 * system expecting HScreenRectangle objects.
	 * 
	 * @param rect -
	 *            A <code>java.awt.Rectangle</code> that represents
	 *            coordinates given in pixels.
	 * 
	 * @return A HScreenRectangle that represents the screen area given by the
	 *         input rectangle.
	 */
	public HScreenRectangle getPixelCoordinatesHScreenRectangle(
			Rectangle rect) {
		
			// Converts to fractions of the frame size. With a 1280 x 720 frame, a rectangle at x
			// 320 with width 640 gives x 0.25 and width 0.5. Float division by a zero frame size
			// yields infinity or NaN rather than an exception.
			float x = rect.x / (float) parentFrame.getWidth();
			float y = rect.y / (float) parentFrame.getHeight();
			float width = rect.width / (float) parentFrame.getWidth();
			float height = rect.height / (float) parentFrame.getHeight();
			return new HScreenRectangle(x, y, width, height);
	}

	/**
	 * Returns the render mode currently set for this scene.
	 * 
	 * @return A constant indicating the render mode currently set for the
	 *         scene.
	 */
	public int getRenderMode() {
		// render mode is primarily for background images
		return renderMode;
	}

	/**
	 * Returns the scene template from which this scene was created.
	 * 
	 * @return the scene template for this scene.
	 */
	public HSceneTemplate getSceneTemplate() {
		return template;
	}

	/**
	 * Returns the component that is currently shortcutted to the key code
	 * given.
	 * 
	 * @param keycode -
	 *            An integer that indicates a key code as defined in
	 *            {@link org.havi.ui.event.HRcEvent HRcEvent} as possibly
	 *            being used for shortcuts.
	 * 
	 * @return The HActionable component that is currently shortcutted to that
	 *         key code on this scene, null if no component is associated.
	 */
	public HActionable getShortcutComponent(int keycode) {
		
		HActionable comp = null;
		
		if (shortCutHashMap != null) {
			comp = (HActionable) shortCutHashMap.get(new Integer(keycode));
		}
		return comp;
	}

	/**
	 * Returns the key code currently shortcutted to the component given.
	 * 
	 * @param hActionableComponent -
	 *            The HActionable instance which we want to find out the
	 *            associated key code on this scene.
	 * 
	 * @return An integer, the key code associated with the component or 0 if
	 *         no key code is associated.
	 */
	public int getShortcutKeycode(HActionable hActionableComponent) {
		int output = 0;
		if (shortCutHashMap != null) {
			int temp;
			for(Iterator iter = shortCutHashMap.keySet().iterator(); iter.hasNext();)
			{
				// The int key is boxed for the lookup, and the stored value is compared by
				// identity. When a component is bound to several keys, which key is returned
				// depends on HashMap iteration order.
				if(hActionableComponent == shortCutHashMap.get(temp = ((Integer)iter.next()).intValue()))
				{
					output = temp;
					break;
				}
			}
		}
		return output;
	}

    /**
     * The answer comes from a static frame-wide setting, so all scenes report the same value.
     */
    public boolean isDoubleBuffered() {
        return  FullscreenFrame.doubleBufferState();
    }

	/**
	 * Indicates whether shortcuts are enabled for this scene.
	 * 
	 * @return true if shortcuts are enabled, false otherwise.
	 */
	public boolean isEnableShortcuts() {
		return this.enableShortcutsFlag;
	}

	/**
     * Checks the scene to determine whether the scene is opaque.
     * 
     * @return true if the scene is totally opaque, and false otherwise.
     */
    // Overrides Component.isOpaque(). We are checking the
    // background image for opaqueness for the mode HScene.IMAGE_CENTER
    public boolean isOpaque() {
        
        // A scene can be opaque only with BACKGROUND_FILL. An alpha of 0xff is a fully opaque
        // colour. Image.getWidth and getHeight return -1 while the size is unknown, which the
        // centred check treats as smaller than the scene.
        boolean opaqueness = true;
        if (HScene.BACKGROUND_FILL == backgroundMode) {
            
            if (null != backGroundImage && renderMode == HScene.IMAGE_CENTER) {
                
                // A centred image smaller than the scene leaves margins of background colour, so
                // both the colour and the image must be opaque.
                if (backGroundImage.getHeight(null) < getHeight() || backGroundImage.getWidth(null) < getWidth()) {
                    
                    if (this.getBackground().getAlpha() != ALPHA_FOR_OPACITY) {
                       
                        opaqueness = false;
                    } else {
                        
                        opaqueness = WidgetUtil.isOpaque(backGroundImage);
                    }

                }
            } else if (HScene.IMAGE_NONE == renderMode) {
                
                if (this.getBackground().getAlpha() != ALPHA_FOR_OPACITY) {
                    
                    opaqueness = false;
                }
            
            } else {
                
                if (null != backGroundImage) {
                    
                    opaqueness = WidgetUtil.isOpaque(backGroundImage);
                    
                } else if (this.getBackground().getAlpha() != ALPHA_FOR_OPACITY) {
                    
                    opaqueness = false;
                }
            }
            
        } else {
            
            opaqueness = false;
        }
        return opaqueness;
    }
	
	/**
	 * Indicates whether the scene is currently visible on-screen.
	 * 
	 * @return true if the scene is shown, false otherwise.
	 */
	public boolean isVisible() {
		 return super.isVisible();
	}

	/**
	 * Paints the contents of the scene within the clip areas. The
	 * <code>paint()</code> method is called when the Java AWT determines that
	 * the scene might require repainting. This method should not usually be
	 * called directly by applications.
	 * 
	 * @param g -
	 *            An object that implements the
	 *            {@link java.awt.Graphics Graphics} interface.
	 * @see java.awt.Container#paint(java.awt.Graphics)
	 */
	public void paint(java.awt.Graphics g) {
		/**
		 * Falling background mode check while the background mode is Bit
		 * Mask.
		 */ 
	   if (HScene.BACKGROUND_FILL == backgroundMode) {
	       // The background colour is painted first, then the image, then the children via
	       // super.paint, so each layer draws over the earlier ones. With NO_BACKGROUND_FILL
	       // nothing clears the area behind the image.
	       g.setColor(this.getBackground());
	       g.fillRect(0, 0, getWidth(), getHeight());
	   }
		
		/**
		 * Falling Render mode as IMAGE_NONE is the default while none of the
		 * modes are mentioned. Since it has 0
		 * value we directly paint all the contents. Again checking for null
		 * in each mode for background image.
		 */

		if (renderMode != IMAGE_NONE && backGroundImage != null) {
			int x = 0, y = 0;
			// imgHeight holds the image width and imgWidth its height. Every use below follows
			// that, so swapping only one of them would break centring and tiling.
			int imgHeight = backGroundImage.getWidth(null);
			int imgWidth = backGroundImage.getHeight(null);

			if (renderMode == IMAGE_CENTER) {
				// Centres the image at its natural size. For a scene 720 wide and an image 200
				// wide, x = (720 - 200) / 2 = 260. An image larger than the scene gets a negative
				// offset and is cropped evenly on both sides.
				x = (getWidth() - imgHeight) / 2;
				y = (getHeight() - imgWidth) / 2;
				g.drawImage(backGroundImage, x, y, imgHeight, imgWidth, null);
			} else if (renderMode==IMAGE_STRETCH) {
			    g.drawImage(backGroundImage, 0, 0, getWidth(), getHeight(), null);
			} else if (renderMode == IMAGE_TILE
							&& (imgHeight != 0 && imgWidth != 0)) {
				
				int sourceX2 = x, sourceY2 = y;
				
				int width = getWidth();
				int height = getHeight();
				
				// Tiles start at the top-left corner, and the last column and row may extend past
				// the scene edge.
				for (int i = 0; i < width; i += imgHeight)
					for (int j = 0; j < height; j += imgWidth)
						g.drawImage(backGroundImage, i, j, imgHeight, imgWidth, null);
			}
		}
		
		/**
		 * After falling all modes we need to paint the components...
		 */
		super.paint(g);
	}

	/**
	 * super runs first, so focus listeners see the event before it reaches window listeners as
	 * activation or deactivation of the scene.
	 */
	protected void processFocusEvent(java.awt.event.FocusEvent e) {
		
		super.processFocusEvent(e);
		if(e.getID() == FocusEvent.FOCUS_GAINED)
			processWindowEvent(new WindowEvent(parentFrame, WindowEvent.WINDOW_ACTIVATED));
		else if(e.getID() == FocusEvent.FOCUS_LOST)
			processWindowEvent(new WindowEvent(parentFrame, WindowEvent.WINDOW_DEACTIVATED));
	}

	/**
	 * Removes a shortcut for a given key code.
	 * 
	 * @param keyCode -
	 *            The key code for which the shortcut is to be removed.
	 */
	public void removeShortcut(int keyCode) {
		
		if(shortCutHashMap == null)
			return;
		
  		shortCutHashMap.remove(new Integer(keyCode));
		if(shortCutHashMap.size() == 0)
			shortCutHashMap = null;
	}
	
	public void addWindowListener(WindowListener windowListener) {
		
		// AWTEventMulticaster accepts null on either side, so adding or removing null leaves the
		// listener chain as it was.
		this.windowListener = AWTEventMulticaster.add(this.windowListener, windowListener);
	}
	
	public void removeWindowListener(WindowListener windowListener) {
		
		this.windowListener = AWTEventMulticaster.remove(this.windowListener, windowListener);
	}

	protected void processWindowEvent(WindowEvent windowEvent) {
		
		switch(windowEvent.getID()) {
			case WindowEvent.WINDOW_ACTIVATED :
				isActive = true;
				
				// Activation moves focus to the scene's first child only when called off the event
				// dispatch thread.
				if (!EventQueue.isDispatchThread()) {
					
					if (getComponentCount() > 0) {
						
						getComponent(0).requestFocus();
					}
				}
				
				if(null != windowListener)
					windowListener.windowActivated(windowEvent);
				break;
			case WindowEvent.WINDOW_DEACTIVATED : 
				isActive = false;
				if(null != windowListener)
					windowListener.windowDeactivated(windowEvent);
				break;
			default: 
				
		}
	}

	/**
	 * Allows a scene to be set to be active or inactive.
	 * 
	 * @param active -
	 *            Specify true if the scene is active (which is the default
	 *            state), false otherwise.
	 * 
	 * <P>
	 * If a scene is active then it can accept keyboard events and components
	 * can be shortcut and selected. If it is inactive then it still displays
	 * on-screen, but is unable to accept keyboard events or set up
	 * shortcuts.
	 */
	public void setActive(boolean active) {
		
		// Deactivating an active scene moves focus to the frame and fires a deactivated event
		// before the scene is disabled. Activating fires no event. The enabled state always
		// follows the argument.
		if(!active && this.isActive) {
			
			parentFrame.requestFocus();
			processWindowEvent(new WindowEvent(parentFrame, WindowEvent.WINDOW_DEACTIVATED));
		}
		
		this.isActive = active;
		super.setEnabled(isActive);
	}

	/**
	 * Sets an <code>Image</code> as the background image.
	 * 
	 * @param image -
	 *            is the <code>Image</code> to be used as the background
	 *            image.
	 */
	public void setBackgroundImage(Image image) {
		
		 this.backGroundImage = image;
	}

	/**
	 * Sets the background mode. Allows the area behind the components in the
	 * scene to be cleared or not cleared.
	 * 
	 * @param mode -
	 *            Either the constant NO_BACKGROUND_FILL, indicating no
	 *            background fill is done, or the constant BACKGROUND_FILL,
	 *            indicating the background is cleared to the background
	 *            colour. Any other value throws an
	 *            IllegalArgumentException.
	 */
	public void setBackgroundMode(int mode) {
		
		if(mode == HScene.BACKGROUND_FILL || mode == HScene.NO_BACKGROUND_FILL)
			this.backgroundMode = mode;
		else
			throw new IllegalArgumentException("Invalid mode specified");
	}

	
	/**
	 * Moves the given component to an orientation immediately behind another
	 * component. This method is provided for backwards compatibility with
	 * {@link org.dvb.ui.DVBHScene} which included this method. New
	 * applications should use
	 * {@link org.havi.ui.HComponentOrdering} instead.
	 * 
	 * @param hComponent -
	 *            The component being added to the scene.
	 * @param referenceComponent -
	 *            The component which hComponent will be placed behind.
	 * 
	 * @return the value of hComponent if it is moved successfully, or null
	 *         if referenceComponent is not in this scene.
	 */
	public synchronized Component addAfter(java.awt.Component hComponent,
			java.awt.Component referenceComponent) {
		
		// Rebuilds the child list: hComponent is skipped at its old index and added straight after
		// referenceComponent, one step further back. For [A, B, C], addAfter(A, C) gives [B, C,
		// A]. hComponent need not already be in the scene. If both arguments are the same
		// component, the order is unchanged.
		if (referenceComponent.getParent() != this)
			return null;
		// Getting the list of all the components
		java.awt.Component[] components = getComponents();
		removeAll();
		for (int i = 0; i < components.length; i++) {
			
			if (hComponent != components[i])
				add(components[i]);
			
			if (components[i] == referenceComponent)
				add(hComponent);
		}

		return hComponent;
	}

	/**
	 * Sets the image render mode for this scene.
	 * 
	 * @param mode -
	 *            An integer that indicates how background images are to be
	 *            rendered in this scene.
	 * 
	 * @return True if setRenderMode succeeds; an unsupported mode throws an
	 *         IllegalArgumentException.
	 */
	public boolean setRenderMode(int mode) {
		
		if(mode == HScene.IMAGE_NONE || mode == HScene.IMAGE_STRETCH ||
					mode == HScene.IMAGE_CENTER || mode == HScene.IMAGE_TILE)
			this.renderMode = mode;
		else
			throw new IllegalArgumentException("Invalid moode Specified");
		
		return true;
	}

	/**
	 * Shows or hides this scene depending on the value of parameter
	 * <code>b</code>.
	 * 
	 * @param b -
	 *            If <code>true</code>, shows this scene; otherwise, hides
	 *            this scene.
	 * @see java.awt.Component#show()
	 * @see java.awt.Component#hide()
	 */
	public void setVisible(boolean b) {
		
		// HScene.show() calls setVisible(true), and Component.setVisible(true) would call the
		// overridden show() again, so this override goes straight to super.show() and super.hide()
		// to avoid that loop. The scene is disabled while it is being shown and re-enabled only if
		// it was enabled on entry, so a disabled scene stays disabled.
		boolean isSceneEnabled = isEnabled();
		
		if (b) {
			
			// disabling the scene
			this.setEnabled(false);
			// calls show method.
			super.show();

			if (isSceneEnabled) {
				
				this.setEnabled(true);
			}
		} else 	{
			
			super.hide();
		}
	}

	

	/**
	 * Moves the given component to an orientation immediately in front of
	 * another component. This method is provided for backwards compatibility
	 * with {@link org.dvb.ui.DVBHScene} which included this method. This has
	 * a different parameter order to the method with the same name in the
	 * {@link org.havi.ui.HComponentOrdering HComponentOrdering} interface.
	 * It is implemented this way for backwards compatibility reasons.
	 * 
	 * @param target -
	 *            The component being added to the scene.
	 * 
	 * @param reference -
	 *            The component in front of which component is to be
	 *            inserted.
	 * 
	 * @return the value of component if it is moved successfully, or null if
	 *         reference is not in this scene.
	 */
	public Component addBefore(java.awt.Component target,
			java.awt.Component reference) {

		// Same rebuild as addAfter, but target is inserted just before reference. For [A, B, C],
		// addBefore(C, A) gives [C, A, B].
		if (reference.getParent() != this)
			return null;
		// Getting the list of all the components
		java.awt.Component[] components = getComponents();
		
		removeAll();
		for (int i = 0; i < components.length; i++) {
			
			if (components[i] == reference)
				add(target);
			
			if (target != components[i])
				add(components[i]);
		}

		return target;	
	}
	/**
	 * Moves the given HComponent up in the z-order, immediately in front of
	 * the component preceding it. If the component is not present in the
	 * scene, false is returned.
	 * 
	 * @param hComponent -
	 *            The HComponent to pop.
	 * 
	 * @return If hComponent is a valid component, then true is returned,
	 *         otherwise false.
	 */
	public boolean pop(Component hComponent) {
		if (hComponent.getParent() != this)
			return false;
		
		int componentIndex = -1;
		
		java.awt.Component components[] = getComponents();
		
		for (int i = 0; i < components.length; i++)
			if (components[i].equals(hComponent))
				componentIndex = i;
		
		// Index 0 is already the front. Otherwise the component trades places with the child in
		// front of it, so [A, B, C] with pop(C) becomes [A, C, B].
		if (componentIndex == 0)
			return true;
		
		this.addBefore(hComponent, components[componentIndex - 1]);

		return true;
	}
	
	

	 /**
     * Moves the target component to an orientation immediately in front of
     * another HComponent. If the target is not present or the reference is not 
     * present, then false is returned.
     * @param target - The component being popped.
     * @param reference - The component in front of which target is to be
     * inserted.
     * @return If the operation succeeds then true, <br>
     * otherwise false.<p>
     * @see #push(Component c)
     */
    public boolean popInFrontOf(Component target, Component reference) {
            
        boolean result = true;       
        if (reference.getParent() != this) {
            result = false;
        } else if (target.getParent() != this) {
            result = false;
        } else {
            this.addBefore(target, reference);
        }        
        return result;
    }
    

    /**
     * Moves the given component to the top of the z-order, in front of all
     * other components.
     * @param target - The HComponent to pop to the top.
     * @return If HComponent is a valid component, then true is returned, 
     * otherwise false.
     * @see #push(Component c)
     */
    public boolean	popToFront(Component target) {
        
        boolean result = true;       
        if (target.getParent() != this) {
            result = false;
        } else { 
            // If target is already at index 0, addBefore with itself as reference leaves the order
            // unchanged.
            this.addBefore(target, getComponent(0));
        }

        return result;     
    }

	/**
	 * Moves the given HComponent down in the z-order, immediately behind the
	 * component following it. If hComponent is the last component, then is
	 * does not move and is returned, otherwise depending on whether the
	 * component is in the scene or not, true or false is returned.
	 * 
	 * @param hComponent -
	 *            An HComponent to push back in the z-order.
	 * 
	 * @return If hComponent is a valid component, then true is returned,
	 *         otherwise false.
	 */
	public boolean push(Component hComponent) {
		if (hComponent.getParent() != this){
			return false;
		}
		
		int componentIndex = -1;
		java.awt.Component components[] = getComponents();
		
		for(int i=0;i<components.length; i++)
			if(components[i].equals(hComponent))
			        componentIndex = i;

		// The last index is already the back. Otherwise the component moves one place back, so [A,
		// B, C] with push(A) becomes [B, A, C].
		if (componentIndex == (components.length - 1)){ 
			 return true;
		}

		addAfter(hComponent, components[componentIndex + 1]);
		
		return true;	
	}

	 /**
     * Moves the target component to an orientation immediately behind another
     * HComponent reference. If the target is not present or the reference is 
     * not present, then false is returned.
     * @param target - The component being pushed
     * @param reference - The component behind which target is to be
     * inserted.
     * @return If the operation succeeds then true, <br>
     * otherwise false.<p>
     * @see #push(Component c)
     */
    public boolean pushBehind(Component target, Component reference){
    
        boolean result = true;        
        if (reference.getParent() != this) {
            result = false;
        } else if (target.getParent() != this) {
            result = false;
        } else {
            this.addAfter(target, reference);
        }        
        return result;    
    }
	
	 /**
     * Moves the given component to the end of the z-order, behind all other
     * components.
     * @param target - The HComponent to push to the back.
     * @return If component is a valid component, then true is returned, 
     * otherwise false.
     * @see #push(Component c)
     */
    public boolean pushToBack(Component target){
        
        boolean result = true;
        if (target.getParent() != this) {
            result = false;
        } else { 
            // If target is already last, addAfter with itself as reference leaves the order
            // unchanged.
            this.addAfter(target, getComponent(getComponentCount() - 1));
        }

        return result;
    }  
	/**
	 * Returns the keyCodes currently possessed by the scene.
	 * 
	 * @return an HEventGroup which contains the key codes the scene
	 *         currently has.
	 */
	public HEventGroup getKeyEvents() {
		// Returns the live group, so changes to it affect the scene directly. It is null after
		// dispose.
		return keyCodes;
	}

	/**
	 * Replaces this scene's set of key codes.
	 * 
	 * @param keyEvents -
	 *            An HEventGroup containing the key codes.
	 */
	public void setKeyEvents(HEventGroup keyEvents) {
		// The given group is stored as is, not copied.
		keyCodes = keyEvents;
	}

    // template preference 2 is the pixel location, 1 the pixel size
    public void setBounds(Rectangle r){
    	// Each geometry setter mirrors the new value into the template as a REQUIRED preference,
    	// so getSceneTemplate reflects the current bounds. Fresh Point and Dimension objects keep
    	// later changes to the caller's object out of the template. After dispose the template is
    	// null and only the component moves.
    	if (template != null)
    	{
    		template.setPreference(2, new Point(r.x, r.y),
    				HSceneTemplate.REQUIRED);
    		template.setPreference(1, new Dimension(r.width, r.height),
    				HSceneTemplate.REQUIRED);
    	}
    	super.setBounds(r);
    }

    public void setBounds(int x, int y, int width, int height){
    	if (template != null)
    	{
    		template.setPreference(2, new Point(x, y),
    				HSceneTemplate.REQUIRED);
    		template.setPreference(1, new Dimension(width, height),
    				HSceneTemplate.REQUIRED);
    	}
    	super.setBounds(x,y,width,height);
    }

    public void setSize(int width, int height){
    	if (template != null)
    	{
    		template.setPreference(1, new Dimension(width, height),
    				HSceneTemplate.REQUIRED);
    	}
    	super.setSize(width, height);
    }

    public void setSize(Dimension dimension){
    	if (template != null)
    	{
    		template.setPreference(1, new Dimension(dimension.width, dimension.height),
    				HSceneTemplate.REQUIRED);
    	}
    	super.setSize(dimension);
    }

    public void setLocation(int x, int y){
    	if (template != null)
    	{
    		template.setPreference(2, new Point(x, y),
    				HSceneTemplate.REQUIRED);
    	}
    	super.setLocation(x,y);
    }

    public void setLocation(Point p){
    	if (template != null)
    	{
    		template.setPreference(2, new Point(p.x, p.y),
    				HSceneTemplate.REQUIRED);
    	}
    	super.setLocation(p);
    }

	/**
	 * Does nothing when shortcuts are disabled or the key is unbound. The action event names the
	 * bound component as its source and carries the command "SHORTCUT".
	 */
	void notifyShortCut(int keyCode){
		if(null != shortCutHashMap && enableShortcutsFlag)
		{
			HActionable actionableObject = (HActionable)shortCutHashMap.get(new Integer(keyCode));
			if(null != actionableObject){
				actionableObject.processHActionEvent(new HActionEvent(actionableObject, 
                HActionEvent.ACTION_PERFORMED, "SHORTCUT"));
			}
		}
	}
	
	/**
	 * Moves the scene to the front of the frame: index 0, or index 1 when a virtual keyboard
	 * instance exists, matching the ordering in show().
	 */
	public void setSpecialProperties(int propperty) throws HUIException{
		  if(isDisposed) {
			  throw new HUIException("HScene Already Disposed");
		  }
		  this.property = propperty;
		  if(property == ALWAYS_ON_TOP)
		  {

				    java.awt.Container parent = getParent();
					java.awt.Component[] components = parent.getComponents();
					
					if(HVirtualKeyboard.getInstance() == null && components.length > 0)
					{

						 if(this != components[0]) {
							
							int i=0;
							parent.removeAll();
							parent.add(this);
							
							for(;i<components.length; i++)
								if(components[i] != this)
								parent.add(components[i]);
						 }
						// Repaints only when visible. A hidden scene keeps its new position until
						// shown.
						if (isVisible()) {
						// calls paint method
						repaint();
					}
					parent.getComponents();
					}
					else if(components.length > 1)
					{
						java.awt.Component com = components[0];
						if(this != components[1])
						{

							int i=1;
							parent.removeAll();
							parent.add(com);
							parent.add(this);
							

							for(;i<components.length; i++)
								if(components[i] != this)
								parent.add(components[i]);
						}
						if (isVisible()) {
							// calls paint method
							repaint();
						}
						parent.getComponents();
					}	
		  
		}
		else{
			throw new IllegalArgumentException("Illegal Propety Mentioned");
		}
	}
	public int getSpecialproperty(){
		return property;
	}
	
}

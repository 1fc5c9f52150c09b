package org.havi.ui;

import java.awt.Image;
import java.awt.event.KeyEvent;

import org.havi.ui.event.HActionEvent;
import org.havi.ui.event.HActionListener;

/**
 * HGraphicButton provides a user with the ability to select a graphically represented action.
 * HGraphicButton is connected to an HActionable type event that can be processed by system or user-defined code. Pressing the Enter key on an enabled HGraphicButton generates an HActionEvent.
 *
 * The focusTraversable property of HGraphicButton is set to true.
 *
 * An action sound, a gain focus sound and a lose focus sound can be set. The default value of the action sound is null.
 *
 *	Extends:  HIcon
	Implements:  HActionable
 *
 */
public class HGraphicButton extends HIcon implements HActionable
{

	/** Var serialVersionUID is used for serializing and deserializing the object.
	 */
	private static final long serialVersionUID = 1L;

	/**
  	 * The actionCommandName String associated with this button.
	 */
	protected String actionCommandName = "ACTION";
	/**
  	 * The hActionListener HActionListener associated with this component.
	 */
	protected HActionListener hActionListener;
	/**
  	 * The default look used by this component.
	 */
	private static HGraphicLook hGraphicButtonDefaultLook = new HGraphicLook();

	/**
  	 * An HSound associated with HActionEvents.
	 */
	protected HSound actionSound = null;

	/**
	 * Constructs an HGraphicButton with the default look.
	 */
	public HGraphicButton()
	{
		super();
		hLook = hGraphicButtonDefaultLook;
	}

	/**
	 * Constructs a new HGraphicButton instance with the specified image at the position (x,y), and with the <code>width</code> and <code>height</code> arguments.
	 * @param image The image representing HState.NORMAL_STATE
	 * @param x The x position in the container.
	 * @param y The y position in the container.
	 * @param width The width of the component.
	 * @param height The height of the component.
	 */
	public HGraphicButton(Image image, int x, int y, int width, int height)
	{
		super(image, x, y, width, height);
		hLook = hGraphicButtonDefaultLook;
	}
	/**
	 * Constructs a new HGraphicButton instance from the specified Image instance. The image is the default representation.
	 * @param image The image representing HState.NORMAL_STATE
	 */
	public HGraphicButton(Image image)
	{
		super(image);
		hLook = hGraphicButtonDefaultLook;
	}
	/**
	 * Constructs a new HGraphicButton instance from the specified Image instance. The image is the default representation.
	 * @param unselectedImage The image representing HState.NORMAL_STATE
	 * @param focusedImage The image representing HState.FOCUSED_STATE
	 * @param pressedImage The image representing HState.ACTIONED_STATE
	 */
	public HGraphicButton(Image unselectedImage, Image focusedImage, Image pressedImage)
	{
		this(unselectedImage);
		graphicContent[1] = focusedImage;
		graphicContent[2] = pressedImage;
	}
	/**
	 * Constructs a new HGraphicButton instance with the specified image at the x and y position, with the width and height arguments.
	 * @param unselectedImage The image representing HState.NORMAL_STATE
	 * @param focusedImage The image representing HState.FOCUSED_STATE
	 * @param pressedImage The image representing HState.ACTIONED_FOCUSED_STATE
	 * @param x The x position in the container.
	 * @param y The y position in the container.
	 * @param width The width of the component.
	 * @param height The height of the component.
	 */
	public HGraphicButton(Image unselectedImage, Image focusedImage, Image pressedImage, int x, int y, int width, int height )
	{
		super(unselectedImage,x,y,width,height);
		hLook = hGraphicButtonDefaultLook;
		graphicContent[1] = focusedImage;
		graphicContent[3] = pressedImage;
	}
	/**
 	 * Adds an HActionListener to the button.
 	 * @param listener The listener to be added to HGraphicButton.
	 */
	public void addHActionListener(HActionListener listener)
	{
    		if (listener == null)
    		{
        		return;
    		}
		hActionListener = HEventMulticaster.add(hActionListener, listener);
	}
	/**
 	 * Overridden to provide a simulated selection of the button if the press of an Enter key occurred while it was enabled.
 	 * @param e Parameter to pass to the HComponent to process the KeyEvent.
	 */
	protected void processKeyEvent(KeyEvent e)
	{
		if( e.getKeyCode() == KeyEvent.VK_ENTER && e.getID() == KeyEvent.KEY_PRESSED && enableFlag)
			processHActionEvent(new HActionEvent(this, HActionEvent.ACTION_PERFORMED, actionCommandName));
		super.processKeyEvent(e);	// propagate via the superclass to handle the normal behavior
	}
	/**
 	 * Gets the action command name used in HActionEvents.
 	 * @return The action command name used in HActionEvents
	 */
	public String getActionCommand()
	{
		return actionCommandName;
	}
	/**
 	 * Gets the sound (an HSound) acquired by this button if there is an HActionEvent.
 	 * @return The sound to be acquired if there is an HActionEvent.
	 */
	public HSound getActionSound()
	{
		return actionSound;
	}

	/**
	 * Get the default look used for all HGraphicButtons.
 	 * @return The default look of the HGraphicButton class.
	 */
	public static HGraphicLook getDefaultLook()
	{
		return hGraphicButtonDefaultLook;
	}
	/**
 	 * Get the sound to be played when gaining focus.
 	 * @return The focus gain sound.
	 */
	public HSound getGainFocusSound()
	{
		return focusGainSound;
	}
	/**
 	 * Get the sound to be played when loosing focus.
 	 * @return The focus lost sound.
	 */
	public HSound getLoseFocusSound()
	{
		return focusLoseSound;
	}
	/**
	 * Returns true if this Component is the focus owner.
	 * @return boolean True if this Component is the focus owner.
	 */
	public boolean isSelected()
	{
		return hasFocus();
	}
	/**
 	 * Processes the event (HActionEvent) occurring on this HGraphicButton by dispatching them to any registered HActionListener object.
 	 * @param e The current action event.
	 */
	public void processHActionEvent(HActionEvent e)
	{
    		if (hActionListener != null)
    		{
        		hActionListener.actionPerformed(e);
    		}
	}
	/**
 	 * Removes the specified HActionListener so that it no longer receives action events from this button.
 	 * @param listener The listener to remove as a HActionListener.
	 */
	public void removeHActionListener(HActionListener listener)
	{
    		if (listener == null)
    		{
        		return;
    		}
		hActionListener = HEventMulticaster.remove(hActionListener, listener);
	}
	/**
 	 * Sets the action command name used in HActionEvents. The default name is "ACTION".
 	 * @param actionCommand The action command name to set on the HGraphicButton.
	 */
	public void setActionCommand(String actionCommand)
	{
		actionCommandName = actionCommand;
	}
	/**
 	 * Sets the sound associated with HActionEvents.
 	 * @param sound The sound to be played.
	 */
	public void setActionSound(HSound sound)
	{
		actionSound = sound;
	}
	/**
 	 * Sets the default look. This will impact all HGraphicButtons created after.
 	 * @param look The HGraphicLook will impact all HGraphicButtons after.
	 */
	public static void setDefaultLook(HGraphicLook look)
	{
		hGraphicButtonDefaultLook = look;
	}
	/**
 	 * Sets the sound to be played when HGainFocusEvent(s) occur.
 	 * @param sound The HSound to be played.
	 */
	public void setGainFocusSound(HSound sound)
	{
		focusGainSound = sound;
	}
	/**
 	 * Sets the sound to be played when HLostFocusEvent(s) occur.
 	 * @param sound The HSound to be played.
	 */
	public void setLoseFocusSound(HSound sound)
	{
		focusLoseSound = sound;
	}
	/**
	 * Identifies to the focus management facility if a HComponent can be used as a target of traversal operations.
	 * @return boolean true if this HComponent can participate in normal focus traversal.
	 */
	public boolean isFocusTraversable()
	{
		return true;
	}
	/**
	 * Set the interaction state. Overridden to restrain the HState.XXX_STATE_BIT.
	 * @param interactionState The new interaction state for this HComponent.
	 * @exception IllegalArgumentException If HState.XXX_STATE_BIT is specified.
	 */
	protected void setInteractionState(int interactionState)
	{
		// 1, 2 and 4 are the single state bits, which are not complete states
		if(interactionState != 1 && interactionState != 2 && interactionState != 4)
        	{
			currentInteractionState = interactionState;
			if (isShowing())
			{
				repaint();
			}
		}
		else throw new IllegalArgumentException("HState.XXX_STATE_BIT is not allowed");
	}
}

package org.havi.ui;

import java.awt.Image;

import org.havi.ui.event.HActionEvent;
import org.havi.ui.event.HFocusEvent;

/**
 * This class defines a two-state HAVi button where depression of the
 * button toggles between the on and off state.  Those buttons which
 * have identical (non-null) ToggleGroups are interknit. A HToggleButton
 * will optionally generate two action events:
 * 
 *  <ul type=bullet>
 *  <li>when pressed from the off to on state
 *  <li>when pressed from the on to off state
 *  </ul>
 * 
 * Each of these actions has an associated sound effect ({@link HSound}
 * and the application may change the default mapping of sound to actions.
 * 
 * @see org.havi.ui.HSound
 * @see org.havi.ui.HGraphicButton
 */
public class HToggleButton extends HGraphicButton implements HSwitchable{

	private static final long serialVersionUID = 1L;
	/** Default Look */	
	private static HGraphicLook hToggleButtonDefaultLook = new HGraphicLook();

	/** ToggleGroup */
	private HToggleGroup toggleGroup;

	/** Current switchable state */
	private boolean switchableState;

    /** sound played when the toggle button transitions to the unset state */
    private HSound unsetActionSound;

	
	/** Constructor.
	 *	Creates a toggle button with the default look.
	 */
	public HToggleButton() {
		super();
	    this.hLook = hToggleButtonDefaultLook;
	}	

    
	/** 
    * Constructor.
    * @param image the image to display
    */
	public HToggleButton( Image image ) {
		super( image );
        this.hLook = hToggleButtonDefaultLook;
	}
    
	/** Constructor
	 *	This allows initialization of a switchable widget.
	 *	@param image the image that this button will display in the NORMAL 
     * and FOCUSED state
	 *	@param unsetImage the image that this button will display in the NORMAL 
     * and FOCUSED
	 *	state
	 *	@param focusedSetImage the image that this button will display 
     * in the FOCUSED state
	 *	when its switchable state is set (true).
	 *	@param focusedUnsetImage the image that this button will display in 
     * the FOCUSED state
	 *	when its switchable state is unset (false).
	 *	@param switchable a boolean value indicating whether the button is 
     * initially
	 *	selected or not
	 */	
	public HToggleButton( Image image, Image unsetImage,
    						Image focusedSetImage, Image focusedUnsetImage, 
                            boolean switchable )
	{
		super( image, unsetImage, focusedSetImage );
        this.hLook = hToggleButtonDefaultLook;

        graphicContent[2] = focusedUnsetImage;
        setSwitchableState( switchable );
	}	

	
	/** Constructor
	 *	It takes one image to display and sets the button's position.
	 *	@param image the image that this button will display in the NORMAL 
     * and FOCUSED state
	 *	when its switchable state is set (true).
	 *	@param x the x position in pixels of the button.
	 *	@param y the y position in pixels of the button.
	 *	@param width the width of the button in pixels.
	 *	@param height the height of the button in pixels.
	 */
	public HToggleButton( Image image, int x, int y, int width, int height ) {
		super( image, x, y, width, height );
        this.hLook = hToggleButtonDefaultLook;
	}	
    	
    	
	/** Constructor
	 *	It takes one image to display and sets the button' position.
	 *	@param image the image that this button will display in the NORMAL 
     * and FOCUSED state.
	 *	@param x the x position in pixels of the button.
	 *	@param y the y position in pixels of the button.
	 *	@param width the width of the button in pixels
	 *	@param height the height of the button in pixels
	 *	@param switchable a boolean value indicating whether the button is 
     * initially selected or not.
	 */
	public HToggleButton( Image image, int x, int y, int width, 
                          int height, boolean switchable)
	{
		super( image, x, y, width, height );
        this.hLook = hToggleButtonDefaultLook;

        setSwitchableState( switchable );
	}	

		
    /** 
    * Constructor.
 	*	It takes four images to display.
 	*	@param image  the image to display
 	*	@param unsetImage the image to display in the unselected state
 	*	@param focusedSetImage specifies selected state  
    *   @param focusedUnsetImage specifies unselected state
 	*	@param x the x position of the button
 	*	@param y the y position of the button 
 	*	@param width the width of the button 
 	*	@param height the height of the button
    *   @param switchable the initial switchable state
  	*/
	public HToggleButton( Image image, 
                             Image unsetImage, 
                             Image focusedSetImage, 
                             Image focusedUnsetImage, 
                             int x, int y, int width, int height, 
                             boolean switchable) 
	{
		super( image, unsetImage, focusedSetImage, x, y, width, height );
        this.hLook = hToggleButtonDefaultLook;

        setSwitchableState( switchable );
        graphicContent[2] = focusedUnsetImage;
	}
    

	/** 
    *	Returns the default look for toggle buttons.
	 *	@return the default look
	 */
	public static HGraphicLook getDefaultLook() {
		return hToggleButtonDefaultLook;
	}	
	
	
	 
    /** 
    *	Returns the switchable state of this button (true) if it is on.
	 *	@return true if the button is on, false otherwise
	 */
	public boolean getSwitchableState() {
		return switchableState;
	}
	
	
	 
    /** 
    *	Returns the toggle group this button is in
	 *	@return toggleGroup the toggle group
	 */
	public HToggleGroup getToggleGroup() {
		return toggleGroup;
	}

        
	 
      /** 
    * Fetch the sound effect with which an action event will be accompanied when
	 * this toggle button switches from being selected (true) to being unselected
	 * (false)
	 *	@return the sound to be played when unselected
	 */
	public HSound getUnsetActionSound() {
		return unsetActionSound;
	}
	
    
	/** 
    *	This is an overridden method. It changes the way that action events are 
     * processed in
	 *  order to support switchable state. 
     * @param hae the ActionEvent to process
	 */
	public void processHActionEvent( HActionEvent hae ) {	
		int state = getInteractionState();

		switch(state)
        {
		case 128:
		case 129:
			// Toggle from OFF to ON
			// - only pass the action event on if the button is now set
			setSwitchableState( true );
			if((getInteractionState() & 2) != 0){
				super.processHActionEvent( hae );		
			}
			break;
            
		case 130:
		case 131:
			// Toggle from ON to OFF
			// - only pass the action event on if the button is now unset
			setSwitchableState( false );
			if((getInteractionState() & 2) == 0){
				super.processHActionEvent( hae );			
			}
			break;
		}
	}



	/** 
    *	This is an overridden method. It handles the HFocusEvents that 
    * this component
	 *	receives.
	 *	@param hfe the HFocusEvent to process
	 */
	public void processHFocusEvent( HFocusEvent hfe ){
		int prev_state = getInteractionState();		

		if( hfe.getID() == 1004 ) {		               
            	if( prev_state == 130 ) 
	                setInteractionState( 131 );
            	else if( prev_state == 132 )
	                setInteractionState( 133 );
            	else if (prev_state == 134) 
	                setInteractionState( 135 );
		           
				else if( prev_state == 128 )
					setInteractionState( 129 );

				if( hFocusListener != null ) 
				    hFocusListener.focusGained( hfe );

		}else if( hfe.getID() == 1005 ) {       
         		if( prev_state == 131 ) 
	                setInteractionState( 130 );
		        else if( prev_state == 133 )
            	    setInteractionState( 132 );
		        else if( prev_state == 135 ) 
	                setInteractionState( 134 );
		        else if( prev_state == 129 )
					setInteractionState( 128 );

				if( hFocusListener != null ) 
				    hFocusListener.focusLost( hfe );
		}
	}

		
	 
	/** 
    *	This removes the current toggle group for this button.
	 */
	public void removeToggleGroup() {
		if( toggleGroup != null ){
			toggleGroup.remove( this );
			toggleGroup = null;
		}
	}
	
	
	 
	/** 
    * Set the default look for the toggle button. Subsequently created 
    * toggle buttons will have this default look.
	 *	@param look the look
	 */
	public static void setDefaultLook( HGraphicLook look ) {
		HToggleButton.hToggleButtonDefaultLook = look;
	}	
	
	
	 
	/** 
    * Set the switchable state of this button.  
    * If switchable is true then the button is in the on when it 
    * is pressed, if switchable is false then the button is in the 
    * off state when it is pressed.  
	 *	This method also notifies the toggle group of this change.
	 *	@param switchable true if the button is to be turned on
	 */
	public void setSwitchableState( boolean switchable ) {
		if( enableFlag == false ) return;
		if( switchableState == switchable ) return;

		if( null != toggleGroup ) {
			if( this != toggleGroup.getCurrent() ) {
				if( switchable == true ) {
					switchableState = switchable;
					toggleGroup.setCurrent( this );	
				}
			}
		}
		else
			switchableState = switchable;
		
		if( this.isShowing() )
			this.repaint(); 

		if( switchableState )
			currentInteractionState |= 2;
		else
			currentInteractionState &= ~2;
	}


	
	/** 
    * Adds this toggle button to the given group of toggle buttons.
	 *	@param toggleGroup new toggle group or null
	 */
	public void setToggleGroup( HToggleGroup toggleGroup ) {
		if( this.toggleGroup != toggleGroup ) {
			if( this.toggleGroup != null )
				this.toggleGroup.remove( this );

			this.toggleGroup = toggleGroup;
			if( this.toggleGroup != null )
				this.toggleGroup.add( this );
		}
	}
    

    /** 
     * Set the sound effect with which an action event will be accompanied 
     * when this toggle button switches from being selected (true) to being 
     * unselected (false).
	 *	@param sound the sound representing a button that is no longer selected
	 */
	public void setUnsetActionSound( HSound sound ) {
		this.unsetActionSound = sound;
	}
    
    
	/** 
    *	Changes the state of this widget.  The old state is overwritten.
     * A state consisting of a single state bit is not allowed and
     * results in an IllegalArgumentException
	 *	@param state the new state
	 *  @exception IllegalArgumentException thrown if the state is 1, 2 or 4
     *	@see org.havi.ui.HState
	 */
	protected void setInteractionState( int state ) {
		if( state == 1 || state == 2 || state == 4 )
			throw new IllegalArgumentException( "HState.XXX_STATE_BIT is not allowed" );

		currentInteractionState = state;
		if (this.isShowing())
			this.repaint();
	}

	/** Sets the switchable state without going through the toggle group. */
	void setSwitchableStatePrivate( boolean switchable ) {
		if( enableFlag == false ) return;
		if( switchableState == switchable ) return;
		
		switchableState = switchable;
		if( this.isShowing() )
			this.repaint();

		if( switchableState )
			currentInteractionState |= 2;
		else
			currentInteractionState &= ~2;
	}
    

	/**
	 * Constructs a new instance of <code>HToggleButton</code> that is associated
	 * with the specified toggle group.  
	 * <p>
	 * @param image			the image to be used for switchable state when this button
	 * 					is in the NORMAL or FOCUSED states.
	 * @param switchable	the initial switchable state.
	 * @param group			the toggle group with which this button should be
     *                  associated/interknit, or null.
	 * @see #setSwitchableState
	 * @see #setToggleGroup
	 */
    public HToggleButton(Image image, boolean switchable, HToggleGroup group)
    {
        super(image);
        this.hLook = hToggleButtonDefaultLook;
        
        setSwitchableState(switchable);
        
        this.toggleGroup = group;
        if (toggleGroup != null) toggleGroup.add(this);        
    }

	/**
	 * Constructs a new instance of <code>HToggleButton</code> with given position and
	 * size.  If a group is given then the button is added to the group.
	 * @param image			the image to be used for switchable state when this button
	 * 					is in the NORMAL or FOCUSED states.
	 * @param x				the horizontal position of the button in pixels.
	 * @param y				the vertical position of the button in pixels.
	 * @param width			the width of the button in pixels.
	 * @param height		the height of the button in pixels.
	 * @param switchable	the initial switchable state.
	 * @param group			the toggle group with which this button is
     *                  to be associated/interknit, or null.
	 * @see #setSwitchableState
	 * @see #setToggleGroup
	 */
	public HToggleButton(Image image, 
                            int x, int y, int width, int height, 
                            boolean switchable, 
                            HToggleGroup group)
	{
		super(image, x, y, width, height);
		this.hLook = hToggleButtonDefaultLook;

		setSwitchableState(switchable);

		this.toggleGroup = group;
		if( this.toggleGroup != null )
			this.toggleGroup.add( this );
	}


	/**
	 * Constructs a new instance of <code>HToggleButton</code> with the specified position 
	 * and size.  If a group is given then the button is added to the group.
	 * @param image		the image to be used when this button
	 * 						is in the NORMAL or FOCUSED states, and its switchable
	 * 						state is true.
	 * @param unsetImage	the image to be used when this button
	 * 						is in the NORMAL or FOCUSED states, and its switchable
	 * 						state is false.
	 * @param focusedSetImage the image to be used when this button
	 * 						is in the FOCUSED state and its switchable
	 * 						state is true.
	 * @param focusedUnsetImage the image to be used when this button
	 * 						is in the FOCUSED state and its switchable
	 * 						state is false.
	 * @param x				the horizontal position of the button in pixels.
	 * @param y				the vertical position of the button in pixels.
	 * @param width			the width of the button in pixels.
	 * @param height		the height of the button in pixels.
	 * @param switchable	the initial switchable state.
	 * @param group			the toggle group with which this button is
     *                  associated/interknit, or null.
	 * @see #setSwitchableState
	 * @see #setToggleGroup
	 */
	public HToggleButton(Image image, Image unsetImage,
                            Image focusedSetImage, Image focusedUnsetImage, 
                            int x, int y, int width, int height, 
                            boolean switchable, 
                            HToggleGroup group)
	{
		super(image, unsetImage, focusedSetImage, x, y, width, height);
		this.hLook = hToggleButtonDefaultLook;

		graphicContent[2] = focusedUnsetImage;
		setSwitchableState(switchable);

		this.toggleGroup = group;
		if( this.toggleGroup != null )
			this.toggleGroup.add( this );
	}
   

	/**
	 * Constructs a new instance of <code>HToggleButton</code>.  If a group is
	 * given then the button is added to the group.
	 * @param setImage		the image to be used when this button
	 * 						is in the NORMAL or FOCUSED states, and its switchable
	 * 						state is true.
	 * @param unsetImage	the image to be used when this button
	 * 						is in the NORMAL or FOCUSED states, and its switchable
	 * 						state is false.
	 * @param focusedSetImage the image to be used when this button
	 * 						is in the FOCUSED state and its switchable
	 * 						state is true.
	 * @param focusedUnsetImage the image to be used when this button
	 * 						is in the FOCUSED state and its switchable
	 * 						state is false.
	 * @param switchable	the initial switchable state.
	 * @param group			the toggle group with
     *                  which this button should be associated/interknit, or null.
	 * @see #setSwitchableState
	 * @see #setToggleGroup
	 */
	public HToggleButton(Image setImage, Image unsetImage, 
                            Image focusedSetImage, Image focusedUnsetImage,
                            boolean switchable, HToggleGroup group)
	{
		super(setImage, unsetImage, focusedSetImage);
		this.hLook = hToggleButtonDefaultLook;

		graphicContent[2] = focusedUnsetImage;
		setSwitchableState(switchable);

		this.toggleGroup = group;
		if( this.toggleGroup != null )
			this.toggleGroup.add( this );
	}
    
}

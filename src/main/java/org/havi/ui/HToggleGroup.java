package org.havi.ui;

import java.util.LinkedList;

/**
 * This class provides a means of grouping HToggleButtons.  When toggle 
 * buttons are placed in the same toggle group then at most one of them is in the 
 * selected state and the others are in the unselected state.
 */
public class HToggleGroup{
	/** A list that keeps track of the buttons currently in this group */
	private LinkedList buttons;		
	/** Boolean that keeps track of whether or not this group is currently enabled */
	private boolean enabledFlag;					
	/** Contains a reference to the button that is currently selected */
	private HToggleButton currentSelectedButton;	
	/** Boolean to keep track of the forced selection of one of the contained components */
	private boolean forcedSelectionFlag; 
	
	/**
     * Construct a ToggleGroup.
     * Forced selection is off in the default construction.
     */
	public HToggleGroup(){
		// The list of buttons stays null until the first add, so every method checks for null
		// before using it.
		enabledFlag = true;
		forcedSelectionFlag = false;
	}

	/**
     * Add the ToggleButton in the current ToggleGroup.
     * If there are no other buttons in the ToggleGroup, and forced
     * selection is on, the specified button is set as the current, 
     * and its state becomes ON.
     * 
     * If the ToggleGroup has ToggleButtons, and the specified button
     * is in the ON state, the currently selected button is turned into 
     * the OFF state, and the specified button becomes the current.
     * 
     * To the specified button, the group state (enabled/disabled) 
     * is reflected. If enabled, the button becomes enabled, 
     * and if not, disabled.
     * @param button button to add to the toggle group
     * @see #remove
     */
	protected void add( HToggleButton button ) {
		if( null == buttons )
			buttons = new LinkedList();	
			
		// The first button is forced on only under forced selection. Otherwise it becomes current
		// only if it is already on.
		if( buttons.size() == 0 ) {		
			if( forcedSelectionFlag ){		
				button.setSwitchableState(true);
				currentSelectedButton = button;
			} else if( button.getSwitchableState() )
				currentSelectedButton = button;
		} else {
			// A later button that is already on replaces the current one, and the previous current
			// button is switched off.
			if( button.getSwitchableState() ){
				if( null != currentSelectedButton )
					currentSelectedButton.setSwitchableStatePrivate(false);
				currentSelectedButton = button;
			}
		}			
		// The button takes the group's enabled state before it is added to the list.
		button.setEnabled( enabledFlag );
		// Adding the same button twice is not detected, so the list then holds it twice.
		buttons.add( button );
	}

	/**
     * Return the current selected button.
     * If the current selected button does not exist, then null is returned.
     * @return the current HToggleButton or null
     * @see #setCurrent
     */
	public HToggleButton getCurrent() {
		return currentSelectedButton;
	}
	
	/**
     * Return the current forced selection state of the group.
     * @return true if forced selection is enforced, false otherwise
     * @see #setForcedSelection
     */
	public boolean getForcedSelection() {
		return forcedSelectionFlag;
	}
	
	/**
     * Return the current enabled state of the group.
     * @return true if goup is enabled, false otherwise
     * @see #setEnabled
     */
    
	public boolean isEnabled() {
		return enabledFlag;
	}
	
	/**
     * Remove the specified button.
     * Search for the specified button in this group, 
     * and if it is found, remove it. If the button was not found, 
     * IllegalArgumentException will be thrown.
     * 
     * If the current button is removed and forcedSelectionFlag is true, 
     * the first remaining button becomes the current.
     * @param button button to remove from the toggle group
     * @throws IllegalArgumentException thrown if the button is not found in the toggle group
     * @see #add
     */
    
	protected void remove( HToggleButton button )
		throws IllegalArgumentException
	{		
		boolean bNotFound = true;
		if( null != buttons ) {
			// Membership is tested by identity. A group that never had a button added throws here
			// too.
			for( int i = 0, size = buttons.size(); i < size; i++ ) {			
				if( button == buttons.get(i) ) {
					bNotFound = false;
					break;
				}
			}
		}
		
		if( bNotFound )
			throw new IllegalArgumentException( "Button is not member of this HToggleGroup" );
					
		buttons.remove( button );// Remove button from list buttons

		// The removed button keeps its own switchable state. Only the group's record of the
		// current button changes.
		if( button == currentSelectedButton ) {// If removed button is the current selected button
			// Under forced selection the first remaining button becomes current and is switched
			// on. If no buttons remain, the group has no current button.
			if( forcedSelectionFlag && buttons.size() > 0 ) {		// If forced selection is set
				currentSelectedButton = (HToggleButton)buttons.get(0);
				currentSelectedButton.setSwitchableStatePrivate(true);					
			} else
				currentSelectedButton = null;
		}
	}

	/**
     * Set the current selected button.
     * Search for the specified button in this group and
     * 	if it is found, set it as the current.  
     * 	The specified HToggleButton's switchable state becomes 'ON'
     * 	and the previous current button becomes OFF.
     * 	If the button is not in the group, nothing happens.
     * @param button button to become the current HToggleButton
     * @see #getCurrent
     * @see #getForcedSelection
     */
    
	public void setCurrent( HToggleButton button ){
		// Asking for the button that is already current, or using a group with no buttons, does
		// nothing. A button that is not a member also changes nothing.
		if( button == currentSelectedButton || null == buttons ) return;
		
		for( int i = 0, size = buttons.size(); i < size; i++ ) {			
			if( button == buttons.get(i) ) {				
				// The previous button is saved before the new one is recorded, so it can be
				// switched off after the new one is on.
				HToggleButton prevButton = currentSelectedButton;
				button.setSwitchableState(true);
				currentSelectedButton = button;
								
				if( null != prevButton )
					prevButton.setSwitchableStatePrivate(false);
				break;
			}
		}
	}

	/**
     * Enable/disable the select/deselect operation. 
     * The enabled state is passed on to every ToggleButton in this group 
     * with HToggleButton.setEnabled().
     * @param enabled true to enabling the select/deselect operation
     */
	public void setEnabled( boolean enabled ){
		// The flag is stored as well as passed to the buttons, so buttons added later get the same
		// state in add.
		this.enabledFlag = enabled;
		if( null != buttons ) {
			for (int i = 0, size = buttons.size(); i < size; i++ ) {
				((HToggleButton)buttons.get(i)).setEnabled(enabledFlag);
			}
		}
    }

	/**
     * Enable forced selection.
     * Forced selection on/off state can be designated by this method. 
     * By default, forced selection is false.
     * @param enable boolean - true to enabling forced selection
     */
	public void setForcedSelection( boolean enable ) {
		this.forcedSelectionFlag = enable;
		if( forcedSelectionFlag == true ) {
			// Enabling forced selection with no current button switches the first button on. This
			// method does not set currentSelectedButton itself. Disabling forced selection leaves
			// the current selection as it is.
			if( null == currentSelectedButton ) {
				if( null != buttons && buttons.size() > 0 ) {
					HToggleButton hb = (HToggleButton)buttons.get(0);
					hb.setSwitchableState(true);
				}
			}
		}
	}	
}

package com.fenrovex.havi.util;

public interface HKeySet {
	/**
	 * Set the keys for the given keyboard.
	 * 
	 * @param keybd
	 *            <code>HVirtualKeyboard</code> keyboard to be configured.
	 */
	public void setKeys(HVirtualKeyboard keybd);
	
	/**
	 * Inform the keyset that a toggle key (ie shift) has been pressed.
	 * 
	 * @param keyCode
	 *            <code>int</code> code of the toggle key
	 *            that has been pressed
	 * @param keybd
	 * 			  keyboard to be configured
	 */
	public void toggleKeyPressed(int keyCode, HVirtualKeyboard keybd);

	/**
	 * Clear modifiers that may have been added
	 * @param keyModifier
	 *            <code>int</code> integer code of the modifier key to be cleared
	 * @param keybd
	 * 			  keyboard to be configured
	 */
	public void clearModifiers(int keyModifier, HVirtualKeyboard keybd);
}

/*
 * Builds a fixed on-screen keyboard layout and swaps its key labels between two layers as Caps and
 * Shift toggle. setKeys fills an HVirtualKeyboard row by row through addKey and addRowBreak, then
 * sets its colors and font. toggleKeyPressed and clearModifiers update two shared flags, capLock
 * and shift, and rewrite keys on the keyboard they are given. The upper layer shows while either
 * flag is set, and the lower layer returns only when both are clear. Both layer methods address
 * keys by position through modifyKey, so they depend on the key order that setKeys creates.
 */
package com.fenrovex.havi.util;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;

/**
 * Each instance keeps its own Caps and Shift flags, which start false, matching the lower layer
 * that setKeys builds.
 */
public class HDefaultKeySet implements HKeySet {
	/**
	 * Integer.MIN_VALUE marks the Caps key: it is given as Caps' last addKey argument and matched
	 * in toggleKeyPressed. It sets only the sign bit, so it differs from SHIFT_MASK (1) and from
	 * 0, and MIN_VALUE & SHIFT_MASK is 0, so clearModifiers never treats it as Shift.
	 */
	private final int capsLock = Integer.MIN_VALUE;
	/**
	 * Latched by the Caps key and cleared only by a second Caps press, since clearModifiers never
	 * touches it.
	 */
	private boolean capLock;
    /**
     * Set by a Shift press; cleared by a second Shift press or by clearModifiers when the shift
     * bit is present.
     */
    private boolean shift;

    /**
     * Key sizes passed to addKey and modifyKey; the wider values go to Caps, Bkspc, Shift, Enter,
     * Page Up, Page Down and the space bar.
     */
    private final int narrowKeyWidth = 40;
    private final int keyHeight = 40;
    private final int noramlKeyWidth = 45;
    private final int bigKeyWidth = 112;
    private final int pageUpKeyWidth = 123;
    private final int pageDownKeyWidth = 120;
    private final int spaceKeyWidth = 360;
    
    /**
     * The selection and border colors carry an alpha of 200 out of 255, so they are partly
     * transparent over the opaque background color.
     */
    private final Color bkgColor = new Color(30,47,151);
    private final Color selectionColor = new Color(250, 250, 0, 200);
    private final Color borderColor = new Color(255, 255, 255, 200);
	
	/**
	 * Keys are added in reading order, and each addRowBreak starts a new row. The order matters
	 * because the two layer methods rewrite keys by index. Their indices line up with this order
	 * when every row break counts as one entry: the first row is 0–13, its break 14, the second
	 * row 15–28, its break 29, then Caps at 30.
	 */
	public void setKeys(HVirtualKeyboard keybd) {
		// Characters that need Shift on a standard layout get the unshifted key code plus
		// SHIFT_MASK, as '~' is VK_BACK_QUOTE with Shift here; keys needing no Shift pass 0.
		keybd.addKey('~', "~", KeyEvent.VK_BACK_QUOTE, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('`', "`", KeyEvent.VK_BACK_QUOTE, narrowKeyWidth, keyHeight, 1, 0);
		keybd.addKey('!', "!", KeyEvent.VK_1, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('@', "@", KeyEvent.VK_2, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('#', "#", KeyEvent.VK_3, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('$', "$", KeyEvent.VK_4, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('%', "%", KeyEvent.VK_5, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('^', "^", KeyEvent.VK_6, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('&', "&", KeyEvent.VK_7, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('*', "*", KeyEvent.VK_8, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('-', "-", KeyEvent.VK_MINUS, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('=', "=", KeyEvent.VK_EQUALS, narrowKeyWidth, keyHeight, 1, 0);
		keybd.addKey('_', "_", KeyEvent.VK_MINUS, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('+', "+", KeyEvent.VK_PLUS, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addRowBreak();
		keybd.addKey('(', "(", KeyEvent.VK_9, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey(')', ")", KeyEvent.VK_0, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK);
		keybd.addKey('q', "q", KeyEvent.VK_Q, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('w', "w", KeyEvent.VK_W, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('e', "e", KeyEvent.VK_E, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('r', "r", KeyEvent.VK_R, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('t', "t", KeyEvent.VK_T, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('y', "y", KeyEvent.VK_Y, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('u', "u", KeyEvent.VK_U, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('i', "i", KeyEvent.VK_I, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('o', "o", KeyEvent.VK_O, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('p', "p", KeyEvent.VK_P, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('[', "[", KeyEvent.VK_OPEN_BRACKET, narrowKeyWidth, keyHeight, 1, 0);
		keybd.addKey(']', "]", KeyEvent.VK_CLOSE_BRACKET, narrowKeyWidth, keyHeight, 1, 0);
		keybd.addRowBreak();
		// Caps passes the capsLock marker as its last argument, which is the value
		// toggleKeyPressed checks for. Non-printing keys like this one all pass '?' as their
		// character, so only their label and key code differ. Its sixth argument is 2 and Shift's
		// is 3, where plain keys use 1.
		keybd.addKey('?', "Caps", KeyEvent.VK_CAPS_LOCK, bigKeyWidth, keyHeight, 2, capsLock);
		keybd.addKey('a', "a", KeyEvent.VK_A, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('s', "s", KeyEvent.VK_S, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('d', "d", KeyEvent.VK_D, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('f', "f", KeyEvent.VK_F, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('g', "g", KeyEvent.VK_G, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('h', "h", KeyEvent.VK_H, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('j', "j", KeyEvent.VK_J, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('k', "k", KeyEvent.VK_K, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('l', "l", KeyEvent.VK_L, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('?', "Bkspc", KeyEvent.VK_BACK_SPACE, bigKeyWidth, keyHeight, 1, 0);
		keybd.addRowBreak();
		// Shift passes SHIFT_MASK as its last argument, and toggleKeyPressed matches that mask,
		// not VK_SHIFT, to flip the shift flag.
		keybd.addKey('?', "Shift", KeyEvent.VK_SHIFT, bigKeyWidth, keyHeight, 3, KeyEvent.SHIFT_MASK);
		keybd.addKey('z', "z", KeyEvent.VK_Z, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('x', "x", KeyEvent.VK_X, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('c', "c", KeyEvent.VK_C, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('v', "v", KeyEvent.VK_V, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('b', "b", KeyEvent.VK_B, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('n', "n", KeyEvent.VK_N, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('m', "m", KeyEvent.VK_M, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey(',', ",", KeyEvent.VK_COMMA, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('.', ".", KeyEvent.VK_PERIOD, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('?', "Enter", KeyEvent.VK_ENTER, bigKeyWidth, keyHeight, 1, 0);
		keybd.addRowBreak();
		// The last text row holds Page Up, a wide space bar and Page Down; none of these keys are
		// rewritten by either layer method.
		keybd.addKey('?', "Page Up", KeyEvent.VK_PAGE_UP, pageUpKeyWidth, keyHeight, 1, 0);
		keybd.addKey((char)' ', " ", KeyEvent.VK_SPACE, spaceKeyWidth, keyHeight, 1, 0);
		keybd.addKey('?', "Page Down", KeyEvent.VK_PAGE_DOWN, pageDownKeyWidth, keyHeight, 1, 0);
		keybd.addRowBreak();
		// The arrows sit in two rows, up alone above left, down and right, with Unicode arrow
		// characters as labels.
		keybd.addKey('?', "\u2191", KeyEvent.VK_UP, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addRowBreak();
		keybd.addKey('?', "\u2190", KeyEvent.VK_LEFT, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('?', "\u2193",KeyEvent.VK_DOWN, noramlKeyWidth, keyHeight, 1, 0);
		keybd.addKey('?', "\u2192", KeyEvent.VK_RIGHT, noramlKeyWidth, keyHeight, 1, 0);
		
		// Styling is applied once after the keys are in place; the font is a new Serif bold face
		// at size 20.
		keybd.setBackground(bkgColor);
		keybd.setForeground(Color.black);
		keybd.setSelectionColor(selectionColor);
		keybd.setKeyBorderColor(borderColor);
		
		keybd.setFont(new Font("Serif", Font.BOLD, 20));
	}

	/**
	 * Flips one flag and repaints; any code other than the capsLock marker or SHIFT_MASK is
	 * ignored with no repaint. Turning a flag on always shows the upper layer, while turning one
	 * off shows the lower layer only if the other flag is clear. Example: with both on, pressing
	 * Caps clears capLock but shift still holds, so the upper layer stays; a later Shift press
	 * clears shift and restores the lower layer.
	 */
	public void toggleKeyPressed(int keyCode, HVirtualKeyboard keyboard) {
        if (keyCode == capsLock) {
            if (capLock) {
                capLock = false;
                // Keeps the upper layer while Shift is still on.
                if (!shift) modifyToLowerCase(keyboard);
            } else {
                capLock = true;
                modifyToUpperCase(keyboard);
            }
            // Repaints even when the other flag left the layer unchanged.
            keyboard.repaint();
        } else if (keyCode == KeyEvent.SHIFT_MASK) {
            // Mirrors the Caps branch, with the roles of the two flags swapped.
            if (shift) {
                shift = false;
                // A latched Caps keeps the upper layer in place.
                if (!capLock) modifyToLowerCase(keyboard);
            } else {
                shift = true;
                modifyToUpperCase(keyboard);
            }
            keyboard.repaint();
        }
	}
	
	/**
	 * Restores the setKeys layer for the keys that modifyToUpperCase changes: the fourteen
	 * first-row symbols and the letters, which go back to lower case with modifier 0. Caps, Bkspc,
	 * Shift, Enter, comma, period and the bottom rows are never rewritten, so indices 14, 29, 30
	 * and 40–42 are skipped. Every call passes labelPosn unchanged.
	 */
	private void modifyToLowerCase(HVirtualKeyboard keyboard) {
		// label position flags for the modified keys
		int labelPosn = 7;
	
		// first row
		keyboard.modifyKey(0, '~', "~", KeyEvent.VK_BACK_QUOTE, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(1, '`', "`", KeyEvent.VK_BACK_QUOTE, narrowKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(2, '!', "!", KeyEvent.VK_1, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(3, '@', "@", KeyEvent.VK_2, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(4, '#', "#", KeyEvent.VK_3, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(5, '$', "$", KeyEvent.VK_4, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(6, '%', "%", KeyEvent.VK_5, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(7, '^', "^", KeyEvent.VK_6, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(8, '&', "&", KeyEvent.VK_7, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(9, '*', "*", KeyEvent.VK_8, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(10, '-', "-", KeyEvent.VK_MINUS, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(11, '=', "=", KeyEvent.VK_EQUALS, 20, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(12, '_', "_", KeyEvent.VK_MINUS , noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(13, '+', "+", KeyEvent.VK_PLUS, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		
		// second row ('(', ')', and char keys)
		keyboard.modifyKey(15, '(', "(", KeyEvent.VK_9, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		// The parentheses and, further on, the brackets at 27 and 28 receive the same characters
		// and codes in both layers.
		keyboard.modifyKey(16, ')', ")", KeyEvent.VK_0, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(17, 'q', "q", KeyEvent.VK_Q, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(18, 'w', "w", KeyEvent.VK_W, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(19, 'e', "e", KeyEvent.VK_E, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(20, 'r', "r", KeyEvent.VK_R, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(21, 't', "t", KeyEvent.VK_T, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(22, 'y', "y", KeyEvent.VK_Y, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(23, 'u', "u", KeyEvent.VK_U, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(24, 'i', "i", KeyEvent.VK_I, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(25, 'o', "o", KeyEvent.VK_O, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(26, 'p', "p", KeyEvent.VK_P, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(27, '[', "[", KeyEvent.VK_OPEN_BRACKET, narrowKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(28, ']', "]", KeyEvent.VK_CLOSE_BRACKET, narrowKeyWidth, keyHeight, 1, 0, labelPosn);
		
		// third row (char keys)
		keyboard.modifyKey(31, 'a', "a", KeyEvent.VK_A, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(32, 's', "s", KeyEvent.VK_S, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(33, 'd', "d", KeyEvent.VK_D, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(34, 'f', "f", KeyEvent.VK_F, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(35, 'g', "g", KeyEvent.VK_G, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(36, 'h', "h", KeyEvent.VK_H, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(37, 'j', "j", KeyEvent.VK_J, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(38, 'k', "k", KeyEvent.VK_K, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(39, 'l', "l", KeyEvent.VK_L, noramlKeyWidth, keyHeight, 1, 0, labelPosn);

		// fourth row (char keys)
		keyboard.modifyKey(43, 'z', "z", KeyEvent.VK_Z, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(44, 'x', "x", KeyEvent.VK_X, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(45, 'c', "c", KeyEvent.VK_C, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(46, 'v', "v", KeyEvent.VK_V, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(47, 'b', "b", KeyEvent.VK_B, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(48, 'n', "n", KeyEvent.VK_N, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(49, 'm', "m", KeyEvent.VK_M, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
	}
	
	/**
	 * Shows the alternate layer: the fourteen first-row keys become a second symbol set (braces,
	 * backslash, pipe, semicolon, colon, quotes, angle brackets, slash, question mark), keeping
	 * '@' at 3 and '$' at 5, and each letter becomes its capital. It touches the same indices as
	 * modifyToLowerCase, so switching back restores every changed key.
	 */
	private void modifyToUpperCase(HVirtualKeyboard keyboard) {
		// label position flags for the modified keys
		int labelPosn = 7;
	
		// first row
		keyboard.modifyKey(0, '{', "{", KeyEvent.VK_OPEN_BRACKET, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		// Symbols needing Shift carry SHIFT_MASK with their base key code, as ':' is VK_SEMICOLON
		// plus Shift, while '\\', ';', the single quote and '/' pass 0.
		keyboard.modifyKey(1, '}', "}", KeyEvent.VK_CLOSE_BRACKET, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(2, '\\', "\\", KeyEvent.VK_BACK_SLASH, narrowKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(3, '@', "@", KeyEvent.VK_2, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(4, '|', "|", KeyEvent.VK_BACK_SLASH, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(5, '$', "$", KeyEvent.VK_4, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(6, ';', ";", KeyEvent.VK_SEMICOLON, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(7, ':', ":", KeyEvent.VK_SEMICOLON, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(8, '\'', "'", KeyEvent.VK_QUOTE, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(9, '"', "\"", KeyEvent.VK_QUOTE, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(10, '<', "<", KeyEvent.VK_COMMA, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(11, '>', ">", KeyEvent.VK_PERIOD, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(12, '/', "/", KeyEvent.VK_SLASH, noramlKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(13, '?', "?", KeyEvent.VK_SLASH, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		
		// second row ('(', ')', and char keys)
		keyboard.modifyKey(15, '(', "(", KeyEvent.VK_9, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(16, ')', ")", KeyEvent.VK_0, narrowKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		// Capital letters keep the same key code as their lower-case form and add SHIFT_MASK,
		// where the lower layer passes 0.
		keyboard.modifyKey(17, 'Q', "Q", KeyEvent.VK_Q, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(18, 'W', "W", KeyEvent.VK_W, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(19, 'E', "E", KeyEvent.VK_E, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(20, 'R', "R", KeyEvent.VK_R, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(21, 'T', "T", KeyEvent.VK_T, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(22, 'Y', "Y", KeyEvent.VK_Y, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(23, 'U', "U", KeyEvent.VK_U, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(24, 'I', "I", KeyEvent.VK_I, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(25, 'O', "O", KeyEvent.VK_O, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(26, 'P', "P", KeyEvent.VK_P, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(27, '[', "[", KeyEvent.VK_OPEN_BRACKET, narrowKeyWidth, keyHeight, 1, 0, labelPosn);
		keyboard.modifyKey(28, ']', "]", KeyEvent.VK_CLOSE_BRACKET, narrowKeyWidth, keyHeight, 1, 0, labelPosn);
		
		// third row (char keys)
		keyboard.modifyKey(31, 'A', "A", KeyEvent.VK_A, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(32, 'S', "S", KeyEvent.VK_S, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(33, 'D', "D", KeyEvent.VK_D, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(34, 'F', "F", KeyEvent.VK_F, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(35, 'G', "G", KeyEvent.VK_G, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(36, 'H', "H", KeyEvent.VK_H, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(37, 'J', "J", KeyEvent.VK_J, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(38, 'K', "K", KeyEvent.VK_K, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(39, 'L', "L", KeyEvent.VK_L, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);

		// fourth row (char keys)
		keyboard.modifyKey(43, 'Z', "Z", KeyEvent.VK_Z, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(44, 'X', "X", KeyEvent.VK_X, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(45, 'C', "C", KeyEvent.VK_C, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(46, 'V', "V", KeyEvent.VK_V, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(47, 'B', "B", KeyEvent.VK_B, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(48, 'N', "N", KeyEvent.VK_N, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
		keyboard.modifyKey(49, 'M', "M", KeyEvent.VK_M, noramlKeyWidth, keyHeight, 1, KeyEvent.SHIFT_MASK, labelPosn);
	}

	/**
	 * Only the shift bit is tested, so a mask such as SHIFT_MASK | CTRL_MASK (1 | 2 = 3) clears
	 * Shift, while the capsLock marker gives MIN_VALUE & 1 = 0 and changes nothing. Caps stays
	 * latched, and the lower layer returns only when Caps is off. Unlike toggleKeyPressed, this
	 * method requests no repaint.
	 */
	public void clearModifiers(int keyModifier, HVirtualKeyboard keyboard) {
        if ((keyModifier & KeyEvent.SHIFT_MASK) != 0) {
            shift = false;
            if (!capLock) modifyToLowerCase(keyboard);
        }
	}
}

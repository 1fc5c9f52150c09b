/*
 * Holds one key's character, label, code, size, type and modifier; the actioned flag and the key's
 * position are not set by the constructor.
 */
package com.fenrovex.havi.util;

class KeyData {
	char keyChar;
	String keyText;
	int keyCode;
	int keyWidth;
	int keyHeight;
	int keyType;
	boolean isActioned;
	int modifier;
	int keyX;
	int keyY;
	
	KeyData(char keyChar, String keyText, int keyCode, int keyWidth, int keyHeight, int keyType, int modifier){
		this.keyChar = keyChar;
		this.keyText = keyText;
		this.keyCode = keyCode;
		this.keyWidth = keyWidth;
		this.keyHeight = keyHeight;
		this.keyType = keyType;
		this.modifier = modifier;
	}
}

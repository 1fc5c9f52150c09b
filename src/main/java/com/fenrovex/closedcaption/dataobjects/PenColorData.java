/*
 * Turns the colour and opacity fields of a wrapped JNI caption pen object into values Java code
 * can use. Each colour byte packs three 2-bit channel levels, red in bits 4-5, green in bits 2-3
 * and blue in bits 0-1. The three colour getters decode these levels in the same way and return
 * java.awt.Color objects. The two opacity getters return the JNI bytes unchanged.
 */
package com.fenrovex.closedcaption.dataobjects;

import java.awt.Color;

/**
 * Wraps the JNI object for the PenColor data.
 *
 */
public class PenColorData {
	
	/**
	 * Shift distances, the 2-bit mask 3, and the step 85 used for scaling. 85 times 3 is 255, so
	 * the four channel levels spread evenly over Color's 0-255 range.
	 */
	public static int colorConstants0 = 0, colorConstants1 = 1, colorConstants2 = 2, colorConstants3 = 3, colorConstants4 = 4, colorConstants85 = 85;
	
	//JNI Object for PenColorData
	private com.fenrovex.eejni.atsc.dataobjects.CC.PenColorData penColor = null;
	
	/**
	 * Constructor that initializes the JNI PenColorData Object 
	 * @param jniPenColor JNI PenColorData Object
	 */
	public PenColorData(com.fenrovex.eejni.atsc.dataobjects.CC.PenColorData jniPenColor){
		// Only the reference is kept, and every getter reads the JNI object again on each call. A
		// null argument leads to a NullPointerException in the first getter called, not here.
		this.penColor = jniPenColor;
	}
	
	/**
     * Gets the foreground color
     * @return  the foreground color
     */
	public final Color getFgColor(){
		// Masking with 3 after the shift drops any sign-extended bits and bits 6-7 of the byte.
		// For example, 0x27 gives red (0x27>>4)&3 = 2, green (0x27>>2)&3 = 1 and blue 0x27&3 = 3,
		// which become Color(170, 85, 255).
		byte color = penColor.getFgcolor();
		int red = (color >> colorConstants4) & colorConstants3;
		int green  = (color >> colorConstants2) & colorConstants3;
		int blue   = (color >> colorConstants0) & colorConstants3;
		
		// Maps level 3 to 255, 2 to 170, 1 to 85 and 0 to 0. The mask keeps the level in 0-3, so
		// the else branch only handles level 0.
		if(red == colorConstants3){
			red = colorConstants85 * colorConstants3;
		}else if(red == colorConstants2){
			red = colorConstants85 * colorConstants2;
		}else if(red == colorConstants1){
			red = colorConstants85;
		}else{
			red = colorConstants0;
		}
		
		if(green == colorConstants3){
			green = colorConstants85 * colorConstants3;
		}else if(green == colorConstants2){
			green = colorConstants85 * colorConstants2;
		}else if(green == colorConstants1){
			green = colorConstants85;
		}else{
			green = colorConstants0;
		}
		
		if(blue == colorConstants3){
			blue = colorConstants85 * colorConstants3;
		}else if(blue == colorConstants2){
			blue = colorConstants85 * colorConstants2;
		}else if(blue == colorConstants1){
			blue = colorConstants85;
		}else{
			blue = colorConstants0;
		}
		Color c = new Color(red, green, blue);
		return c;
	}
	
	/**
     * Gets the background color
     * @return  the background color
     */
	public final Color getBgColor(){
		// Decodes the background byte with the same bit layout and scaling as the foreground.
		byte color = penColor.getBgcolor();
		int red = (color >> colorConstants4) & colorConstants3;
		int green  = (color >> colorConstants2) & colorConstants3;
		int blue   = (color >> colorConstants0) & colorConstants3;
		
		if(red == colorConstants3){
			red = colorConstants85 * colorConstants3;
		}else if(red == colorConstants2){
			red = colorConstants85 * colorConstants2;
		}else if(red == colorConstants1){
			red = colorConstants85;
		}else{
			red = colorConstants0;
		}
		
		if(green == colorConstants3){
			green = colorConstants85 * colorConstants3;
		}else if(green == colorConstants2){
			green = colorConstants85 * colorConstants2;
		}else if(green == colorConstants1){
			green = colorConstants85;
		}else{
			green = colorConstants0;
		}
		
		if(blue == colorConstants3){
			blue = colorConstants85 * colorConstants3;
		}else if(blue == colorConstants2){
			blue = colorConstants85 * colorConstants2;
		}else if(blue == colorConstants1){
			blue = colorConstants85;
		}else{
			blue = colorConstants0;
		}
		
		Color c = new Color(red, green, blue);
		return c;
	}
	
	/**
     * Gets the edge color
     * @return  the edge color
     */
	public final Color getEdgeColor(){
		// Decodes the edge byte with the same bit layout and scaling as the foreground.
		byte color = penColor.getEdgeColor();
		int red = (color >> colorConstants4) & colorConstants3;
		int green  = (color >> colorConstants2) & colorConstants3;
		int blue   = (color >> colorConstants0) & colorConstants3;
		
		if(red == colorConstants3){
			red = colorConstants85 * colorConstants3;
		}else if(red == colorConstants2){
			red = colorConstants85 * colorConstants2;
		}else if(red == colorConstants1){
			red = colorConstants85;
		}else{
			red = colorConstants0;
		}
		
		if(green == colorConstants3){
			green = colorConstants85 * colorConstants3;
		}else if(green == colorConstants2){
			green = colorConstants85 * colorConstants2;
		}else if(green == colorConstants1){
			green = colorConstants85;
		}else{
			green = colorConstants0;
		}
		
		if(blue == colorConstants3){
			blue = colorConstants85 * colorConstants3;
		}else if(blue == colorConstants2){
			blue = colorConstants85 * colorConstants2;
		}else if(blue == colorConstants1){
			blue = colorConstants85;
		}else{
			blue = colorConstants0;
		}
		
		Color c = new Color(red, green, blue);
		return c;
	}
	
	/**
     * Gets the foreground color opacity
     * @return  the foreground color opacity
     */
	public final byte getFgOpacity(){
		// Opacity is passed through as the raw JNI byte, with no decoding or scaling like the
		// colour channels.
		return penColor.getFgopacity();
	}
	
	/**
     * Gets the background color opacity
     * @return  the background color opacity
     */
	public final byte getBgOpacity(){
		return penColor.getBgopacity();
	}
}

package com.fenrovex.menuconfiguration;

/**
 * This interface contains constants for Video setting .
 */
public interface VideoConsts
{
	public final int VIDEO_MINIMUM = 0;
	public final int VIDEO_MAXIMUM = 100;
	public final int COLOR_TEMP_9300K = 0;
	public final int COLOR_TEMP_6500K = 1;
	public final int COLOR_TEMP_TOTAL = 2;
	public final int PROGRESSIVE_SCAN = 1;
	public final int INTERLACED_SCAN = 2;
	public final int PICTURE_ASPECT_16_9 = 0;
	public final int PICTURE_ASPECT_4_3 = 1;
	public final int PICTURE_ASPECT_2POINT21_1 = 2;
	public final int PICTURE_ASPECT_SQUARE_PIXEL = 3;
	public final int VIDEO_PRESET_CUSTOM = 0;
	public final int VIDEO_PRESET_STANDARD = 1;
	public final int VIDEO_PRESET_VIVID = 2;
	public final int VIDEO_PRESET_MOVIE = 3;
	public final int VIDEO_PRESET_SOFT = 4;
	public final int VIDEO_PRESET_TOTAL = 5;
	
	/*
	Enums for Video Control status.
	*/
	public final int VIDEO_CONTROL_COLOR = 0;
	public final int VIDEO_CONTROL_CONTRAST = 1;
	public final int VIDEO_CONTROL_BRIGHTNESS = 2;
	public final int VIDEO_CONTROL_SHARPNESS = 3;
	public final int VIDEO_CONTROL_TINT = 4;
	public final int VIDEO_CONTROL_TOTAL = 5;
	
	/**
	 * Array for presets defined for different values
	 * of Color, Contrast, Brightness, Sharpness and Tint.
	 */
	public static final int PicturePresets[][] = {{ 50, 50, 50, 46, 50},/*Values for CUSTOM PRESET*/
						   { 50, 50, 50, 10, 50},/*Values for STANDARD PRESET*/
						   { 65, 65, 60, 30, 30},/*Values for VIVID PRESET*/
						   { 45, 45, 50, 50, 50},/*Values for MOVIE PRESET*/
						   { 40, 40, 40, 70, 70} /*Values for SOFT PRESET*/
						  };
}

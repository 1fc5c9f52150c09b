package com.fenrovex.menuconfiguration;

/**
 * The <CODE>AudioConsts</CODE> interface defines the constants for various
 * Audio parameters.
 */

public interface AudioConsts {

	/**
	 * Specifies the constant used to represent single channel.
	 * 
	 */
	public static final int AUDIO_CHANNEL_MONO = 0;

	/**
	 * Specifies the constant used to represent two channel.
	 * 
	 */
	public static final int AUDIO_CHANNEL_STEREO = 1;

	/**
	 * Specifies the constant used to represent Pro-Logic.
	 * 
	 */
	public static final int AUDIO_CHANNEL_PROLOGIC = 2;

	/**
	 * Specifies the constant used to represent Language-1.
	 * 
	 */
	public static final int AUDIO_CHANNEL_DUAL_LEFT = 3;

	/**
	 * Specifies the constant used to represent Language-2.
	 * 
	 */
	public static final int AUDIO_CHANNEL_DUAL_RIGHT = 4;

	/**
	 * Specifies the Total value for broadcast Audio modes.
	 * 
	 */
	public static final int AUDIO_CHANNEL_TOTAL = 5;

	/**
	 * It is used to specify the minimum value to which channel can be set.
	 */
	public static final int AUDIO_MINIMUM = 0;

	/**
	 * It is used to specify the maximum value to which channel can be set.
	 */
	public static final int AUDIO_MAXIMUM = 100;

	/**
	 * The <code>AUDIO_OUTPUT_MAIN</code> represents the Main audio.
	 */
	public static final int AUDIO_OUTPUT_MAIN = 0;

	/**
	 * The <code>AUDIO_OUTPUT_AUX</code> represents the Auxiliary audio.
	 */
	public static final int AUDIO_OUTPUT_AUX = 1;
}

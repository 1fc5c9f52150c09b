package com.fenrovex.menuconfiguration;

/**
 * The <CODE>SpeakerConsts</CODE> interface defines the constants for
 * various speakers which can be used by the Display.
 */

public interface SpeakerConsts {

	/**
	 * It is used to specify the constant for center speaker Type.
	 */
	public static final int SPEAKER_TYPE_CENTER = 0;

	/**
	 * It is used to specify the constant for sub woofer speaker.
	 */
	public static final int SPEAKER_TYPE_SUBWOOFER = 1;

	/**
	 * It is used to specify the constant for surround speaker Type.
	 */
	public static final int SPEAKER_TYPE_SURROUND = 2;

	/**
	 * It is used to specify the constant for front speaker.
	 */
	public static final int SPEAKER_TYPE_FRONT = 3;

	/**
	 * It is used to specify the constant for auxilary speaker.
	 */
	public static final int SPEAKER_TYPE_AUXILARY = 4;

	/**
	 * It is used to specify the total number of speaker types.
	 */
	public static final int SPEAKER_TYPE_TOTAL = 5;

	/**
	 * It is used to specify the constant for right speaker Position.
	 */
	public static final int SPEAKER_POS_RIGHT = 0;

	/**
	 * It is used to specify the constant for left speaker Position.
	 */
	public static final int SPEAKER_POS_LEFT = 1;

	/**
	 * It is used to specify the total number of speaker positions.
	 */
	public static final int SPEAKER_POS_TOTAL = 2;

	/**
	 * It is used to specify the constant for center speaker Delay.
	 */
	public static final int SPEAKER_DELAY_CENTER = 0;

	/**
	 * It is used to specify the constant for surround speaker Delay.
	 */
	public static final int SPEAKER_DELAY_SURROUND = 1;

	/**
	 * It is used to specify the total speaker Delay.
	 */
	public static final int SPEAKER_DELAY_TOTAL = 2;

	/**
	 * It is used to specify the constant for large speaker Type.
	 */
	public static final int SPEAKER_SIZE_LARGE = 0;

	/**
	 * It is used to specify the constant for small speaker Type.
	 */
	public static final int SPEAKER_SIZE_SMALL = 1;

	/**
	 * It is used to specify the Total speaker Size.
	 */
	public static final int SPEAKER_SIZE_TOTAL = 2;
}

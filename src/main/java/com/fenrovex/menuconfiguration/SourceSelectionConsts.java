package com.fenrovex.menuconfiguration;

/**
 * The <CODE>SourceSelectionConsts</CODE> interface defines source IDs used
 * for source selection.
 * 
 */
public interface SourceSelectionConsts {
	/**
	 * Specifies the source connected to the Digital Tuner.
	 */
	public static final int INPUT_SOURCE_DIGITAL_TUNER = 0x00;

	/**
	 * Specifies the source connected to the Analog Tuner.
	 */
	public static final int INPUT_SOURCE_ANALOG_TUNER = 0x01;

	/**
	 * Specifies the source connected to the HDMI connector:index0.
	 */
	public static final int INPUT_SOURCE_HDMI_0 = 0x02;

	/**
	 * Specifies the source connected to the HDMI connector:index1.
	 */
	public static final int INPUT_SOURCE_HDMI_1 = 0x03;

	/**
	 * Specifies the source connected to RCA connector:index0.
	 */
	public static final int INPUT_SOURCE_CVBS_0 = 0x04;

	/**
	 * Specifies the source connected to RCA connector:index1.
	 */
	public static final int INPUT_SOURCE_CVBS_1 = 0x05;

	/**
	 * Specifies the source connected to RCA connector:index2.
	 */
	public static final int INPUT_SOURCE_CVBS_2 = 0x06;

	/**
	 * Specifies the source connected to the Component connector:index0.
	 */
	public static final int INPUT_SOURCE_COMPONENT_0 = 0x07;

	/**
	 * Specifies the source connected to the Component connector:index1.
	 */
	public static final int INPUT_SOURCE_COMPONENT_1 = 0x08;

	/**
	 * Specifies the source connected to the Component connector:index2.
	 */
	public static final int INPUT_SOURCE_COMPONENT_2 = 0x09;

	/**
	 * Specifies the source connected to the DVI connector.
	 */
	public static final int INPUT_SOURCE_DVI = 0x0A;

	/**
	 * Specifies the source connected to the S-Video connector.
	 */
	public static final int INPUT_SOURCE_SVIDEO = 0x0B;

	/**
	 * Specifies the source connected to the VGA connector.
	 */
	public static final int INPUT_SOURCE_VGA = 0x0C;

	/**
	 * Specifies the Total value for Input Sources.
	 */
	public static final int INPUT_SOURCE_TOTAL = 0x0D;

	/**
	 * Specifies the constant for CVBS.
	 */
	public static final int JNI_CVBS = 0;

	/**
	 * Specifies the constant for SVideo.
	 */
	public static final int JNI_SVIDEO = 1;

	/**
	 * Specifies the constant for Component.
	 */
	public static final int JNI_COMPONENT = 2;

	/**
	 * Specifies the constant for HDMI.
	 */
	public static final int JNI_HDMI = 3;

	/**
	 * Specifies the constant for VGA.
	 */
	public static final int JNI_VGA = 4;

	/**
	 * Specifies the constant for Digital Broadcast source.
	 */
	public static final int JNI_DIGBrod = 6;

	/**
	 * Specifies the constant for Analog Broadcast source.
	 */
	public static final int JNI_ANABrod = 7;
}

package com.sun.tv.media.content.video.external;

public interface ExternalInputConstants
{

    /**
     * Each locator is the shared prefix plus an input name; only these nine inputs have a locator
     * string here.
     */
    public static final String SOURCE_STRING_CVBS1 = "externalinput://" + "cvbs1";
    public static final String SOURCE_STRING_CVBS2 = "externalinput://" + "cvbs2";
    public static final String SOURCE_STRING_HDMI1 = "externalinput://" + "hdmi1";
    public static final String SOURCE_STRING_HDMI2 = "externalinput://" + "hdmi2";
    public static final String SOURCE_STRING_SVIDEO = "externalinput://" + "svideo";
    public static final String SOURCE_STRING_COMPONENT1 = "externalinput://" + "component1";
    public static final String SOURCE_STRING_COMPONENT2 = "externalinput://" + "component2";
    public static final String SOURCE_STRING_VGA = "externalinput://" + "vga";
    public static final String SOURCE_STRING_DVI = "externalinput://" + "dvi";

    /**
     * Video source IDs run from 0x01 to 0x0d with no gaps, so each input has its own value.
     */
    public static final int SOURCE_ID_AV1 = 0x01;
    public static final int SOURCE_ID_AV2 = 0x02;
    public static final int SOURCE_ID_PIF1 = 0x03;
    public static final int SOURCE_ID_PIF2 = 0x04;
    public static final int SOURCE_ID_CVBS1 = 0x05;
    public static final int SOURCE_ID_CVBS2 = 0x06;
    public static final int SOURCE_ID_COMPONENT1 = 0x07;
    public static final int SOURCE_ID_COMPONENT2 = 0x08;
    public static final int SOURCE_ID_VGA = 0x09;
    public static final int SOURCE_ID_SVIDEO = 0x0a;
    public static final int SOURCE_ID_HDMI1 = 0x0b;
    public static final int SOURCE_ID_HDMI2 = 0x0c;
    public static final int SOURCE_ID_DVI = 0x0d;

    /**
     * Audio IDs start at 0x11, so they never collide with the video IDs; VGA, AV and PIF inputs
     * have no audio ID.
     */
    public static final int SOURCE_ID_CVBS1_AUD = 0x11;
    public static final int SOURCE_ID_CVBS2_AUD = 0x12;
    public static final int SOURCE_ID_COMPONENT1_AUD = 0x13;
    public static final int SOURCE_ID_COMPONENT2_AUD = 0x14;
    public static final int SOURCE_ID_SVIDEO_AUD = 0x15;
    public static final int SOURCE_ID_HDMI1_AUD = 0x16;
    public static final int SOURCE_ID_HDMI2_AUD = 0x17;
    public static final int SOURCE_ID_DVI_AUD = 0x18;

    /**
     * Status codes are small values from 0x00 up, separate from the source IDs.
     */
    public final static int EXTIP_CONNECTED = 0x00;
    public final static int EXTIP_DISCONNECTED = 0x01;
    public final static int EXTIP_SIGNAL_PRESENT = 0x02;
    public final static int EXTIP_SIGNAL_NOT_PRESENT = 0x03;
    public final static int EXTIP_FEATURE_NOT_SUPPORTED = 0x04;
}

package com.fenrovex.tv;

/**
 * This class represents the component in a service which contains the elementary
 * stream. Each service can have zero or more components. A component has a stream
 * type, a PID and a language code.
 */
public class ElementaryComponent {
    private int elementaryPid = -1;
    private short streamFormat = -1;
    private int streamType=-1;
    private String language = null;

    public static final int STREAM_TYPE_VIDEO = 0x01;
    public static final int STREAM_TYPE_AUDIO = 0x02;
    public static final int STREAM_TYPE_DATA = 0x03;
    public static final int STREAM_TYPE_SECTIONS = 0x04;
    public static final int STREAM_TYPE_PCR = -2;
    public static final int STREAM_TYPE_UNKNOWN = 0x06;

    public ElementaryComponent() {
    }

    /**
     * This function returns the stream type.
     *  The type can be one of the following:
     * STREAM_TYPE_VIDEO = 0x01;
     * STREAM_TYPE_AUDIO = 0x02;
     * STREAM_TYPE_DATA = 0x03;
     * STREAM_TYPE_SECTIONS = 0x04;
     * STREAM_TYPE_PCR = -2;
     * STREAM_TYPE_UNKNOWN=0x06;
     * 
     * @return Stream Type
     */
    public int getStreamType() {
        return streamType;
    }

    /**
     * This function returns the elementary stream format 
     * 
     * @return stream format
     */
    public short getStreamFormat() {
        return streamFormat;
    }

    /**
     * This function returns the elementary PID.
     * 
     * @return elementary PID
     */
    public int getElementaryPid() {
        return elementaryPid;
    }

    /**
     * This function returns the Language code.
     * The language code is carried in the ISO-639 Language tag. The format of the
     * language tag consists of 3 character string in the ISO, i.e. "eng" "spa".
     *
     * @return string containing the language code.
     */
    public String getLanguageCode() {
        return language;
    }

    public void setStreamFormat(short streamFormat) {
        this.streamFormat = streamFormat;
        setStreamType(toStreamType(streamFormat));
    }

    public void setElementaryPid(int elementaryPid) {
        this.elementaryPid = elementaryPid;
    }

    public void setLanguageCode(String lang) {
        this.language = lang;
    }

    /*
     *The following methods is used to convert MPEG streamType
     *Return values are the following:
     *
     *STREAM_TYPE_VIDEO = 0x01;
     *STREAM_TYPE_AUDIO = 0x02;
     *STREAM_TYPE_DATA = 0x03;
     *STREAM_TYPE_SECTIONS = 0x04;
     *STREAM_TYPE_UNKNOWN=0x06;
     */

    private int toStreamType(short type){
        switch( type ){
            case 0x01:
            case 0x02:
            case 0x1B:
                return STREAM_TYPE_VIDEO;

            case 0x81:

            case 0x03:
            case 0x04:
                return STREAM_TYPE_AUDIO;

            case 0x05:
                return STREAM_TYPE_SECTIONS;
            case 0x06:
            case 0x08:
            case 0x0A:
            case 0x0B:
            case 0x0C:
            case 0x0D:
                return STREAM_TYPE_DATA;
            case 0x07:
                return STREAM_TYPE_UNKNOWN;

            default:
                return STREAM_TYPE_UNKNOWN;
        }
    }

	public void setStreamType(int streamType) {
		this.streamType = streamType;
	}
}

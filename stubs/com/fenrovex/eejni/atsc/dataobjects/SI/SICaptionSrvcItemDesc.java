// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

/**
 * One caption service of a caption service descriptor.
 */
public class SICaptionSrvcItemDesc {

    /** ISO 639 language code of the service. */
    private String language;

    /** Whether the service is a digital (708) service. */
    private boolean digitalCC;

    /** Whether an analog service is in the second field. */
    private boolean line21Field;

    /** Caption service number. */
    private int ccServiceNum;

    /** Whether the service is an easy-reader service. */
    private boolean easyReader;

    /** Whether the service is formatted for 16:9. */
    private boolean wideAspRatio;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param language     ISO 639 language code of the service
     * @param digitalCC    whether the service is a digital (708) service
     * @param line21Field  whether an analog service is in the second field
     * @param ccServiceNum caption service number
     * @param easyReader   whether the service is an easy-reader service
     * @param wideAspRatio whether the service is formatted for 16:9
     */
    public SICaptionSrvcItemDesc(String language, boolean digitalCC, boolean line21Field, int ccServiceNum, boolean easyReader, boolean wideAspRatio) {
        this.language = language;
        this.digitalCC = digitalCC;
        this.line21Field = line21Field;
        this.ccServiceNum = ccServiceNum;
        this.easyReader = easyReader;
        this.wideAspRatio = wideAspRatio;
    }

    /**
     * Returns the ISO 639 language code of the service.
     *
     * @return the ISO 639 language code of the service
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns whether the service is a digital (708) service.
     *
     * @return whether the service is a digital (708) service
     */
    public boolean isDigitalCC() {
        return digitalCC;
    }

    /**
     * Returns whether an analog service is in the second field.
     *
     * @return whether an analog service is in the second field
     */
    public boolean isLine21Field() {
        return line21Field;
    }

    /**
     * Returns the caption service number.
     *
     * @return the caption service number
     */
    public int getCcServiceNum() {
        return ccServiceNum;
    }

    /**
     * Returns whether the service is an easy-reader service.
     *
     * @return whether the service is an easy-reader service
     */
    public boolean isEasyReader() {
        return easyReader;
    }

    /**
     * Returns whether the service is formatted for 16:9.
     *
     * @return whether the service is formatted for 16:9
     */
    public boolean isWideAspRatio() {
        return wideAspRatio;
    }
}

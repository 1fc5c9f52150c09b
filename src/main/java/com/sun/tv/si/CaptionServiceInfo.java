package com.sun.tv.si;

/**
 * One caption service of a program event, as announced by its caption
 * service descriptor.
 */
public class CaptionServiceInfo {

    private boolean digitalCC;
    private boolean easyReader;
    private boolean line21Field;
    private boolean wideAspectRatio;
    private int serviceNumber;
    private String language;

    /**
     * Creates a caption service entry.
     *
     * @param digitalCC true for an advanced (digital) caption service
     * @param easyReader true if the service is an easy reader service
     * @param line21Field true for line 21 field 2, false for field 1
     * @param wideAspectRatio true if formatted for 16:9 displays
     * @param serviceNumber the caption service number
     * @param language the ISO 639 language code
     */
    public CaptionServiceInfo(boolean digitalCC, boolean easyReader,
            boolean line21Field, boolean wideAspectRatio, int serviceNumber,
            String language) {
        this.digitalCC = digitalCC;
        this.easyReader = easyReader;
        this.line21Field = line21Field;
        this.wideAspectRatio = wideAspectRatio;
        this.serviceNumber = serviceNumber;
        this.language = language;
    }

    public String toString() {
        return (digitalCC ? "digital" : "line21") + " service " + serviceNumber
                + " " + language + (easyReader ? " easy-reader" : "")
                + (line21Field ? " field2" : "") + (wideAspectRatio ? " 16:9" : "");
    }
}

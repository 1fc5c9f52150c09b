package org.dvb.media;

/**
 * This event indicates that a valid Active Format Description has been received
 * or a change to the AFD signaling occurred.
 */

public class ActiveFormatDescriptionChangedEvent extends VideoFormatEvent {

    /**
     * The new AFD code.
     */
    private int newFormat = 0;

    public ActiveFormatDescriptionChangedEvent (Object source, int newformat) {
        super(source);
        newFormat = newformat;
    }

    public int getNewFormat () {
        return newFormat;
    }

}

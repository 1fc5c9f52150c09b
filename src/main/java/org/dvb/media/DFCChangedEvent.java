package org.dvb.media;

/**
 * This event indicates that a valid Display Format Code has been received for
 * the active programme.
 */

public class DFCChangedEvent extends VideoFormatEvent {

    /**
     * The new display format code.
     */
    private int newDFC = 0;

    public DFCChangedEvent (Object source, int newdfc) {
        super(source);
        newDFC = newdfc;
    }

    public int getNewDFC () {
        return newDFC;
    }
}

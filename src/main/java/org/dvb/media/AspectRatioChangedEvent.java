package org.dvb.media;

/**
 * This event indicates that a valid Aspect Ratio has been received or a change
 * to the signaling occurred.
 */

public class AspectRatioChangedEvent extends VideoFormatEvent {

    /**
     * New aspect ratio value.
     */
    private int newRatio = 0;

    public AspectRatioChangedEvent (Object source, int newratio) {
        super(source);
        newRatio = newratio;
    }

    public int getNewRatio () {
        return newRatio;
    }

}

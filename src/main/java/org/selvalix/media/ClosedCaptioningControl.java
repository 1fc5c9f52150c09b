package org.selvalix.media;

import javax.media.Control;

/**
 * {@code ClosedCaptioningControl} is the JMF control of a player through which closed captions are switched and
 * their service chosen; a player hands it out for the name {@code "org.selvalix.media.ClosedCaptioningControl"}. The
 * implementation is {@code com.fenrovex.ocap.media.ClosedCaptioningControlImpl}.
 * 
 */
public interface ClosedCaptioningControl extends Control {

    /** Captions are not shown. */
    public static final int CC_TURN_OFF = 0;

    /** Captions are shown. */
    public static final int CC_TURN_ON = 1;

    /** Captions are shown while the audio is muted. */
    public static final int CC_TURN_ON_MUTE = 2;

    /**
     * @param listener told of changes of the caption state and service
     */
    public void addClosedCaptioningListener(ClosedCaptioningListener listener);

    /**
     * @param listener no longer told
     */
    public void removeClosedCaptioningListener(ClosedCaptioningListener listener);

    /**
     * @param state CC_TURN_OFF, CC_TURN_ON or CC_TURN_ON_MUTE
     */
    public void setClosedCaptioningState(int state);

    /**
     * @return the caption state
     */
    public int getClosedCaptioningState();

    /**
     * @param basicServiceNumber the analog (line 21) service, 0x40 to 0x47
     * @param advancedServiceNumber the digital service, 1 to 6
     */
    public void setClosedCaptioningServiceNumber(int basicServiceNumber, int advancedServiceNumber);

    /**
     * @return the analog and the digital service chosen
     */
    public int[] getClosedCaptioningServiceNumber();

    /**
     * @return the services that can be chosen
     */
    public int[] getSupportedClosedCaptioningServiceNumber();
}

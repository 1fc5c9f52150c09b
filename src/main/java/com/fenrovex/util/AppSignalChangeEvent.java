package com.fenrovex.util;

/**
 * 
 * 
 * This class is implemented for handling the Signal updated, invalidated
 * alerts. An object of this class will be send as a event object to
 * AppSignalChangeEventListener Note: This class does not comprise Application
 * Unavailable event. It gives only signal valid and signal invalid events
 * 
 */
public class AppSignalChangeEvent {

    /**
     * Signal Invalid alert.
     */
    public static final int SIGNAL_INVALID = 8;

    /**
     * Signal Valid alert.
     */
    public static final int SIGNAL_VALID = 9;

    private int status = -1;

    /**
     * Create an AppSignalChangeEvent object
     * 
     * @param currStatus SIGNAL_INVALID or SIGNAL_VALID
     */
    public AppSignalChangeEvent(int currStatus) {
        if (currStatus == SIGNAL_INVALID) {
            status = SIGNAL_INVALID;
        } else if (currStatus == SIGNAL_VALID) {
            status = SIGNAL_VALID;
        }
    }

    /**
     * Return the event object's type.
     * 
     * @return event type
     */
    public int getStatus() {
        return status;
    }

}

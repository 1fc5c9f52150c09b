package com.fenrovex.util;

public class PTimerScheduleFailedException extends Exception {
    /**
     * * A simple Exception constructor.
     */
    public PTimerScheduleFailedException() {
        super();
    }

    /**
     * * A String-based Exception constructor.
     * 
     * @param p_message The message to associate with the exception.
     */
    public PTimerScheduleFailedException(String p_message) {
        super(p_message);
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells what a tuner did: event 1 locked, 2 unlocked, 3 tuning failed, 8 signal lost,
 * 9 signal back.
 */
public class TunerEvent extends JNIEvent {

    /** Tuner that sends the event. */
    private int tunerId;

    /** What happened. */
    private int event;

    /** Error value, 0 when none. */
    private int errorVal;

    /** Frequency in kHz. */
    private int frequency;

    /**
     * Creates the event.
     *
     * @param tunerId   tuner that sends the event
     * @param event     what happened (1 locked, 2 unlocked, 3 failed, 8 signal lost, 9 signal back)
     * @param errorVal  error value, 0 when none
     * @param frequency frequency in kHz
     */
    public TunerEvent(int tunerId, int event, int errorVal, int frequency) {
        this.tunerId = tunerId;
        this.event = event;
        this.errorVal = errorVal;
        this.frequency = frequency;
    }

    /**
     * Returns the tuner that sends the event.
     *
     * @return the tuner id
     */
    public int getTunerID() {
        return tunerId;
    }

    /**
     * Returns what happened.
     *
     * @return 1 locked, 2 unlocked, 3 failed, 8 signal lost, 9 signal back
     */
    public int getEvent() {
        return event;
    }

    /**
     * Returns the error value.
     *
     * @return the error value, 0 when none
     */
    public int getErrorVal() {
        return errorVal;
    }

    /**
     * Returns the frequency.
     *
     * @return the frequency in kHz
     */
    public int getFrequency() {
        return frequency;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "TunerEvent[tuner=" + tunerId + ", event=" + event + ", error=" + errorVal
            + ", frequency=" + frequency + "]";
    }
}

package com.fenrovex.util;

import java.util.Vector;

/**
 * What a <code>PTimer</code> is to do: go off at an absolute time or after
 * a delay (milliseconds), once or repeatedly, and tell its listeners.
 * A regular repeating timer keeps its period from the scheduled times, an
 * irregular one from the moment it went off.
 */
public class PTimerSpec {

    private long time = 0;
    private boolean absolute = false;
    private boolean repeat = false;
    private boolean regular = true;
    private Vector listeners = new Vector();

    /** Sets the time: an absolute time or a delay, in milliseconds. */
    public void setTime(long time) {
        this.time = time;
    }

    /** Returns the time: an absolute time or a delay, in milliseconds. */
    public long getTime() {
        return time;
    }

    /** Sets whether the time is absolute (else a delay). */
    public void setAbsolute(boolean absolute) {
        this.absolute = absolute;
    }

    /** Returns whether the time is absolute. */
    public boolean isAbsolute() {
        return absolute;
    }

    /** Sets whether the timer repeats with the time as period. */
    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    /** Returns whether the timer repeats. */
    public boolean isRepeat() {
        return repeat;
    }

    /** Returns whether a repeating timer keeps a regular period. */
    public boolean isRegular() {
        return regular;
    }

    /** Adds a listener to tell when the timer goes off. */
    public void addPTimerWentOffListener(PTimerWentOffListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Tells the listeners that the timer went off.
     *
     * @param source the timer that went off
     */
    public void notifyListeners(PTimer source) {
        PTimerWentOffEvent event = new PTimerWentOffEvent(source, this);
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            ((PTimerWentOffListener) copy.get(i)).timerWentOff(event);
        }
    }
}

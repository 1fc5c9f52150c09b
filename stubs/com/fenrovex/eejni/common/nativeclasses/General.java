// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.General.RealTimeData;
import com.fenrovex.eejni.common.util.RTCException;

/**
 * The real-time clock of the device: it keeps the time zone and the local and UTC times set
 * on it, and prints the times it is set to.
 */
public class General {

    /** Time zone, as the caller gives it; 0 until set. */
    private static int timeZone;

    /** UTC time last set, null if none. */
    private static RealTimeData utcTime;

    /** Local time last set, null if none. */
    private static RealTimeData localTime;

    /**
     * Opens the clock.
     */
    public General() {
    }

    /**
     * Sets the time zone.
     *
     * @param timeZone the time zone
     * @throws RTCException never; the device declares it
     */
    public void setTimeZone(int timeZone) throws RTCException {
        synchronized (General.class) {
            General.timeZone = timeZone;
        }
    }

    /**
     * Returns the time zone last set.
     *
     * @return the time zone, 0 if none was set
     * @throws RTCException never; the device declares it
     */
    public int getTimeZone() throws RTCException {
        synchronized (General.class) {
            return timeZone;
        }
    }

    /**
     * Sets the clock to a UTC time.
     *
     * @param time the time
     * @throws RTCException if the time is null
     */
    public void setUTCTime(RealTimeData time) throws RTCException {
        if (time == null) {
            throw new RTCException("no time", 2);
        }
        synchronized (General.class) {
            utcTime = new RealTimeData(time);
        }
        System.out.println("General: UTC time " + time);
    }

    /**
     * Sets the clock to a local time.
     *
     * @param time the time
     * @throws RTCException if the time is null
     */
    public void setLocalTime(RealTimeData time) throws RTCException {
        if (time == null) {
            throw new RTCException("no time", 2);
        }
        synchronized (General.class) {
            localTime = new RealTimeData(time);
        }
        System.out.println("General: local time " + time);
    }
}

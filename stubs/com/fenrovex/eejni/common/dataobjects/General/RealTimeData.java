// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.General;

import com.fenrovex.eejni.common.util.RTCException;

/**
 * A time of the real-time clock: date, time of day and daylight saving offset. The setters
 * refuse values out of their range.
 */
public class RealTimeData {

    /** Year. */
    private int year = 1970;

    /** Month, 1 to 12. */
    private int month = 1;

    /** Day of the month, 1 to 31. */
    private int dayOfMonth = 1;

    /** Hours, 0 to 23. */
    private int hours;

    /** Minutes, 0 to 59. */
    private int mins;

    /** Seconds, 0 to 59. */
    private int secs;

    /** Daylight saving offset in milliseconds. */
    private int dst;

    /**
     * Creates the time 1970-01-01 00:00:00.
     */
    public RealTimeData() {
    }

    /**
     * Copies a time.
     *
     * @param other the time to copy
     */
    public RealTimeData(RealTimeData other) {
        year = other.year;
        month = other.month;
        dayOfMonth = other.dayOfMonth;
        hours = other.hours;
        mins = other.mins;
        secs = other.secs;
        dst = other.dst;
    }

    /**
     * Sets the year.
     *
     * @param year the year, 1970 or later
     * @throws RTCException if it is out of range
     */
    public void setYear(int year) throws RTCException {
        this.year = check("year", year, 1970, 9999);
    }

    /**
     * Sets the month.
     *
     * @param month the month, 1 to 12
     * @throws RTCException if it is out of range
     */
    public void setMonth(int month) throws RTCException {
        this.month = check("month", month, 1, 12);
    }

    /**
     * Sets the day of the month.
     *
     * @param dayOfMonth the day, 1 to 31
     * @throws RTCException if it is out of range
     */
    public void setDayOfMonth(int dayOfMonth) throws RTCException {
        this.dayOfMonth = check("day", dayOfMonth, 1, 31);
    }

    /**
     * Sets the hours.
     *
     * @param hours the hours, 0 to 23
     * @throws RTCException if they are out of range
     */
    public void setHours(int hours) throws RTCException {
        this.hours = check("hours", hours, 0, 23);
    }

    /**
     * Sets the minutes.
     *
     * @param mins the minutes, 0 to 59
     * @throws RTCException if they are out of range
     */
    public void setMins(int mins) throws RTCException {
        this.mins = check("minutes", mins, 0, 59);
    }

    /**
     * Sets the seconds.
     *
     * @param secs the seconds, 0 to 59
     * @throws RTCException if they are out of range
     */
    public void setSecs(int secs) throws RTCException {
        this.secs = check("seconds", secs, 0, 59);
    }

    /**
     * Sets the daylight saving offset.
     *
     * @param dst the offset in milliseconds, 0 or more
     * @throws RTCException if it is negative
     */
    public void setDST(int dst) throws RTCException {
        this.dst = check("daylight saving offset", dst, 0, Integer.MAX_VALUE);
    }

    /**
     * Writes the time as yyyy-mm-dd hh:mm:ss with the daylight saving offset.
     *
     * @return the time as text
     */
    public String toString() {
        return year + "-" + two(month) + "-" + two(dayOfMonth) + " " + two(hours) + ":" + two(mins) + ":"
            + two(secs) + " (DST " + dst + " ms)";
    }

    /**
     * Checks that a value is in its range.
     *
     * @param name  what the value is
     * @param value the value
     * @param min   the least value
     * @param max   the greatest value
     * @return the value
     * @throws RTCException if it is out of range
     */
    private static int check(String name, int value, int min, int max) throws RTCException {
        if (value < min || value > max) {
            throw new RTCException("bad " + name + " " + value, 1);
        }
        return value;
    }

    /**
     * Writes a number with at least two digits.
     *
     * @param value the number
     * @return the digits
     */
    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}

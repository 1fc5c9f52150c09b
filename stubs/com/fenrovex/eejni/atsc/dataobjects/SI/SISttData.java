// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

/**
 * The system time table: GPS time and daylight saving state.
 */
public class SISttData {

    /** System time, in GPS seconds since 1980-01-06. */
    private long sysTime;

    /** GPS-UTC offset in seconds (leap seconds). */
    private int gpsUtc;

    /** Whether daylight saving time is in force. */
    private boolean daylightSaving;

    /** Day of month of the next daylight saving change, 0 if none this month. */
    private int daylightSavingDay;

    /** Hour of the next daylight saving change. */
    private int daylightSavingHour;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param sysTime            system time, in GPS seconds since 1980-01-06
     * @param gpsUtc             GPS-UTC offset in seconds (leap seconds)
     * @param daylightSaving     whether daylight saving time is in force
     * @param daylightSavingDay  day of month of the next daylight saving change, 0 if none this month
     * @param daylightSavingHour hour of the next daylight saving change
     */
    public SISttData(long sysTime, int gpsUtc, boolean daylightSaving, int daylightSavingDay, int daylightSavingHour) {
        this.sysTime = sysTime;
        this.gpsUtc = gpsUtc;
        this.daylightSaving = daylightSaving;
        this.daylightSavingDay = daylightSavingDay;
        this.daylightSavingHour = daylightSavingHour;
    }

    /**
     * Returns the system time, in GPS seconds since 1980-01-06.
     *
     * @return the system time, in GPS seconds since 1980-01-06
     */
    public long getSysTime() {
        return sysTime;
    }

    /**
     * Returns the GPS-UTC offset in seconds (leap seconds).
     *
     * @return the GPS-UTC offset in seconds (leap seconds)
     */
    public int getGpsUtc() {
        return gpsUtc;
    }

    /**
     * Returns whether daylight saving time is in force.
     *
     * @return whether daylight saving time is in force
     */
    public boolean isDaylightSaving() {
        return daylightSaving;
    }

    /**
     * Returns the day of month of the next daylight saving change, 0 if none this month.
     *
     * @return the day of month of the next daylight saving change, 0 if none this month
     */
    public int getDaylightSavingDay() {
        return daylightSavingDay;
    }

    /**
     * Returns the hour of the next daylight saving change.
     *
     * @return the hour of the next daylight saving change
     */
    public int getDaylightSavingHour() {
        return daylightSavingHour;
    }
}

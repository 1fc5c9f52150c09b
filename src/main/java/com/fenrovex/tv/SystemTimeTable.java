package com.fenrovex.tv;

import com.fenrovex.eejni.atsc.dataobjects.SI.SISttData;
import com.fenrovex.eejni.atsc.nativeclasses.SystemInfo;
import com.fenrovex.eejni.common.util.SIException;

/**
 * The SystemTimeTable class represents the system time information present in the Transport that 
 * is being parsed.
 */
public final class SystemTimeTable {
	
	private SISttData sttData = null;
	
	private static SystemInfo systemInfo = new SystemInfo();
	
	private int demuxId = -1; 
	
	public SystemTimeTable(int demuxId) {
		
		if (demuxId != -1) {
			this.demuxId = demuxId;
		} else {
			throw new IllegalArgumentException(" DemuxId invalid ");
		}
	}
	
	public boolean refreshTimeInformation() {
		
		boolean returnCode = false;
		try {
			if (demuxId != -1) {
				synchronized( (systemTimeTableClass == null) ? (systemTimeTableClass = classForName("com.fenrovex.tv.SystemTimeTable")) : systemTimeTableClass) {
					sttData =  systemInfo.getStt(demuxId);
					returnCode = true;
				}
			}
		} catch (SIException siExc) {
			sttData = null;
			System.out.println(" STT not available ");
		}
		return returnCode;
	}
	
	/**
	 * Returns the day when daylight shifting is effective.
	 * @return	The day of encoding, represented as months of the Gregorian year
	 * (1..12)
	 * @returns -1  if stt data is not available
	 */
	public int getDaylightSavingDay() {
		
		if (sttData != null) {
			return sttData.getDaylightSavingDay();
		}
		
		return -1;
	}
	
	/**
	 * Returns the sequential number of seconds that have elapsed between 00:00
	 * hours, January 6, 1980, and the moment the system time changed.
	 * @returns -1 if stt data is not available
	 * @return A sequential number of seconds since 00:00 hours, January 6, 1980.
	 */
	public int getGpsUtc() {
		
		if (sttData != null) {
			return sttData.getGpsUtc();
		}
		
		return -1;	
	}
	
	/**
	 * Returns the hours when daylight saving time is running.
	 * @return A value of 0-23, representing the hours of the day.
	 * @returns -1 if stt data is not available
	 */
	public int getDaylightSavingHour() {
		
		if (sttData != null) {
			return sttData.getDaylightSavingHour();
		}
		
		return -1;
	}

	/**
	 * Determines whether the system time is running on daylight saving time.
	 * @return <code>true</code> if daylight saving is set, <code>false</code>
	 * otherwise.
	 */
	public boolean isDaylightSaving() {
		
		if (sttData != null) {
			return sttData.isDaylightSaving();
		}
		
		return false;
	}

	/**
	 * Returns the current system time.
	 * @return The number of milliseconds that have elapsed since January
	 * 1, 1970 based on the system time received.
	 */
	public long getSysTime() {
		
		if (sttData != null) {
			return sttData.getSysTime();	
		}
		
		return (-1);
	}

/**
 * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
 * @param 	className:	Name of the class to load
 * @returns	Class
 */
	static Class classForName(String className) {
		try { 
			return Class.forName(className); 
		} catch( ClassNotFoundException noSuchClass ) { 
			throw new NoClassDefFoundError( noSuchClass.getMessage());
		} 
	}
	
	private static Class systemTimeTableClass;
}

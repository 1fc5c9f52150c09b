package com.fenrovex.menuconfiguration;

import java.util.Calendar;

/**
 * This class represents the time change events
 *
 */

public class TimeChangedEvent 
{
	long differenceInTime;
	Calendar oldTime;
	
	/**
	 * Sets the initial value of difference in time and old time
	 * @param deltaTime difference in time
	 * @param input old time
	 */                     
	public TimeChangedEvent(long deltaTime, Calendar input)
	{
		differenceInTime = deltaTime;
		oldTime = input;
	}

	/**
	 * returns the time difference
	 * @return long The difference in time in milliseconds
	 */
	public long getDifferenceInTime()
	{
		return differenceInTime;
	}

	/**
	 * returns the old time
	 * @return Calendar The old time
	 */
	public Calendar getOldTime()
	{
		return oldTime;
	}
}

/*
 * Integer codes 1 to 7 for xlet control actions; updateState compares against KILL to drop an
 * application's details.
 */
package com.fenrovex.applicationmanager;

public interface XletControlCode
{
	public static final int AUTOSTART = 1;

	public static final int PRESENT = 2;

	public static final int DESTROY = 3;

	public static final int KILL = 4;

	public static final int PREFETCH = 5;

	public static final int REMOTE = 6;

	public static final int UNDEFINED = 7;

}

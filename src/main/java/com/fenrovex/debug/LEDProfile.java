package com.fenrovex.debug;

public class LEDProfile {
	/*
	 * This class is used as the macros to identify the sub divisions.
	 * 
	 */
	public static final int EM_NOTIFY_ALL = 0;
	public static final int EM_NOTIFY_PAT = 1;
	public static final int EM_NOTIFY_PMT = 2;
	public static final int SI_GETPAT = 3;
	public static final int SI_GETPMT = 4;
	public static final int SI_GETTVCT = 5;
	public static final int SI_GETEIT = 6;
	public static final int CACHE_PAT = 7;
	public static final int CACHE_PMT = 8;
	public static final int CACHE_TVCT = 9;
	public static final int CACHE_EIT = 10;
	
	public static int LED_DEBUG = -1;
}

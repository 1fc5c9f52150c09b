/*
 * Holds debug switches, layer and log-level constants, and a few mutable size and flag fields,
 * together with static logging helpers. debugLog is the only helper here that writes anything: it
 * prints to standard output, and for the DEBUG_LAYER_EE_INTERFACE layer it first adds the current
 * time in milliseconds and IL_LAYER_STRING to the front of the message.
 */
package com.fenrovex.debug;

public class Trace {

	public static final int DEBUG_LAYER_EE_INTERFACE = 8;

	public static final int DEBUG_LOGLVL_NONE = 1;

	public static final int DEBUG_LOGLVL_ERROR = 2;

	public static final int DEBUG_LOGLVL_WARNING = 3;

	public static final int DEBUG_LOGLVL_LOG = 4;

	public static final int DEBUG_LOGLVL_TRACE = 5;
	
	public static final boolean DEBUG_ON = false;

	public static final boolean EEIL_JAVATV_DEBUG_ON = false;

	public static final boolean EEIL_JMF_DEBUG_ON = false;

	public static final boolean EEIL_DAVIC_DEBUG_ON = false;

	public static final boolean EEIL_DVB_DEBUG_ON = false;

	public static final boolean EEIL_MENU_DEBUG_ON = false;

	public static final boolean EEIL_OCAP_DEBUG_ON = false;

	public static final boolean EEIL_SIDATABASE_DEBUG_ON = false;

	public static final boolean EEIL_EVENTMANAGER_DEBUG_ON = false;

	public static final boolean EEIL_HAVI_DEBUG_ON = false;

	public static final boolean EEIL_APPLICATIONMANAGER_DEBUG_ON = false;

	public static final boolean EEIL_STANDBYMANAGER_DEBUG_ON = false;

	public static final boolean EEIL_INTERFACEMANAGER_DEBUG_ON = false;

	public static final boolean LED_ON = false;
	
	public static final boolean EEIL_CC_DEBUG_ON = false;

	public static boolean RRT_NEEDED = true;

	public static int EIT_SIZE = -1;

	public static final boolean EEIL_RESOURCE_MANAGER_DEBUG_ON = false;

	public static int ETT_SIZE = -1;

	public static int AIT_SIZE = -1;

	public static final boolean HAVi_UPDATE_ENABLE = true;
	
	public static final String IL_LAYER_STRING = " MW :";

	private static final boolean EEIL_JPEG_DEBUG_ON = false;

	/**
	 * Does nothing with its layer and level arguments.
	 */
	public static void setDebugContext(int layer, int level) {
	}

	/**
	 * The level argument is never consulted, so every call prints. For layer 8 and message "x",
	 * the output reads like "123 MW :x", where 123 is the millisecond clock.
	 */
	public static void debugLog(int layer, int level, String s) {
		if (DEBUG_LAYER_EE_INTERFACE == layer) {
			s = System.currentTimeMillis() + IL_LAYER_STRING + s;
		}		
		System.out.println(s);
	}
	
	public static void jmfDebug(int layer, String s)
	{
		debug(EEIL_JMF_DEBUG_ON,layer, s);
	}

	public static void jpegDebug(int layer, String s)
	{
		debug(EEIL_JPEG_DEBUG_ON,layer, s);
	}
	
	/**
	 * Has an empty body, so jmfDebug and jpegDebug print nothing whatever flag they pass.
	 */
	private static void debug(boolean debugValue, int layer, String s)
	{
	}

}

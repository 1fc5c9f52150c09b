package com.fenrovex.applicationmanager;

public class XletState {

	public static final int UNLOADED = 0; // Not loaded

	public static final int LOADED = 1; // Loaded but not started
	
	public static final int PAUSED = 2; // Loaded but paused
	
	public static final int ACTIVE = 3; // Started
	
	public static final int DESTROYED = 4; // Terminated after having
											// been active
}

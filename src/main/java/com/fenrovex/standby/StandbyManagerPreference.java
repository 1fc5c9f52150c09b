package com.fenrovex.standby;

import org.dvb.user.Preference;

/**
 * This class is responsible for interactions between Standby Manager
 * and the Persistence layer.
 */
public class StandbyManagerPreference extends Preference {

	/**
	 * The Constructor
	 * 
	 * Calls the super constructor
	 * 
	 * @param name
	 * 	The preference name
	 * @param value
	 * 	The preference value
	 */
	public StandbyManagerPreference(String name, String value) {
		super(name, value);
	}

	/**
	 * The Constructor
	 * 
	 * Calls the super constructor
	 * 
	 * @param name
	 * 	The preference name
	 */
	public StandbyManagerPreference(String name) {
		super(name);
	}

}

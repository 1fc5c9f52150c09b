/*
 * Preference subclass used for stored tuner stream and scan lists. Both constructors pass the
 * name, and the optional values, straight to Preference.
 */
package com.fenrovex.davic.net.tuning;

import org.dvb.user.Preference;

public class TunerPreference extends Preference{

	public TunerPreference (String preferenceId,String[] intValue) {
		super(preferenceId,intValue);
	}

	public TunerPreference (String preferenceId) {
		super(preferenceId);
	}
}

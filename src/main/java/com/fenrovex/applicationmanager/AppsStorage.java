package com.fenrovex.applicationmanager;

import org.dvb.user.Preference;

/** 
 * <p><B>Description:</B><BR/> Provides access to Apps Preference Storage from the Applications Layer.
 */

public class AppsStorage extends Preference{
	
	public AppsStorage(String name, String context) {
		super(name, context);
	}
}

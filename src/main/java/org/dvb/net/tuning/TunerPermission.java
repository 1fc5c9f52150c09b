/*
 * A permission type whose implies check grants any other instance of the same type, whatever name
 * or actions either one was built with.
 */
package org.dvb.net.tuning;

import java.security.BasicPermission;
import java.security.Permission;

public class TunerPermission extends BasicPermission {

	private static final long serialVersionUID = 1L;

	public TunerPermission(String name) {
		super("Tuner Permission");
	}

	public TunerPermission(String name, String actions) {
		super("Tuner Permssion", actions);
	}
	
	// Any tuner permission implies any other tuner permission.
	public boolean implies(Permission permission) {
		// Other Permission types and null fail this instanceof test and get false.
		if (permission instanceof TunerPermission) {
			return true;
		}
		else
			return false;
	}

}

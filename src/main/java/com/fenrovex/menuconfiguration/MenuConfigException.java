package com.fenrovex.menuconfiguration;

/**
 * This Exception is thrown if there was any problem with Device operation.
 * 
 */
public class MenuConfigException extends Exception {

	public MenuConfigException(String name) {
		super(name);
	}

	public MenuConfigException() {
	}
}

/*
 * Checked exception, with an optional detail message, that FontFactory.createFont throws when it
 * gets a negative size.
 */
package org.dvb.ui;

public class FontNotAvailableException extends Exception {
	private static final long serialVersionUID = 1L;

	public FontNotAvailableException() {
		super();
	}

	public FontNotAvailableException(String message) {
		super(message);
	}
}

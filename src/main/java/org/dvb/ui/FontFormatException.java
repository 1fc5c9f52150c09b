/*
 * Checked exception, with or without a detail message, that FontFactory throws when its URL
 * constructor fails.
 */
package org.dvb.ui;

public class FontFormatException extends Exception {
	private static final long serialVersionUID = 1L;

	public FontFormatException() {
		super();
	}

	public FontFormatException(String message) {
		super(message);
	}
}

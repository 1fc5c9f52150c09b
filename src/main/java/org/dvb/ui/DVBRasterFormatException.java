/*
 * Checked exception that carries only a detail message.
 */
package org.dvb.ui;

public class DVBRasterFormatException extends Exception {
	private static final long serialVersionUID = 1L;

	public DVBRasterFormatException(String message) {
		super(message);
	}
}

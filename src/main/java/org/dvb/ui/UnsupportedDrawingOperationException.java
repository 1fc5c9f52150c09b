/*
 * Checked exception that carries only a detail message and adds no fields of its own.
 */
package org.dvb.ui;

public class UnsupportedDrawingOperationException extends Exception {
	private static final long serialVersionUID = 1L;

	public UnsupportedDrawingOperationException(String message) {
		super(message);
	}
}

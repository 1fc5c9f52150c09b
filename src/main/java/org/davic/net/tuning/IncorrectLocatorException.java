package org.davic.net.tuning;

public class IncorrectLocatorException extends NetworkInterfaceException {

	/** Generated serial version UID */
	private static final long serialVersionUID = 1L;

	/**
	 * An IncorrectLocatorException may be raised indicating that the locator
	 * provided is an OCAP locator, but not format-specific to the
	 * DAVIC-specified OCAP extensions to this API.
	 */
	public IncorrectLocatorException() {
		super();
	}

	/** @param detail a detail message */
	public IncorrectLocatorException(String detail) {
		super(detail);
	}
}

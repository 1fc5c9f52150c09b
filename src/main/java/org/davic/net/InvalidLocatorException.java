package org.davic.net;

public class InvalidLocatorException extends Exception {

	/** Generated serial version UID */
	private static final long serialVersionUID = 1L;

	/**
	 * An exception indicating that the Locator provided is not format specific
	 * to the DAVIC-specified or OCAP extensions to this API.
	 */
	public InvalidLocatorException() {
		super();
	}

	/** @param detail a detail message */
	public InvalidLocatorException(String detail) {
		super(detail);
	}

}

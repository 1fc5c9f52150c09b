package com.fenrovex.davic.net.tuning.exception;

import org.davic.net.tuning.NetworkInterfaceException;

public class ScanFailedException extends NetworkInterfaceException {

	/**
	 * Exception to indicate scan failed
	 */
	public ScanFailedException() {
		super();
	}

	/**
	 * Exception to indicate scan failed
	 */
	public ScanFailedException(String reason) {
		super(reason);
	}

	//private static final id of the class
	private static final long serialVersionUID = 2118629332976669147L;

}

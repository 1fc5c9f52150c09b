// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.util;

/**
 * Thrown by the active standby calls of the device when the device refuses a request.
 * It carries the device's error code.
 */
public class ActiveStandbyException extends Exception {

    /** The device's error code. */
    private int errorCode;

    /**
     * Creates the exception for an error code.
     *
     * @param errorCode the device's error code
     */
    public ActiveStandbyException(int errorCode) {
        this("active standby error " + errorCode, errorCode);
    }

    /**
     * Creates the exception with a message and an error code.
     *
     * @param message   what went wrong
     * @param errorCode the device's error code
     */
    public ActiveStandbyException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Returns the device's error code.
     *
     * @return the error code
     */
    public int getErrorCode() {
        return errorCode;
    }
}

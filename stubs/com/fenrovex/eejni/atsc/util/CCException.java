// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.util;

/**
 * Thrown by the closed caption decoder calls of the device when the device refuses a request.
 */
public class CCException extends Exception {

    /**
     * Creates the exception.
     *
     * @param message what went wrong
     */
    public CCException(String message) {
        super(message);
    }
}

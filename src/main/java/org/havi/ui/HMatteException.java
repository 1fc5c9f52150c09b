package org.havi.ui;

/**
 * An exception indicating an error related to a matte.
 * 
 * 
 */
public class HMatteException extends HUIException {

    /**
     * Constructor that creates an exception with a specified detail message.
     * 
     * @param message
     *            The detail message
     * 
     * 
     */
    public HMatteException(String message) {
        super(message);
    }

    /**
     * Constructor that creates an exception with no detail message.
     * 
     * 
     */
    public HMatteException() {
        super();
    }

}

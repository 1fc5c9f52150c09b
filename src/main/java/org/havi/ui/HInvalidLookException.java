/*
 * Exception for an invalid look, built with or without a message that is passed to HUIException.
 */
package org.havi.ui;

public class HInvalidLookException extends HUIException {

    public HInvalidLookException() {
        super();
    }

    public HInvalidLookException(String s) {
        super(s);
    }
}

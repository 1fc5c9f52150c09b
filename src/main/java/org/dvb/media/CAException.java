package org.dvb.media;

import java.io.IOException;

/**
 * Signals an exception with the associated CA-module.
 */

public class CAException extends IOException {

    public CAException () {
        super();
    }

    public CAException (String s) {
        super(s);
    }

}

/*
 * An IOException subtype, with an optional message, that callers can catch on its own.
 */
package com.sun.tv.media.protocol;

import java.io.IOException;

public class DataLostException extends IOException
{
    public DataLostException() {}
    
    public DataLostException(String s) {
	super(s);
    }
}

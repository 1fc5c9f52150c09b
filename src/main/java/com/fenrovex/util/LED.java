/*
 * Writes a short message value to an LED through a native method.
 */
package com.fenrovex.util;

public class LED {
    public static native void ledWrite(short ledMessage);
}

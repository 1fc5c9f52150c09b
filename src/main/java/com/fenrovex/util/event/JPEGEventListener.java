/*
 * Adds three decode-outcome codes to DeviceEventListener. Its JPEG_DECODE_SUCCESS has the same
 * name and value 0 as JPEGRequestFailureType's, so a class implementing both must qualify the name
 * to use it.
 */
package com.fenrovex.util.event;

public interface JPEGEventListener extends DeviceEventListener
{
        // success == 0 
        // cancel == 1
        // failure == 2
        public static final int JPEG_DECODE_SUCCESS = 0;
        public static final int JPEG_DECODE_CANCEL = 1;
        public static final int JPEG_DECODE_FAILURE = 2;
}

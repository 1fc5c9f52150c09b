package com.fenrovex.tv;

import java.util.Date;

/**
 * Provides methods for notification of changes in the value of stream time. Registered
 * listeners receive stream time change notifications and for each stream time value can
 * reconfigure their respective caching based on the stream time.
 * 
 */
public interface STTListener
{
    /**
     * Callback API for notifying of changes in the value of stream time.
     * 
     * @param date
     *            - The stream time value.
     */
    void notifyStreamTimeChange(Date date);
}

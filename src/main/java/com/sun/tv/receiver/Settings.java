package com.sun.tv.receiver;

/**
 * Settings of the receiver.
 */
public interface Settings {

    /**
     * The rating region whose content advisories apply here: 1, the United
     * States (rating_region of ATSC A/65).
     */
    int LOCAL_RATING_REGION = 1;
}

package com.fenrovex.tv;

import com.fenrovex.multisource.VideoChannel;

/**
 * Provides information about whether Closed Captioning is currently available.
 */
public interface CCAvailabilityInformer {
    /**
     * Returns true if Closed Captioning is supposed to be available
     * and the user has closed captioning on.
     */
    boolean isCCAvailable();

    /**
     * Returns true if Closed Captioning is supposed to be available, and the 
     * user has closed captioning on.
     *
     * @param serviceType The type of the service.
     * @param handle The service handle to reference a service.
     */
    boolean isCCAvailable(int serviceType, int handle);


    /**
     * Provides the video channel related to this Controller.
     */
    VideoChannel getVideoChannel();

    /** 
     * Returns the unique number in the multisource package 
     * that represents the input reference. 
     */
    int getSourceID();
}

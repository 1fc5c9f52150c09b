package com.fenrovex.basictv;

import org.davic.net.tuning.DeliverySystemType;

/**
 * Contains the DeliverySystemType constants for Analog Tuner.
 */
public interface TVModes extends DeliverySystemType {
    /** Analog Delivery System Type */
    public static final int ANALOG_DELIVERY_SYSTEM_TYPE = 4 ;
}

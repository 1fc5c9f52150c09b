package org.davic.net.tuning;

public interface DeliverySystemType {
	/**
	 * This constant defines the delivery system type for Satellite networks.
	 */
	public static final int SATELLITE_DELIVERY_SYSTEM = 0x01;
	/**
	 * This constant defines the delivery system type for Cable networks.
	 */
	public static final int CABLE_DELIVERY_SYSTEM = 0x02;
	/**
	 * This constant defines the delivery system type for Terrestrial networks.
	 */
	public static final int TERRESTRIAL_DELIVERY_SYSTEM = 0x03;

}

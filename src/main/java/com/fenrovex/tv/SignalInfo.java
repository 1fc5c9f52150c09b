package com.fenrovex.tv;

/**
 * This interface defines methods to report the signal quality as well as the
 * modulation format. This is a non-standard interface.
 * 
 */
public interface SignalInfo {

	/**
	 * Obtains the modulation format.
	 * 
	 * @return int containing the modulation format.
	 */
	public int getSignalModulation();

	/**
	 * Obtains the Signal Quality.
	 * 
	 * @return int containing the value of signal quality.
	 */
	public int getSignalQuality();

	/**
	 * Reports the bit error rate. This can be used as a form of quality metric.
	 * 
	 * @return int containing the bit error rate.
	 */
	public int getBitErrorRate();

}

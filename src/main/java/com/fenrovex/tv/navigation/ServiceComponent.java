package com.fenrovex.tv.navigation;

/**
 * This interface provides service components details.
 */
public interface ServiceComponent {

	/**
	 * Returns the stream format.
	 * 
	 * @return short
	 */
	public short getStreamFormat();

}

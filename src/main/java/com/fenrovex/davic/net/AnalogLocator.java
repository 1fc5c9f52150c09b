/*
 * Locator that holds one analog frequency and prints it in a URL-like form.
 */
package com.fenrovex.davic.net;

import org.davic.net.Locator;

public class AnalogLocator extends Locator {


	int frequency = -1;
	
	public AnalogLocator( int freq)
	{
		super("");
		frequency = freq;
	}
	
	public int getFrequency()
	{
		return frequency;
	}
	
	public String toString()
	{
		return "analog://f=" + String.valueOf(frequency);
	}
}

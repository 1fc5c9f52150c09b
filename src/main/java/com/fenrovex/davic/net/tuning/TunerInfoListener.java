/*
 * Callbacks that TunerEventProcessor invokes for one tuner's lock, unlock, failure and signal
 * events.
 */
package com.fenrovex.davic.net.tuning;

public interface TunerInfoListener
{
	void tunerLocked( int i_nFrequency );
	void tunerFailed();
	void tunerUnlocked();
	void tunerSignalChange( boolean i_bSignal );
}

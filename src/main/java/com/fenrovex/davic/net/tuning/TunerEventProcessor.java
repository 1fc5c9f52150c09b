/*
 * Routes native tuner events to a single TunerInfoListener per tuner id. The eagerly created
 * instance registers itself with DeviceEventManager in its constructor. notifyDeviceEvent looks up
 * the listener for the event's tuner, drops events whose error value is 2, and maps event codes to
 * lock, unlock, failure and signal callbacks.
 */
package com.fenrovex.davic.net.tuning;

import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.events.TunerEvent;
import com.fenrovex.util.event.DeviceEventListener;
import com.fenrovex.util.event.DeviceEventManager;

import java.util.Hashtable;

public class TunerEventProcessor implements DeviceEventListener
{
	/**
	 * Maps tuner id to one listener; registering again for the same id replaces the previous
	 * listener.
	 */
	Hashtable tunerInfoListeners = new Hashtable();
	public static TunerEventProcessor tunerEvtPorcessor = new TunerEventProcessor();

	private TunerEventProcessor()
	{
		DeviceEventManager.getInstance().addTunerEventListener(this);
	}
	public static TunerEventProcessor getInstance()
	{
		return tunerEvtPorcessor;
	}
	public void registerForEvents(TunerInfoListener e,int tunerID)
	{
		tunerInfoListeners.put(new Integer(tunerID),e);
	}
	public void unregisterEvents(int tunerID)
	{
		Integer id = new Integer(tunerID);
		if(tunerInfoListeners.get(id) != null)
		{
			tunerInfoListeners.remove(new Integer(tunerID));
		}
	}

	public void notifyDeviceEvent(JNIEvent event)
	{
		// The cast assumes the manager passes only TunerEvent objects to this listener.
		TunerEvent tunerEvent = (TunerEvent)event;
		TunerInfoListener list = getlistener(tunerEvent.getTunerID());
		int errorValue = tunerEvent.getErrorVal();
		int eventVal = tunerEvent.getEvent();
		System.out.println(" Tuner Event Received "+errorValue+ " "+eventVal);

		// events carrying error value 2 are ignored
		if(errorValue == 2)
			return;

		// Codes 1, 2 and 3 mean locked, unlocked and failed; 9 reports signal present and 8 signal
		// lost. Other codes, or a tuner with no listener, do nothing.
		switch(eventVal)
		{
			case 3:
						if( list != null)
						{
							list.tunerFailed();
						}
						break;
			case 1:
						if( list != null)
						{
							list.tunerLocked(tunerEvent.getFrequency());
						}
						break;
			case 2:
						if( list != null)
						{
							list.tunerUnlocked();
						}
						break;
			case 9:
						if( list != null)
						{
							list.tunerSignalChange(true);
						}
						break;
			case 8:
						if( list != null)
						{
							list.tunerSignalChange(false);
						}
						break;
		}
	}

	public TunerInfoListener getlistener(int tunerID)
	{
		Integer id = new Integer(tunerID);
		return (TunerInfoListener)tunerInfoListeners.get(id);
	}
}

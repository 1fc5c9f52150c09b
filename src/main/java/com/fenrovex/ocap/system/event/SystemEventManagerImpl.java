package com.fenrovex.ocap.system.event;

import com.fenrovex.debug.Trace;

import org.selvalix.system.event.DeferredDownloadEvent;
import org.selvalix.system.event.ErrorEvent;
import org.selvalix.system.event.RebootEvent;
import org.selvalix.system.event.ResourceDepletionEvent;
import org.selvalix.system.event.SystemEvent;
import org.selvalix.system.event.SystemEventListener;
import org.selvalix.system.event.SystemEventManager;

/**
 * Logs system events and manages the listeners that handle each event type.
 */
public class SystemEventManagerImpl extends SystemEventManager {
	// Singleton instance, created lazily by getInstance
	private static SystemEventManagerImpl managerImplInstance = null;

	/**
	 * Is a singleton instance. Thus constructor is protected.
	 * 
	 * @see getInstance()
	 */
	protected SystemEventManagerImpl() {
	}

	/**
	 * This method returns a reference to the system event manager. It is a
	 * singleton object.
	 */
	public static SystemEventManager getInstance() {
		if (managerImplInstance == null) {
			managerImplInstance = new SystemEventManagerImpl();
		}
		return managerImplInstance;
	}

	/**
	 * Passes the event to the listener registered for its type.
	 * 
	 */
	public void log(SystemEvent event) {
		int key = 0;
		if (event instanceof DeferredDownloadEvent) {
			key = 1;
		} else if (event instanceof ErrorEvent) {
			key = 2;
		} else if (event instanceof RebootEvent) {
			key = 3;
		} else if (event instanceof ResourceDepletionEvent) {
			key = 4;
		} else {
			throw new IllegalArgumentException("Invalid Event parameter");
		}
		SystemEventListener eventListener = (SystemEventListener) eventTypeHandlers
				.get(Integer.toString(key));
		if (eventListener != null) {
			eventListener.notifyEvent(event);
		}
	}

	/**
	 * Sets the SystemEventListener for the specified eventID, replacing any
	 * listener registered before for it.
	 * 
	 * @param eventID
	 *            The type of event that SystemEventListener should handle.
	 * @param eventHandler
	 *            SystemEventListener that should handle specified event.
	 */
	public void setEventListener(int eventID,
			SystemEventListener eventHandler) {
		if (eventID != 2
				&& eventID != 3
				&& eventID != 4
				&& eventID != 1) {

			throw new IllegalArgumentException("Invalid event type parameter.");
		}

		String stringEventId = Integer.toString(eventID);
		if (eventTypeHandlers.containsKey(stringEventId)) {
			Trace.debugLog(
					8,
					5,
					"OCAPEvent : SystemEventManagerImpl :Removing A Listener registered previously for the same SystemEvent type.");
			eventTypeHandlers.remove(stringEventId);
			eventTypeHandlers.put(stringEventId, eventHandler);
		} else {
			eventTypeHandlers.put(stringEventId, eventHandler);
		}
	}

	/**
	 * Removes the listener registered for the specified event type, if any.
	 * 
	 * @param eventID
	 *            The type of event whose listener should be removed.
	 * 
	 */
	public void unsetEventListener(int eventID) {
		if (eventTypeHandlers.containsKey(Integer.toString(eventID))) {
			eventTypeHandlers.remove(Integer.toString(eventID));
		}
	}

}

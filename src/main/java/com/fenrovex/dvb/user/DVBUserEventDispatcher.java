/*
 * Delivers one stored user-preference change event to each listener in UserPreferenceManager's
 * shared static listenerObjects list when run() is called, in list order.
 */
package com.fenrovex.dvb.user;

import org.dvb.user.UserPreferenceChangeEvent;
import org.dvb.user.UserPreferenceChangeListener;
import org.dvb.user.UserPreferenceManager;

public class DVBUserEventDispatcher implements Runnable {

	private UserPreferenceChangeEvent evt;
	
	public DVBUserEventDispatcher(UserPreferenceChangeEvent evt) {
		this.evt = evt;
	}
	
	public void run() {
		processEvent(evt);
	}
	
	private void processEvent(UserPreferenceChangeEvent event) {
		for (int i = 0; i < UserPreferenceManager.listenerObjects.size(); i++){
			UserPreferenceChangeListener listener = (UserPreferenceChangeListener)UserPreferenceManager.listenerObjects.get(i);
			// Switches the current thread's context class loader to the listener's own loader
			// before its callback; it is not restored afterwards, so the last listener's loader
			// remains set.
			Thread.currentThread().setContextClassLoader(listener.getClass().getClassLoader());
			listener.receiveUserPreferenceChangeEvent(event);
		}

	}

}

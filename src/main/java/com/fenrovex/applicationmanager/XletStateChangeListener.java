package com.fenrovex.applicationmanager;

import org.dvb.application.AppID;

/**
 * The listener interface for receiving signals about state changes of an Xlet.
 * The class that is interested in processing a by AppID or XletState state
 * Change signal implements this interface, and the object created with that
 * class is registered in XletManager with a call to
 * {@link XletManager#addXletStateChangeListener(XletStateChangeListener, AppID)}.
 * This listener can also be unregistered with a call to
 * {@link XletManager#removeXletStateChangeListener(XletStateChangeListener)}.
 *
 */
public interface XletStateChangeListener {

	/**
	 * To be implemented by the client of the XletStateChangelistener. Called
	 * after the state of the underlying Xlet has changed.
	 * 
	 * @param id
	 *            AppID of the native Xlet.
	 * @param curState
	 *            Integer representing the current state
	 * 
	 * @param nextState
	 *            Integer representing the next state
	 */
	public void xletStateChanged(AppID id, int curState, int nextState);
}

/*
 * Maps the DVB application proxy API onto XletManager for the one application whose AppID is given
 * at construction. load, init, start, pause, resume and stop are passed to the XletManager
 * singleton; resume reuses start, and stop always asks for destroy. The constructor registers a
 * listener with XletManager, so state changes reported for this AppID reach XletStateChanged. That
 * method records the translated state in lastState and hands an AppStateChangeEvent for each
 * registered listener to ThreadPool. getState prefers the live XletState from ApplicationsData and
 * falls back to lastState.
 */
package com.fenrovex.dvb.application;

import com.fenrovex.applicationmanager.XletManager;
import com.fenrovex.applicationmanager.XletStateChangeListener;
import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.Vector;

import org.dvb.application.AppID;
import org.dvb.application.AppStateChangeEvent;
import org.dvb.application.AppStateChangeEventListener;
import org.dvb.application.DVBJProxy;

/**
 * DVBJProxyImpl.java
 *
 * Implements the DVBJProxy interface defined in the org.dvb.application package.
 *
 * Only a basic set of functions is provided.
 *
 */

public class DVBJProxyImpl implements DVBJProxy {

	private  String[] arguments = null;
	private boolean condition = false;
	private AppID m_calling_appId = null;
	private AppID m_res_appId = null;
	public Vector m_appStateChangeListner = null;
	
	public static final int STARTED 	= 0;
	public static final int DESTROYED 	= 1;
	public static final int NOT_LOADED	= 2;
	public static final int PAUSED		= 3;
	public static final int LOADED 		= 5;

	private static final int AUTOSTART = 0x0001;
	private static final int PRESENT	= 0x0002;
	private static final int DESTROY 	= 0x0003;
	private static final int KILL		= 0x0004;
	private static final int PREFETCH	= 0x0005;
	private static final int REMOTE		= 0x0006;

	// proxy state of each XletState (UNLOADED, LOADED, PAUSED, ACTIVE, DESTROYED)
	private static final int[] PROXY_STATES = {NOT_LOADED, LOADED, PAUSED, STARTED, DESTROYED};

	// the last state the proxy was told of, answered once the application's details are gone
	private int lastState = NOT_LOADED;
	
	public DVBJProxyImpl(AppID appId) {
		m_res_appId = appId;
		// follow the state changes that the application manager makes
		XletManager.addXletStateChangeListener(new XletStateChangeListener() {
			public void xletStateChanged(AppID id, int curState, int nextState) {
				XletStateChanged(curState, nextState, id, false);
			}
		}, appId);
	}

    public int getState() {
		ApplicationDetails details = ApplicationsData.getInstance().getAppDetails(m_res_appId);
		// For example, XletState 2 maps to PAUSED (3). Once getAppDetails returns null, the last
		// requested state passed to XletStateChanged is returned instead.
		return details == null ? lastState : proxyState(details.getXletState());
    }

   public void	start() {
	   XletManager.getInstance().start(m_res_appId);
   }

   public void	start(java.lang.String[] args){
	   arguments = args;   	
	   start();
   }

   public void 	stop(boolean unconditional){
	   condition = unconditional;
	   XletManager.getInstance().destroy(m_res_appId);
   }

   public void 	pause(){
	   XletManager.getInstance().pause(m_res_appId);
   }

   public void 	resume(){
	   XletManager.getInstance().start(m_res_appId);
   }

   public void	addAppStateChangeEventListener(AppStateChangeEventListener listener) {
		if(m_appStateChangeListner == null)
			m_appStateChangeListner = new Vector();
		// Duplicates are not checked, so adding the same listener twice makes it notified twice.
		m_appStateChangeListner.addElement(listener);
   }

   public void	removeAppStateChangeEventListener(AppStateChangeEventListener listener) {
		if(m_appStateChangeListner != null) {
			// Removes only the first matching entry; an unknown listener, or no list yet, leaves
			// things unchanged.
			m_appStateChangeListner.remove(listener);
		}
   }

   public void	load(){
	   XletManager.getInstance().load(m_res_appId);
   }

   public void	init(){
	   XletManager.getInstance().init(m_res_appId);
   }

	protected void finalize() throws Throwable {
		super.finalize();
	};   	

	public void XletStateChanged(int currentState, int requestedState, AppID appId, boolean changedByProxy) {
		// Taken from the requested state rather than the current one. It is updated before the
		// listener check, so getState has a value even when nobody listens.
		lastState = proxyState(requestedState);
		if (m_appStateChangeListner == null)
			return;
		// One event is built and shared by every listener; both states go through proxyState, so
		// out-of-range values become NOT_LOADED.
		final AppStateChangeEvent event = new AppStateChangeEvent(appId, proxyState(currentState),
				proxyState(requestedState), this, false);
		for (int i = 0; i < m_appStateChangeListner.size(); i++) {
			final AppStateChangeEventListener listener =
				(AppStateChangeEventListener) m_appStateChangeListner.get(i);
			// Each notification is handed to ThreadPool with its listener and a task calling
			// stateChange, rather than being called directly here.
			ThreadPool.getInstance().addToPool(listener, new Runnable() {
				public void run() {
					listener.stateChange(event);
				}
			});
		}
	}

	/**
	 * Returns the proxy state of an XletState; NOT_LOADED for any other value.
	 */
	private static int proxyState(int xletState) {
		// Indexes PROXY_STATES by the XletState value; for example, 3 gives STARTED (0), while -1
		// or 5 gives NOT_LOADED.
		if (xletState < 0 || xletState >= PROXY_STATES.length)
			return NOT_LOADED;
		return PROXY_STATES[xletState];
	}
}

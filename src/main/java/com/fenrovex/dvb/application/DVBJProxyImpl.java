package com.fenrovex.dvb.application;

import java.util.Vector;

import org.dvb.application.AppID;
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
	
	public DVBJProxyImpl(AppID appId) {
		m_res_appId = appId;
	}

    public int getState() {
		return STARTED;
    }

   public void	start() {
   }

   public void	start(java.lang.String[] args){
	   arguments = args;   	
   }

   public void 	stop(boolean unconditional){
	   condition = unconditional;
   }

   public void 	pause(){
   }

   public void 	resume(){
   }

   public void	addAppStateChangeEventListener(AppStateChangeEventListener listener) {
		if(m_appStateChangeListner == null)
			m_appStateChangeListner = new Vector();
		m_appStateChangeListner.addElement(listener);
   }

   public void	removeAppStateChangeEventListener(AppStateChangeEventListener listener) {
		if(m_appStateChangeListner != null) {
			m_appStateChangeListner.remove(listener);
		}
   }

   public void	load(){
   }

   public void	init(){
   }

	protected void finalize() throws Throwable {
		super.finalize();
	};   	

	public void XletStateChanged(int currentState, int requestedState, AppID appId, boolean changedByProxy) {
	}
}

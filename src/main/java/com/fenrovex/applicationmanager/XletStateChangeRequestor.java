package com.fenrovex.applicationmanager;

import org.dvb.application.AppID;

/**
 * XletStateChangeRequestor is a holder of XletStateChangeListener and its AppID
 * for which this listener is  interested. 
 */


public class XletStateChangeRequestor {
	
	private AppID aid;
	private XletStateChangeListener listener;
	
	XletStateChangeRequestor(AppID aid, XletStateChangeListener listener){
		this.aid = aid;
		this.listener = listener;
	}
	public  AppID getAid() {
		return aid;
	}

	public void setAid(AppID aid) {
		this.aid = aid;
	}

	public XletStateChangeListener getListener() {
		return listener;
	}

	public void setListener(XletStateChangeListener listener) {
		this.listener = listener;
	}

}

package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;

import java.util.Iterator;
import java.util.Vector;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.application.AppID;

/**
 * XletStateHandler class extends from Thread class which makes
 * XletStateHandler an active object, a separate thread performing some task
 * for Application Manager. For every new Xlet created, an instance is made of
 * this class and a queue is maintained for life cycle events, each of which
 * are delivered by this active object and hence reaction occur in the
 * respective ThreadGroup.
 */

public class XletStateHandler extends Thread {

	/**
	 * Used for storing the xlet state requests
	 */
	private Vector queue;

	/**
	 * The loop runs while true. It is cleared by setFlag(false) or after a DESTROYED request, and
	 * the thread ends after its current pass.
	 */
	private boolean flag = true;

	/**
	 * An object of xlet whose requests are to be queued
	 */
	private final Xlet xlet;

	/**
	 * A context of Xlet whose request are to be queued
	 */
	private XletContextImpl context;

	/**
	 * Id of Xlet whose requests are to be queued.
	 */
	private AppID appID;

	/**
	 * Used for getting details of application.
	 */
	private static ApplicationsData database = ApplicationsData.getInstance();
	/**
	 * Notified after every PAUSED transition, so a thread waiting on it can resume.
	 */
	public final Object sync = new Object();

	/********************************************************************************************************
	 * PUBLIC CONSTRUCTOR - takes Xlet whose requests are to be queued and
	 * starts the new thread named "XletStateQueue" in the given ThreadGroup
	 ********************************************************************************************************/
	public XletStateHandler(ThreadGroup tg, Xlet xlet) {

		super(tg, "XletStateQueue");
		this.xlet = xlet;
		queue = new Vector();
		this.start();
	}

	public Xlet getXlet() {
		return xlet;
	}

	/* Xlet instance in the class shall be changed */
	public void setXletAttributes(XletContextImpl xletContext, AppID appID) {

		this.context = xletContext;
		this.appID = appID;
	}

	/**
	 * Used to put a request, such as the init request, in the queue.
	 */

	void postRequest(int i, XletContext xletContext) {
		/*
		 * Entry point for receiving the Request of the xlet States
		 */

		synchronized (this) {
			// Until a LOADED request arrives, context and appID stay unset.
			if (i == XletState.LOADED) {

				context = (XletContextImpl) xletContext;
				appID = context.getAppID();
			}
			queue.add(new Integer(i));
			notify();
		}
	}

	/**
	 * This method is used by XletManager to post a state change request.
	 * The request is queued only if it differs from the current state.
	 */
	void postRequest(int i) {

		synchronized (this) {
			// Compares against the stored state, not pending entries. Two equal requests posted
			// before the first runs are both queued.
			if (checkState(i)) {
				queue.add(new Integer(i));
				notify();
			}
		}
	}

	/**
	 * Sets the flag.
	 * 
	 * param bool
	 */

	void setFlag(boolean bool) {
		flag = bool;
	}

	/***************************************************************************
	 * PRIVATE METHOD - checkState - return true if the request is to different
	 * state than the previous state else false if the request is same to the
	 * previous state
	 * 
	 ***************************************************************************/
	private boolean checkState(int i) {
		ApplicationDetails appDetails = database.getAppDetails(appID);
		if ( null != appDetails ) {
			if (i == appDetails.getXletState()) {
				return false;
			}
		}
		return true;
	}

	/********************************************************************************************************
	 * PUBLIC METHOD - run() Overrides the run method of the thread, so as to
	 * deliver the request in the queue, After dequeing the object respective
	 * requests are invoked for the Application.
	 ********************************************************************************************************/

	public void run() {
		while (flag) {
			synchronized (this) {
				// Waits only while the queue is empty. An interrupt is printed and the loop goes
				// on.
				if (queue == null || queue.size() == 0) {
					try {
						wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}

			int request = 0;
			// The head is only read here. It is removed after the transition and notifications, so
			// the request stays queued while it runs.
			Integer object = (Integer) queue.get(0);
			if ( null != object ) {
				request =  object ;
			}
		
			ApplicationDetails appDetails = database.getAppDetails(appID);

			// The details are already gone, e.g. removed on DESTROYED, so the request is
			// discarded.
			if ( null == appDetails ){
				queue.remove(0);
				continue;  //Application is already destroyed
			} 

			/*
			 * Set the class loader before the xlet operations
			 * (init/start/pause/destroy)
			 */
			Thread.currentThread().setContextClassLoader(appDetails.getXletClassLoader());
			int curState = appDetails.getXletState();
			int nextState = 0;
			try {
				if (request == XletState.LOADED) {
					xlet.initXlet(context);

					nextState = XletState.PAUSED;
					appDetails.setXletState(nextState);

				} else if (request == XletState.ACTIVE) {
					xlet.startXlet();
					nextState = XletState.ACTIVE;
					appDetails.setXletState(nextState);
				} else if (request == XletState.PAUSED) {
					xlet.pauseXlet();
					nextState = XletState.PAUSED;
					appDetails.setXletState(nextState);

					/**
					 * Used for triggering the thread
					 */
					synchronized (sync) {
						sync.notify();
					}
				} else if (request == XletState.DESTROYED) {

					xlet.destroyXlet(true);
					flag = false;
					nextState = XletState.DESTROYED;
					appDetails.setXletState(nextState);
				}


				// Listeners run on this thread, inside the app's ThreadGroup, while listenerList
				// is locked.
				synchronized (XletManager.listenerList) {
					Iterator it = XletManager.listenerList.iterator();

					while (it.hasNext()) {
						XletStateChangeRequestor requestor = (XletStateChangeRequestor)it
								.next();
						if (requestor.getAid().equals(appID)) {
							XletStateChangeListener xletStateListener = requestor.getListener();
							if (xletStateListener != null) {
								xletStateListener.xletStateChanged(appID, curState,	nextState);
							}
						}
					}
				}
				if (!queue.isEmpty()) {
					queue.remove(0);
				}
			} catch (XletStateChangeException xce) {
				xce.printStackTrace();
				if (!queue.isEmpty()) {
					queue.remove(0);
				}
			}
		}
	}
}

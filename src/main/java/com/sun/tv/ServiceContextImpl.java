/*
 * Runs JavaTV service selection for one service context. select(Service) records the requested
 * locator and wakes a dedicated worker thread. That thread gets a network interface from the
 * interface arbitrator, tunes when needed, builds or reuses a JavaTVHandler player, waits for its
 * prefetch and starts it. Between these steps the worker rechecks that its locator is still the
 * latest request, so a newer select() makes it drop the older one. Player controller events,
 * signal changes and stop/destroy calls all update one state and set of locators guarded mostly by
 * channelAbortLock, and listeners get their events as jobs on a shared thread pool, while
 * select(Locator[]) does component selection on the caller's own thread.
 */
package com.sun.tv;

import com.fenrovex.davic.net.tuning.NetworkInterfaceImpl;
import com.fenrovex.davic.net.tuning.SignalAvailabilityEvent;
import com.fenrovex.davic.net.tuning.SignalAvailabilityListener;
import com.fenrovex.debug.Trace;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.NetworkInterfaceToPlay;
import com.fenrovex.tv.AlternateErrorEvent;
import com.fenrovex.tv.DTVSIDataStore;
import com.fenrovex.tv.SignalInfo;
import com.fenrovex.tv.tuning.Tuning;
import com.fenrovex.util.AppSignalChangeEvent;
import com.fenrovex.util.AppSignalChangeEventListener;
import com.fenrovex.util.AppSignalChangeEventRegistration;
import com.fenrovex.util.threadpool.ThreadPool;
import com.sun.tv.si.SIElementAdapter;
import com.sun.tv.si.ServiceComponentImpl;
import com.sun.tv.si.ServiceDetailsImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.media.ControllerClosedEvent;
import javax.media.ControllerErrorEvent;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataStarvedEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.PrefetchCompleteEvent;
import javax.media.protocol.DataSource;
import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.SIManager;
import javax.tv.service.Service;
import javax.tv.service.selection.InvalidServiceComponentException;
import javax.tv.service.selection.NormalContentEvent;
import javax.tv.service.selection.PresentationTerminatedEvent;
import javax.tv.service.selection.SelectionFailedEvent;
import javax.tv.service.selection.ServiceContentHandler;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextDestroyedEvent;
import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextListener;
import javax.tv.service.selection.ServiceMediaHandler;

import org.davic.media.ResourceWithdrawnEvent;
import org.davic.net.tuning.NoFreeInterfaceException;
import org.selvalix.media.AlternativeMediaPresentationEvent;
import org.selvalix.media.NormalMediaPresentationEvent;
import org.selvalix.net.OcapLocator;

/**
 * Holds one presentation state machine (NOT_PRESENTING, PRESENTATION_PENDING, PRESENTING,
 * DESTROYED) and acts as its own player listener, worker-thread body, signal listener and
 * signal-change event source; construction starts the worker thread and blocks until that thread
 * signals it has reached its wait.
 */
public class ServiceContextImpl implements ServiceContext, SignalInfo, ControllerListener,
 Runnable, SignalAvailabilityListener, AppSignalChangeEventRegistration {


	/**
	 * Registered ServiceContextListeners; add and remove lock the Vector itself, and
	 * notifyListeners clones it first so a listener may change the list while events go out.
	 */
	private Vector serviceListeners = new Vector();

	/**
	 * Reached only through changeState from a NormalMediaPresentationEvent or
	 * AlternativeMediaPresentationEvent, so it follows the player's first presentation event
	 * rather than the start() call.
	 */
	private static final int STATE_PRESENTING = 0x00; //Selection succeded
	private static final int STATE_NOT_PRESENTING = 0x01; //Selection failed or Stopped
	/**
	 * Set by run() for each locator it picks up and by select(Locator[]) for a new service;
	 * getServiceContentHandlers returns an empty array in this state.
	 */
	private static final int STATE_PRESENTATION_PENDING = 0x02; //Select Called and no preference yet
	/**
	 * Set by destroy() under the object monitor; changeState and run() keep it once set, and the
	 * listener, query, selection and stop methods then throw IllegalStateException.
	 */
	private static final int STATE_DESTROYED = 0x03;
	
	
	/**
	 * Shared by caller threads, the worker thread and player callbacks; all writes except the one
	 * in destroy() happen under channelAbortLock.
	 */
	private int state = STATE_NOT_PRESENTING;

	/**
	 * One pool for all instances; every listener notification is queued here as a job with its
	 * listener instead of being called on the notifying thread.
	 */
	private static ThreadPool pool = ThreadPool.getInstance();

	//Number of Content Handlers Always One.
	private ServiceContentHandler[] serviceHandlers = new ServiceContentHandler[1];

	/**
	 * Locator of the service being selected or presented; set by doSelection and by
	 * select(Locator[]) for a new service, cleared by stop, failure handling and
	 * ControllerClosedEvent, and read by getService only while PRESENTING.
	 */
	private OcapLocator serviceLocator = null;
	
	// ocap service selection related members
	private boolean tuningSuccess = false;

	/**
	 * Most recent DataSource built from a locator string and handed to an already existing
	 * handler.
	 */
	private DataSource datasource = null;

    /**
     * The one player of this context, also kept in serviceHandlers[0]; created by the first
     * selection, reused later through setSource, and dropped after a ControllerErrorEvent or
     * ControllerClosedEvent so the next selection builds a new one.
     */
    private  JavaTVHandler javaTVHandler = null;

	/**
	 * Tuner bound to this context at construction; its current network interface backs the
	 * repeat-select signal checks and the signal getters.
	 */
	private Tuning tuningObj = null;
	//Monitor object use to synchronise "select()", "run()" and 
	// "tuningAlert()"
	private Object channelAbortLock = new Object();
	
	/**
	 * Monitor for the prefetch handshake: the selecting thread waits here up to PREFETCH_TIME_OUT,
	 * and controllerUpdate sets prefetchEventReceivedStatus and notifies on a
	 * PrefetchCompleteEvent or DataStarvedEvent.
	 */
	private Object prefetchEventLock = new Object();
	//Set to true once the current selection can no longer be aborted
	private boolean allBreakPointsCrossed = false;
	/**
	 * Cleared by destroy() just before it notifies channelAbortLock, so the woken worker finishes
	 * its current pass and leaves the loop.
	 */
	private boolean channelAbortThreadRunningFlag = true;
	
	/**
	 * Any status other than PREFETCH_SUCCESS after the wait, including the default left by a
	 * timeout, is treated as a failed prefetch and raises an IOException.
	 */
	private static final int PREFETCH_SUCCESS = 1;
	private static final int PREFETCH_FAILURE = 2;
	private static final int PREFETCH_DEFAULT_STATUS = 0;
	/**
	 * Reset to PREFETCH_DEFAULT_STATUS before each prefetch() so a completion event arriving
	 * before the wait starts is still seen; the wait is skipped when the status has already
	 * changed.
	 */
	private int prefetchEventReceivedStatus = 0;

	// Locator currently being processed by the selection thread
	private OcapLocator currentlySelectedServiceLocator = null;
	// Locator requested by the latest select() call
	private volatile OcapLocator serviceLocatorToBeSelected = null;

	// in milliSeconds
	private static final int PREFETCH_TIME_OUT = 4000;
	
	/**
	 * True once run() first reaches its wait; set once and never reset, written and read under
	 * channelAbortThreadStartLock.
	 */
	private boolean isChannelAbortThreadStarted = false;
	
	private Object channelAbortThreadStartLock = new Object();
	
	/**
	 * AppSignalChangeEventListeners for blue-screen notifications, guarded by the list's own
	 * monitor.
	 */
	private List blueScreenEventListeners = new ArrayList();
	
	/**
	 * Makes controllerUpdate handle player events one at a time; changeState and stopByReason take
	 * channelAbortLock while it is held.
	 */
	private Object controllerUpdateLock = new Object();
	
	/**
	 * Set when a signal change arrives while no handler exists; the next Normal or Alternative
	 * presentation event replays the current signal status to the new handler and clears it.
	 */
	private boolean blueScreenEventMissed = false;


	/**
	 * Creates the tuner bound to this context, starts the worker thread running run(), and blocks
	 * until that thread reports it is about to wait for the first request; if the wait is
	 * interrupted the stack trace is printed and construction continues.
	 */
	public ServiceContextImpl() {
		tuningObj = new Tuning(this);
		Thread channelAbortMonitorThread = new Thread(this);
		channelAbortMonitorThread.setName("channelAbortWorkerThread");
		channelAbortMonitorThread.start();
		// wait until the selection thread is ready
		synchronized (channelAbortThreadStartLock) {
			// Checked under the lock because the worker may already have set the flag and called
			// notifyAll; waiting without the check would then block forever, as no second notify
			// comes.
			if (!isChannelAbortThreadStarted) {
				try {
					channelAbortThreadStartLock.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		

	}

	/**
	 * Adds a <code>ServiceContextListener</code> to receive <code>ServiceContextEvent</code>s
	 * from this object.
	 *
	 * @param listener the <code>ServiceContextListener</code> to receive events
	 * @throws IllegalStateException if the method is called on a <code>ServiceContext</code>
	 * that has been destroyed
	 */
	public void addListener(ServiceContextListener listener) throws IllegalStateException {
		// The null check comes before the destroyed check, so a null listener gets
		// NullPointerException even on a destroyed context; adding a listener already registered
		// does nothing.
		if (listener == null) {
			Trace.debugLog(8, 3, "JavaTV: ServiceContextImpl: Exit addListener() listener is null");        
			throw new NullPointerException();
		}

		if (state == STATE_DESTROYED)
			throw new IllegalStateException("ServiceContext  destroyed.");

		synchronized (serviceListeners) {
			if (!serviceListeners.contains(listener)) {
				serviceListeners.addElement(listener);
			}
		}
	}

	/**
	 * Stops a pending or active presentation through stop() with reason 5, then under the object
	 * monitor marks the context destroyed, closes each ServiceMediaHandler in serviceHandlers,
	 * sends ServiceContextDestroyedEvent and clears the locators and listeners. The listener list
	 * is cloned inside notifyListeners before clear(), so the destroyed event still reaches every
	 * listener registered then. A second call returns at once.
	 */
	public void destroy() throws SecurityException {
		if (state == STATE_DESTROYED) {
			return;
		}
		if (state == STATE_PRESENTING || state == STATE_PRESENTATION_PENDING) {
			//Stop the service 
			stop();
		}
		synchronized (this) {
			state = STATE_DESTROYED;
			for (int count = 0; count < serviceHandlers.length; count++) {
				ServiceContentHandler ctmp = serviceHandlers[count];
				if ((ctmp != null) && (ctmp instanceof ServiceMediaHandler)) {
					((ServiceMediaHandler)ctmp).close();
				}
			}
			notifyListeners(new ServiceContextDestroyedEvent(this));
			currentlySelectedServiceLocator = null;
			serviceLocatorToBeSelected = null;
			serviceLocator = null;
			serviceListeners.clear();
		}
		channelAbortThreadRunningFlag = false;
		synchronized (channelAbortLock) {
			// The woken worker copies the null request, doSelection returns at its first check,
			// and the cleared flag ends the loop.
			channelAbortLock.notify();
		}
	}

	/**
	 * Hands each listener in a snapshot of the list its own NotifyServiceContextThread job on the
	 * shared pool instead of calling it directly.
	 */
	private void notifyListeners(ServiceContextEvent event) {
		int i;
		Vector localServiceListeners = (Vector) serviceListeners.clone();
		int listenerCount = localServiceListeners.size();
		for (i = 0; i < listenerCount; i++) {
			ServiceContextListener l = 
				(ServiceContextListener) localServiceListeners.elementAt(i);
			notifyAsyncListener(event, l);
		}
	}

	/**
	 * A null listener or event is skipped without error.
	 */
	private void notifyAsyncListener(ServiceContextEvent event, ServiceContextListener l) {
		if (l == null || event == null) {
			return;
		}
		NotifyServiceContextThread r = new NotifyServiceContextThread(event, l);
		pool.addToPool(l, r);
	}

	/**
	 * Returns the currrently selected <code>Service</code> for this <code>ServiceContext<code>. 
	 * If no <code>Service</code> is being presented, it returns null.
	 *
	 * @return the <code>Service</code> associated with this <code>ServiceContext</code>
	 * @throws IllegalStateException if the method is called on a <code>ServiceContext</code>
	 * that has been destroyed
	 */
	public Service getService() {
		Service service = null;
		SIManager si = SIManager.createInstance();
		// State and serviceLocator are read together under channelAbortLock; the result is null
		// while pending or stopped, and also when the SI lookup throws, which is only logged.
		synchronized (channelAbortLock) {
			if (state == STATE_DESTROYED) {
				throw new IllegalStateException("ServiceContext has been destroyed");
			}

			if ((serviceLocator != null) && (state == STATE_PRESENTING)) {
				try {
					service = si.getService(serviceLocator);
				} catch (Exception e) {
					Trace.debugLog(8, 2, "JavaTV: ServiceContextImpl: getService(): Exception : " + e.getMessage());
				}
			}
		}
		return service;
	}


	/**
	 * Removes a specific <code>ServiceContextListener</code> from the object
	 *
	 * @param listener the listener to remove
	 * @throws IllegalStateException if the method is called on a <code>ServiceContext</code>
	 * that has been destroyed
	 */
	public void removeListener(ServiceContextListener listener) throws IllegalStateException {
		// Removing a listener that is not registered does nothing; the null and destroyed checks
		// match addListener.
		if (listener == null) {
			Trace.debugLog(8, 3, "JavaTV: ServiceContextImpl: Exit removeListener() listener is null");        
			throw new NullPointerException();
		}

		if (state == STATE_DESTROYED) {
			throw new IllegalStateException("ServiceContext has been destroyed.");
		}

		synchronized (serviceListeners) {
			serviceListeners.removeElement(listener);
		}
	}

	/**
	 * For a new service this only records the request and wakes the worker, so it returns before
	 * tuning starts and results arrive later as events. A repeat select of the presented service
	 * is answered here: without signal presentation stops with SelectionFailedEvent code 5 and
	 * PresentationTerminatedEvent reason 2 (5 maps to 2), otherwise a rating block or normal
	 * content is reported again. A locator that is not an OcapLocator makes the cast throw
	 * ClassCastException.
	 */
	public void select(Service service) throws SecurityException {
		if (service == null) {
			throw new NullPointerException("service selection is null");
		}

		OcapLocator locator = (OcapLocator) service.getLocator();

		if (locator == null) {
			throw new NullPointerException("service locator is null");
		}
		synchronized (channelAbortLock) {
			switch (state) {
				case STATE_PRESENTING: {
					if (locator.equals(serviceLocator)) {
						// Repeat select on the same service 
						// Check NI					
						NetworkInterfaceImpl networkInterface = 
							(NetworkInterfaceImpl) tuningObj.getNetworkInterface();
						if (networkInterface != null) {
							// Marks the selection as final so state changes from later player
							// events pass changeState's check.
							allBreakPointsCrossed = true;
							if (!networkInterface.isSignalAvailable()) {
								// no signal available...trigger the applications to go away
								if (javaTVHandler != null) {
									javaTVHandler.stop();
								}
								state = STATE_NOT_PRESENTING;
								allBreakPointsCrossed = true;
								serviceLocator = null;
								serviceLocatorToBeSelected = null;
								currentlySelectedServiceLocator = null;
								// Signal Failure
								notifyListeners(new SelectionFailedEvent(this, 5));
								int reason = getPresentationTerminatedReason(5);
								if (reason != -1) {
									notifyListeners(new PresentationTerminatedEvent(this, reason));
								}
							} else {
								if (javaTVHandler != null) {
									if (javaTVHandler.isCurrentProgramBlocked()) {
										notifyListeners(new AlternateErrorEvent(this, AlternateErrorEvent.RATING_PROBLEM));
									} else {
										System.out.println(" notifying Normal Content Event ");
										notifyListeners(new NormalContentEvent(this));
									}
								}
							}
						} else {
							// error condition, no tuner found
							System.out.println("Error: JavaTV:ServiceContext:select: NI is Null");
						}
					} else {
						// different service selected. Set the preferred service and 
						// notify the processing thread
						serviceLocatorToBeSelected = locator;
						// The worker may be busy in doSelection and miss this notify; run() then
						// sees the new locator differs from the current one and starts the next
						// pass without waiting.
						channelAbortLock.notify();
					}
					break;
				}
				case STATE_NOT_PRESENTING: {
					//New Selection 
					serviceLocatorToBeSelected = locator;
					//Notify the processing thread
					channelAbortLock.notify();
					break;
				}
				case STATE_PRESENTATION_PENDING: {
					// A selection still in progress that has not started its player is superseded,
					// so listeners get SelectionFailedEvent code 1 for it; once
					// allBreakPointsCrossed is set no failure is sent for the older request.
					if (currentlySelectedServiceLocator != null) {
						if (!allBreakPointsCrossed) {
							serviceLocatorToBeSelected = locator;
							notifyListeners(new SelectionFailedEvent(this, 1));
						}
					}
					serviceLocatorToBeSelected = locator;
					//Notify the processing thread
					channelAbortLock.notify();
					break;
				}
				case STATE_DESTROYED: {
					throw new IllegalStateException("ServiceContext Destroyed: No more selection ");
				}
				default: {
					Trace.debugLog(8, 
								3, 
								"JavaTV:ServiceContext: Error: ServiceContext in UnKnown State");
				}
			} //end switch
			return;
		}//end synch
	}

	/**
	 * Reports failure only for the selection that is still requested: if none is current, or a
	 * newer select() has replaced serviceLocatorToBeSelected, it just logs and the worker goes on
	 * to the newer request. Otherwise it stops the handler, returns to NOT_PRESENTING, sends
	 * SelectionFailedEvent with errorCode and, when the code maps, PresentationTerminatedEvent;
	 * code 5 adds reason 2, while code 1 adds none.
	 */
	private void handleSelectionFailedScenario(int errorCode) {

		if (currentlySelectedServiceLocator != null) {
			if (currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
				synchronized (channelAbortLock) {
					if (javaTVHandler != null) {
						javaTVHandler.stop();
					}

					state = STATE_NOT_PRESENTING;
					allBreakPointsCrossed = true;
					serviceLocator = null;
					if (serviceLocatorToBeSelected != null) {

						// Rechecked under the lock because select() may have stored a newer
						// request after the unlocked check above; such a request is kept so the
						// worker selects it next.
						if (serviceLocatorToBeSelected.equals(currentlySelectedServiceLocator)) {
							serviceLocatorToBeSelected = null;
						}
					}
					currentlySelectedServiceLocator = null;
				}
				notifyListeners(new SelectionFailedEvent(this, errorCode));
				int reason = getPresentationTerminatedReason(errorCode);
				if (reason != -1) {
					notifyListeners(new PresentationTerminatedEvent(this, reason));
				}
				return;
			}
		}
		System.out.println("Break h_1");
	}

	/**
	 * Maps a selection-failure code to a presentation-terminated reason: 3 to 255, 5 to 2, 6 to 3;
	 * any other code gives -1, which callers read as no PresentationTerminatedEvent.
	 */
	private int getPresentationTerminatedReason(int errorCode) {
		int reason = -1;
		switch (errorCode) {
			case 3:
				reason = 255;
				break;
			case 5:
				reason = 2;
				break;
			case 6:
				reason = 3;
				break;
			default:
				//ignore all other errorCodes and donot send PresentationTerminatedEvent
				reason = -1;
		}
		return reason;
	}

	/**
	 * Stops the handler unless its state is 300, moves to NOT_PRESENTING only if changeState's
	 * check passes, clears the tuner's network interface and reports PresentationTerminatedEvent
	 * reason 2; serviceLocator and the pending locators are left unchanged, and doSelection adopts
	 * the arbitrator's interface when it later finds none here.
	 */
	public void tuningAlert() {
		System.out.println("Tuning Alert Called ");
		if (javaTVHandler != null) {
			 if (javaTVHandler.getState() != 300) {
				javaTVHandler.stop();
			}
		}
		changeState(STATE_NOT_PRESENTING);
		tuningObj.setNetworkInterface(null);
		notifyListeners(new PresentationTerminatedEvent(this, 2));
		return;
	}

	/**
	 * Uses reason 5; destroy() stops an active context through here.
	 */
	public void stop() throws SecurityException {
		stopByReason(5);
	}


	/**
	 * Stops presentation of any selected <code>Service</code> for this <code>ServiceContext</code>.
	 * If no service is selected or the service has already been stopped, this method is a no-op. 
	 * This method serialize the code for modification of many state
	 * Otherwise, the following should occur :
	 * If some <code>Service</code> is being presented by this <code>ServiceContext</code>, presentation of this
	 * <code>Service</code> will be stopped.
	 **/
	public void stopByReason(int reason) throws SecurityException {
		// A stopped context returns quietly because this check precedes the destroyed check.
		// Clearing both the current and requested locators makes the next break-point check in a
		// doSelection still running see no current selection and return, and
		// handleSelectionFailedScenario then sends nothing for it.
		synchronized (channelAbortLock) {
			if (state == STATE_NOT_PRESENTING) {
				return;
			}

			if (state == STATE_DESTROYED) {
				throw new IllegalStateException("ServiceContext has been destroyed.");
			}

			if (javaTVHandler != null) {
				javaTVHandler.stop();
			}
			state = STATE_NOT_PRESENTING;
			serviceLocator = null;
			currentlySelectedServiceLocator = null;
			serviceLocatorToBeSelected = null;

			notifyListeners(new PresentationTerminatedEvent(this, reason));
		}
	}

	/**
	 * Notification that something has happened to the Media Handler.
	 * Specified by: controllerUpdate in interface ControllerListener
	 */
	public void controllerUpdate(ControllerEvent event) {
		if (event == null) {
			return;
		}
		
		// Events whose source is not a Player are ignored before any state is touched.
		synchronized(controllerUpdateLock) {
			if (!(event.getSourceController() instanceof Player)) {
				return;
			}
			
			// Wakes the selecting thread blocked on prefetchEventLock; the status is set before
			// notify so a thread that has not yet begun to wait sees it and skips the wait.
			if (event instanceof PrefetchCompleteEvent) {
				//JavaTVHandler has already been closed do nothing so that no event notified
				if (isDestroyed() && state == STATE_NOT_PRESENTING) {
					System.out.println("Error not notified");
					return;
				}
				synchronized(prefetchEventLock) {
					prefetchEventReceivedStatus = PREFETCH_SUCCESS;
					prefetchEventLock.notify();
				}
			} else if (event instanceof NormalMediaPresentationEvent) {
				// Normal and alternative presentation events both replay a signal change missed
				// while no handler existed, using the interface's current signal state; the state
				// becomes PRESENTING only if changeState's check passes, but the content event is
				// sent either way.
				NetworkInterfaceImpl networkInterface = (NetworkInterfaceImpl) tuningObj.getNetworkInterface();
				if (networkInterface != null && blueScreenEventMissed) {
					javaTVHandler.notifyBlueScreenStatus(!networkInterface.isSignalAvailable());
					blueScreenEventMissed = false;
				}
				changeState(STATE_PRESENTING);
				notifyListeners(new NormalContentEvent(this));
			} else if (event instanceof AlternativeMediaPresentationEvent) {
				NetworkInterfaceImpl networkInterface = (NetworkInterfaceImpl) tuningObj.getNetworkInterface();
				if (networkInterface != null && blueScreenEventMissed) {
					javaTVHandler.notifyBlueScreenStatus(!networkInterface.isSignalAvailable());
					blueScreenEventMissed = false;
				}
				changeState(STATE_PRESENTING);
				notifyListeners(new AlternateErrorEvent(this, AlternateErrorEvent.RATING_PROBLEM));
			} else if (event instanceof DataStarvedEvent) {
				// Treated as a failed prefetch: the waiting thread wakes at once instead of
				// running out PREFETCH_TIME_OUT, and the selection then fails with code 3.
				synchronized(prefetchEventLock) {
					prefetchEventReceivedStatus = PREFETCH_FAILURE;
					prefetchEventLock.notify();
				}
			} else if (event instanceof ControllerErrorEvent) {
				// The broken handler is closed and dropped so the next selection builds a new one;
				// failure code 6, with terminated reason 3, is reported only if this selection is
				// still the requested one.
				if (javaTVHandler != null) {
					javaTVHandler.close();
					javaTVHandler = null;
				}
				handleSelectionFailedScenario(6);
			} else if (event instanceof ControllerClosedEvent) {
				// tuningSuccess from the last tuning attempt picks the reason: 2 if it had failed,
				// otherwise 5.
				changeState(STATE_NOT_PRESENTING);
				serviceLocator = null;
				javaTVHandler = null;

				if (!tuningSuccess) {
					notifyListeners(new PresentationTerminatedEvent(this, 2));
				} else {
					notifyListeners(new PresentationTerminatedEvent(this, 5));
				}
			} else if (event instanceof ResourceWithdrawnEvent) {
				// A withdrawn resource stops the presentation with reason 3.
				stopByReason(3);
			}
		}
	}

	/**
	 * Returns an array of all the <code>ServiceContentHandler</code>s controlled
	 * by this <code>ServiceContext</code>.
	 *
	 * @return an array of all the <code>ServiceContentHandler</code>s controlled
	 * by this <code>ServiceContext</code>.
	 */
	public ServiceContentHandler[] getServiceContentHandlers() throws SecurityException {
		// The checks run under channelAbortLock but the copy is made after releasing it; only
		// PRESENTING with a live handler yields a non-empty array, of length one, and copying
		// keeps callers from replacing serviceHandlers[0].
		synchronized (channelAbortLock) {
			if (state == STATE_DESTROYED) {
				throw new IllegalStateException("Already destroyed");
			}

			if ((javaTVHandler == null) || (state == STATE_NOT_PRESENTING) || (state == STATE_PRESENTATION_PENDING)) {
				return new ServiceContentHandler[0];
			}
		}
		ServiceContentHandler[] retArr = new ServiceContentHandler[serviceHandlers.length];
		for (int count = 0; count < serviceHandlers.length; count++) {
			retArr[count] = serviceHandlers[count];
		}
		return retArr;
	}

	/**
	 * Reads state under channelAbortLock so callers outside the lock see the latest value.
	 */
	private boolean isDestroyed() {
		int tmpstate = 0;
		synchronized (channelAbortLock) {
			tmpstate = state;
		}
		if (tmpstate == STATE_DESTROYED) {
			return true;
		}
		return false;
	}

	/**
	 * Runs on the worker thread, outside channelAbortLock, for the locator run() just claimed.
	 * Between its slow steps (arbitration, tuning, handler creation, prefetch) it repeats the
	 * check that currentlySelectedServiceLocator still equals serviceLocatorToBeSelected; a newer
	 * select() or a stop breaks that and it returns quietly so run() can take the next request.
	 * Interface and locator failures report code 6, failed tuning code 5, and any exception after
	 * tuning, including the IOException for a failed or timed-out prefetch, code 3.
	 */
	private void doSelection() {
		if (currentlySelectedServiceLocator == null) {
			System.out.println("Break 1");
			return;
		}
		if (!currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
			System.out.println("Break 1");
			return;
		}
		// From here on serviceLocator names the service being selected, so getService can return
		// it once the state is PRESENTING.
		serviceLocator = currentlySelectedServiceLocator;
	
		// The old presentation is stopped before arbitration for the new service, even if this
		// selection fails later.
		if (javaTVHandler != null) {
			javaTVHandler.stop();
		}
		InterfaceManager arbitrator = InterfaceManager.getInstance();
		NetworkInterfaceToPlay nitoPlay = null;
		try {
			nitoPlay = arbitrator.getNetworkInterfaceToPlay(serviceLocator);
			// Cleared here so a later ControllerClosedEvent reports reason 2 unless this attempt's
			// tuning succeeds; if arbitration throws, the previous value stays.
			tuningSuccess = false;
			if (nitoPlay == null || nitoPlay.getNI() == null) {
				throw new NoFreeInterfaceException();
			}
			if (nitoPlay.isTuningNeeded()) {
				//Here currentlySelectedLocator should be equal to
				// serviceLocatorToBeSelected
				if (currentlySelectedServiceLocator != null
					&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
					tuningSuccess = tuningObj.tune(serviceLocator, nitoPlay.getNI());
				} else {
					System.out.println("Break 2");
					return;
				}
			} else {
				// No retune needed: the tuner's interface is used, or the arbitrator's when the
				// tuner has none, and success depends only on its current signal.
				NetworkInterfaceImpl networkInterface = 
						(NetworkInterfaceImpl) tuningObj.getNetworkInterface();
				if (networkInterface == null) {
					System.out.println(" tuningObj NI is null so resetting ");
					tuningObj.setNetworkInterface(nitoPlay.getNI());
					networkInterface = 
						(NetworkInterfaceImpl) nitoPlay.getNI();
				}
				if (networkInterface.isSignalAvailable()) {
					tuningSuccess = true;
				} else {
					tuningSuccess = false;
				}
			}
		} catch (InvalidLocatorException ile) {
			processException(ile);
			return;
		} catch (NoFreeInterfaceException nfe) {
			processException(nfe);
			return;
		}
		// don't process further if tuning did not succeed
		if (!tuningSuccess) {
			handleSelectionFailedScenario(5);
			return;
		}
		try {
			if (currentlySelectedServiceLocator == null
				|| !currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
				System.out.println("Break 3");
				return;
			}

			// First selection, or the handler was dropped: a new handler is built on
			// serviceLocator, stored as the only content handler and registered so its controller
			// events reach controllerUpdate.
			if (javaTVHandler == null) {
				if (serviceLocator != null) {
					javaTVHandler = new JavaTVHandler(serviceLocator);
					serviceHandlers[0] = javaTVHandler;
					javaTVHandler.addControllerListener(this);
				} else {
					return;
				}
				
				if (currentlySelectedServiceLocator != null
					&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
					// The status is reset before prefetch() and rechecked under prefetchEventLock,
					// so a PrefetchCompleteEvent delivered before wait() is not lost; otherwise
					// the thread waits at most 4000 ms.
					prefetchEventReceivedStatus = PREFETCH_DEFAULT_STATUS;
					javaTVHandler.prefetch();
					synchronized(prefetchEventLock) {
						if (prefetchEventReceivedStatus == PREFETCH_DEFAULT_STATUS) {
							prefetchEventLock.wait(PREFETCH_TIME_OUT);
						}
					}
					if (prefetchEventReceivedStatus == PREFETCH_SUCCESS) {
						if (currentlySelectedServiceLocator != null
							&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
							// Past the last break point: a select() of another service no longer
							// sends SelectionFailedEvent code 1 for this one, and changeState
							// accepts state changes from this handler's events.
							allBreakPointsCrossed = true;
							javaTVHandler.start();
						} else {
							System.out.println("Break 4");
							return;
						}
					} else {
						if (currentlySelectedServiceLocator != null
							&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
							// Caught below and reported as code 3, which maps to terminated reason
							// 255; a superseded selection returns without any event instead.
							throw new IOException("NO PMT Received ||  Prefetch Failure");
						}
						System.out.println("Break 4_1");
						return;
					}
				} else {
					System.out.println("Break 3_1");
					return;
				}
			} else {
				if (serviceLocator == null) {
					return;
				}
				// Method is synchronized for atleast this 
				// instruction to have atomic property
				synchronized(this) {
					// The source comes from the locator's string form through the JMF Manager; the
					// object monitor is held, which select(Locator[]) also holds, so the two never
					// swap the source at the same time.
					datasource = Manager.createDataSource(
						new MediaLocator(serviceLocator.toString()));
					javaTVHandler.setSource(datasource);
					if (currentlySelectedServiceLocator != null
						&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
						prefetchEventReceivedStatus = PREFETCH_DEFAULT_STATUS;
						javaTVHandler.prefetch();
					
						synchronized(prefetchEventLock) {
							if (prefetchEventReceivedStatus == PREFETCH_DEFAULT_STATUS) {
								prefetchEventLock.wait(PREFETCH_TIME_OUT);
							}
						}
						
						if (prefetchEventReceivedStatus == PREFETCH_SUCCESS) {
							if (currentlySelectedServiceLocator != null
								&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
								allBreakPointsCrossed = true;
								javaTVHandler.start();
							} else {
								System.out.println("Break 6");
								return;
							}
						} else {

							if (currentlySelectedServiceLocator != null
								&& currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected)) {
								throw new IOException("NO PMT Received");
							}
							// This path does not return, but nothing follows inside the try, so it
							// ends the selection without an event like the other break points.
							System.out.println("Break 6_1");
						}
					} else {
						System.out.println("Break 5");
						return;
					}
				}
			}
		} catch (Exception e) {
			// Error condition...trigger a selection failed and a 
			// presentation terminated event
			Trace.debugLog(8, 3, 
				"JAVATV: ServiceContextImpl:select:Exception while "
					+ "initilazing/setting Player" + e.getMessage());
			e.printStackTrace();
			if (javaTVHandler != null) {
				System.out.println("Player state and target " 
					+ javaTVHandler.getState() + " " + javaTVHandler.getTargetState());
			}
			// Any exception above, including ones thrown by the handler itself, is reported as
			// code 3 if the selection is still current.
			handleSelectionFailedScenario(3);
		}
	}

	/**
	 * Both arbitration failures report code 6, which maps to terminated reason 3.
	 */
	private void processException(Exception e) {
		handleSelectionFailedScenario(6);
		e.printStackTrace();
	}

	/**
	 * Applies the new state only when the selection is final (allBreakPointsCrossed) or the
	 * worker's current locator is still the requested one, so events from a superseded player do
	 * not overwrite the state of a newer request; with A being prefetched and B just requested, a
	 * late event for A leaves PRESENTATION_PENDING in place.
	 */
	private void changeState(int state) {
		synchronized (channelAbortLock) {
			// a destroyed context stays destroyed (the handler's late events may come after destroy())
			if (this.state != STATE_DESTROYED && (allBreakPointsCrossed || (currentlySelectedServiceLocator != null ? currentlySelectedServiceLocator.equals(serviceLocatorToBeSelected) : false))) {
				this.state = state;
			}
		}
	}
	
	/**
	 * Worker loop: under channelAbortLock it waits only when there is no request newer than the
	 * one last taken, then claims serviceLocatorToBeSelected as the current selection, marks the
	 * state pending unless destroyed and resets allBreakPointsCrossed. doSelection runs outside
	 * the lock so select(), stop and getService are not blocked during tuning, and a request
	 * arriving meanwhile is picked up on the next pass without waiting.
	 */
	public void run() {
		while (channelAbortThreadRunningFlag) {
			 synchronized (channelAbortLock) {
			
				if (serviceLocatorToBeSelected == null 
					|| serviceLocatorToBeSelected.equals(currentlySelectedServiceLocator)) {
					// The first pass that reaches the wait releases the constructor; the flag
					// keeps later passes from notifying again.
					if (!isChannelAbortThreadStarted) {
						synchronized(channelAbortThreadStartLock) {
							isChannelAbortThreadStarted = true;
							channelAbortThreadStartLock.notifyAll();
						}
					}
					try {
						channelAbortLock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// After any wake-up the requested locator becomes current, even a null one left by
				// stop or destroy; doSelection then returns at its first check.
				currentlySelectedServiceLocator = serviceLocatorToBeSelected;
				state = (state == STATE_DESTROYED) ? state : STATE_PRESENTATION_PENDING;
				allBreakPointsCrossed = false;
			}
			
			doSelection();
		}
		Trace.debugLog(8, 2, "\n\n Channel Abortthread Exiting \n\n\n");        
	}
	
	/**
	 * Status 8 is treated as signal lost and every other status as signal present. The handler is
	 * told to show or clear its blue screen; with no handler the change is marked missed so the
	 * next presentation event can replay it. AppSignalChangeEvent 8 or 9 then goes to all
	 * registered signal listeners.
	 */
	public void receiveSignalChangeEvent(SignalAvailabilityEvent event) {
		int status = event.getStatus();
		AppSignalChangeEvent appSigChangeEv = null;
		if (status == 8) { // no signal available
		
			if (javaTVHandler != null) {
				javaTVHandler.notifyBlueScreenStatus(true);
				blueScreenEventMissed = false;
			} else {
				System.err.println("JAVATV : : receiveSignalChangeEvent() :Handler is null !!!!!!!!!! ");
				blueScreenEventMissed = true;
			}
			
			appSigChangeEv = new AppSignalChangeEvent(8);
		} else { // signal is available now
			if (javaTVHandler != null) {
				javaTVHandler.notifyBlueScreenStatus(false);
				blueScreenEventMissed = false;
			} else {
				System.err.println("JAVATV : : receiveSignalChangeEvent() :Handler is null !!!!!!!!!! ");
				blueScreenEventMissed = true;
			}
			appSigChangeEv = new AppSignalChangeEvent(9);
		}
		notifyBlueScreenEvents(appSigChangeEv);
			
	}
	
	/**
	 * Each listener gets its own NotifyBlueScreenEventsJob on the shared pool; the list lock is
	 * held only while the jobs are queued.
	 */
	private void notifyBlueScreenEvents(AppSignalChangeEvent sigEv) {
		
		synchronized (blueScreenEventListeners) {
			Iterator iter = blueScreenEventListeners.iterator();
			while (iter.hasNext()) {
				AppSignalChangeEventListener listener =
					(AppSignalChangeEventListener) iter.next();
				NotifyBlueScreenEventsJob job = 
					new NotifyBlueScreenEventsJob(sigEv, listener);
				pool.addToPool(listener, job);
				 
			}
		}
	
	}

	/**
	 * A listener already present is not added twice.
	 */
	public void addAppSignalChangeEventListener(AppSignalChangeEventListener sigChangeListener) {
		synchronized (blueScreenEventListeners) {
			if (!blueScreenEventListeners.contains(sigChangeListener)) {
				blueScreenEventListeners.add(sigChangeListener);
			}
		}
	}
	
	public void removeAppSignalChangeEventListener(AppSignalChangeEventListener sigChangeListener) {
		synchronized (blueScreenEventListeners) {
			blueScreenEventListeners.remove(sigChangeListener);
		}
	}

	/**
	 * Selects service components on the caller's thread, without the worker, holding the object
	 * monitor for the whole call including tuning and the prefetch wait. Every locator must be an
	 * OcapLocator with frequency >= 0, program number > 0 and at least one PID, and must match a
	 * component of the service known to DTVSIDataStore. For the service already presented it
	 * either reports content status again or swaps the handler's source; for another service it
	 * tunes, sets or creates the handler and waits for prefetch.
	 */
	public synchronized void select(final Locator[] locators) throws InvalidLocatorException, 
		InvalidServiceComponentException, SecurityException {
	
		DTVSIDataStore dtvsiDataStore;
		OcapLocator requestedSrvcLoc;
		ServiceDetailsImpl serviceDetails;
				
		SIElementAdapter siElemntAdapter = null;
		OcapLocator currentComponentLocator;

		if (locators == null || locators.length == 0) {
			throw new NullPointerException("service selection is null");
		}   
		
		// checking for destroy state
		if (state == STATE_DESTROYED) {
			throw new IllegalStateException("ServiceContext Destroyed");
		}

		OcapLocator[] ocaplocators = new OcapLocator[locators.length];

		int serviceNumber = -1;
		int serviceType = -1;
		String serviceName = null;

		for (int i = 0; i < locators.length; i++) {
			if ((locators[i] instanceof OcapLocator)) {
				ocaplocators[i] =  (OcapLocator) locators[i];
				if ((ocaplocators[i].getFrequency() < 0)
					|| (ocaplocators[i].getProgramNumber() <= 0)
					|| (ocaplocators[i].getPIDs() == null) || (ocaplocators[i].getPIDs().length == 0)) {
					throw new InvalidLocatorException(locators[i], 
						"Locator doesnot refer to a " + "selectable component ");
				}
			} else {
				throw new InvalidLocatorException(locators[i], 
					"Locator doesnot refer to a " + "selectable component ");
			}
		}
		// loop end
		dtvsiDataStore = DTVSIDataStore.getInstance();
		try {
			// Built from the first locator's frequency and program number alone, so every locator
			// is checked against that one service.
			requestedSrvcLoc = new OcapLocator(ocaplocators[0].getFrequency(), ocaplocators[0].getProgramNumber(), -1);
		} catch (org.davic.net.InvalidLocatorException e) {
			throw new InvalidLocatorException(ocaplocators[0],
				"Locator doesnot refer to a " + "selectable component ");
		}
		serviceDetails = dtvsiDataStore.getServiceDetails(requestedSrvcLoc);

		if (serviceDetails != null) {
			ArrayList serviceComponentsList = serviceDetails.getServiceComponents();

			int j = 0;
			int k = 0;

			// This variable is used to check whether requested OOB PMT
			// pid's are part of the current service received from
			// network.
			boolean validFlag = false;

			if (serviceComponentsList != null &&
				serviceComponentsList.size() != 0) {
				// Each requested locator needs a component with equal frequency, program number
				// and first PID; only the first PID on each side is compared, and the first
				// unmatched locator ends the call with InvalidServiceComponentException.
				for (j = 0; j < ocaplocators.length; j++) {
					validFlag = false;
					for (k = 0; k < serviceComponentsList.size(); k++) {
						siElemntAdapter = (ServiceComponentImpl) serviceComponentsList.get(k);
						if (siElemntAdapter != null) {
							currentComponentLocator = 
								(OcapLocator) siElemntAdapter.getLocator();
							if (currentComponentLocator != null
								&& ocaplocators[j].getFrequency() == currentComponentLocator.getFrequency()
								&& ocaplocators[j].getProgramNumber() == currentComponentLocator.getProgramNumber()
								&& (ocaplocators[j].getPIDs())[0] == (currentComponentLocator.getPIDs())[0]) {
								validFlag = true;
								break;
							}
						}
					}//End inner for
					if (!validFlag) {
						throw new InvalidServiceComponentException(ocaplocators[j]);
					}
				} //End for

				// Collects the first PID of each locator in order; locators whose first PIDs are
				// 49 and 52 give {49, 52} for the combined locator.
				int[] pidArr = new int[ocaplocators.length];
				Arrays.fill(pidArr, (int) -1);
				for (int count = 0; count < ocaplocators.length; count++) {
					pidArr[count] = ((ocaplocators[count]).getPIDs())[0];
				}

				OcapLocator newLocator = null;
				try {
					// Combined locator for the handler: frequency and program number of the first
					// locator, the collected PIDs, service number and type -1 and a null name.
					newLocator = new OcapLocator(
					ocaplocators[0].getFrequency(), ocaplocators[0].getProgramNumber(), serviceNumber, pidArr, serviceType, serviceName);
				} catch (org.davic.net.InvalidLocatorException e) {
					e.printStackTrace();
				}
				
				//Check if the selection request has come for the same existing service
				if (requestedSrvcLoc.equals(serviceLocator)) {
					Locator currentLocators[] = (Locator[])
						javaTVHandler.getServiceContentLocators();
								
					if (compareCurrentAndNewLocators(currentLocators, 
						ocaplocators)) {

						// Check the presence of NI				
						NetworkInterfaceImpl networkInterface = 
							(NetworkInterfaceImpl) tuningObj.getNetworkInterface();
						// A missing interface is treated like a lost signal: stop,
						// SelectionFailedEvent 5, PresentationTerminatedEvent 2.
						if (networkInterface == null || !networkInterface.isSignalAvailable()) {
							if (javaTVHandler != null) {
								javaTVHandler.stop();
							}
							
							notifyListeners(new SelectionFailedEvent(this, 5));
							
							notifyListeners(new PresentationTerminatedEvent(this, 2));
							changeState(STATE_NOT_PRESENTING);
							serviceLocator = null;
							
						} else {
							if (javaTVHandler != null) {
								if (javaTVHandler.isCurrentProgramBlocked()) {
								notifyListeners(new AlternateErrorEvent(this, 
									AlternateErrorEvent.RATING_PROBLEM));
								} else {
									notifyListeners(new NormalContentEvent(this));
								}
							}
						}
						return;
					} else {

					try {
							datasource = Manager.createDataSource( new MediaLocator(newLocator.toString()));
							javaTVHandler.setSource(datasource);
							return;
						} catch (Exception e) {
							// Error condition...trigger a selection failed and a presentation terminated event
							Trace.debugLog(8, 3, "JAVATV: ServiceContextImpl:select:Exception while "
								+ "initilazing/setting Player" + e.getMessage());
							e.printStackTrace();
							if (javaTVHandler != null) {
								javaTVHandler.stop();
							}
							notifyListeners(new SelectionFailedEvent(this, 3));
								
							notifyListeners(new PresentationTerminatedEvent(this, 255));
							changeState(STATE_NOT_PRESENTING);
							serviceLocator = null;
							return;
						}
					}
					
				} else {
					//New Selection, Set the service locator and state to Presentation pending
					serviceLocator = requestedSrvcLoc;
				
					// Set first so changeState accepts PRESENTATION_PENDING even when the worker's
					// current and requested locators differ.
					allBreakPointsCrossed = true;
					changeState(STATE_PRESENTATION_PENDING);
				}
				// Try to set the player to use the new source
				// Else a Selection Failed Event & Presentation Terminated Event
				InterfaceManager arbitrator = InterfaceManager.getInstance();
				NetworkInterfaceToPlay nitoPlay = null;
				try {
					nitoPlay = arbitrator.getNetworkInterfaceToPlay(requestedSrvcLoc);
					tuningSuccess = false;
					if (nitoPlay == null || nitoPlay.getNI() == null) {
						throw new NoFreeInterfaceException();
					}

					// Unlike doSelection, when no retune is needed the signal is not checked and
					// tuning counts as successful.
					if (nitoPlay.isTuningNeeded()) {
						tuningSuccess = tuningObj.tune(serviceLocator, nitoPlay.getNI());
					} else {
						tuningSuccess = true;
					}
				} catch (InvalidLocatorException ile) {
					// Tuning failure
					processException(ile);
					return;
				} catch (NoFreeInterfaceException nfe) {
					processException(nfe);
					return;
				}

				if (!tuningSuccess) {
					Trace.debugLog(8, 2, "JAVATV: ServiceContextImpl :select() Tuning Failed");
					notifyListeners(new SelectionFailedEvent(this, 5));

					notifyListeners(new PresentationTerminatedEvent(this, 2));
					changeState(STATE_NOT_PRESENTING);
					serviceLocator = null;
					return;
				}
				
				// Same prefetch handshake as doSelection with the 4000 ms limit; a failed or
				// timed-out prefetch throws IOException into the catch below, which reports
				// SelectionFailedEvent 3 and PresentationTerminatedEvent 255.
				try {
					if (javaTVHandler != null) {
						datasource = Manager.createDataSource( 
							new MediaLocator(newLocator.toString()));

						javaTVHandler.setSource(datasource);
						prefetchEventReceivedStatus = PREFETCH_DEFAULT_STATUS;
						javaTVHandler.prefetch();
					
						synchronized(prefetchEventLock) {
							if (prefetchEventReceivedStatus == PREFETCH_DEFAULT_STATUS) {
								prefetchEventLock.wait(PREFETCH_TIME_OUT);
							}
						}
						
						if (prefetchEventReceivedStatus == PREFETCH_SUCCESS) {
							javaTVHandler.start();
						} else {
							throw new IOException("NO PMT Received ||  Prefetch Failure");
						}	
					} else {
						javaTVHandler = new JavaTVHandler(newLocator);
						serviceHandlers[0] = javaTVHandler;
						javaTVHandler.addControllerListener(this);
						prefetchEventReceivedStatus = PREFETCH_DEFAULT_STATUS;
						javaTVHandler.prefetch();
						synchronized(prefetchEventLock) {
							if (prefetchEventReceivedStatus == PREFETCH_DEFAULT_STATUS) {
								prefetchEventLock.wait(PREFETCH_TIME_OUT);
							}
						}
						
						if (prefetchEventReceivedStatus == PREFETCH_SUCCESS) {
							javaTVHandler.start();
						} else {	
							throw new IOException("NO PMT Received || Prefetch Failure");
						}
					}
				} catch (Exception e) {
						// Error condition...trigger a selection failed and a presentation terminated event
						Trace.debugLog(8, 3, "JAVATV: ServiceContextImpl:select:Exception while "
							+ "initilazing/setting Player" + e.getMessage());
						e.printStackTrace();
				
						if (javaTVHandler != null) {
							javaTVHandler.stop();
						}
						
						notifyListeners(new SelectionFailedEvent(this, 3));
						
						notifyListeners(new PresentationTerminatedEvent(this, 255));
						changeState(STATE_NOT_PRESENTING);
						serviceLocator = null;
				}
			} else {
				throw new InvalidServiceComponentException(ocaplocators[0],
					"Service unknown to the System");
			}
		} else {
			throw new InvalidServiceComponentException(ocaplocators[0],
				"Service unknown to the System");
		}

	}

	/**
	 * True only when every new locator's first PID equals the first PID of some current locator;
	 * the outer loop stops at the first miss. With current first PIDs {49, 52}, new {52} gives
	 * true and new {52, 60} gives false at 60; an empty current array gives false, as does an
	 * empty new array, since matched starts false.
	 */
	private boolean compareCurrentAndNewLocators(Locator[] locators,
		OcapLocator[] newLocators) {
		boolean matched = false;
		OcapLocator ocaplocator = null;

		for (int i = 0; i < newLocators.length; i++) {
			matched = false;
			for (int count = 0; count < locators.length; count++) {
				ocaplocator = (OcapLocator)locators[count];
				if ((newLocators[i].getPIDs())[0] == (ocaplocator.getPIDs())[0]) {
					matched = true;
					break;
				}
			}
			if (matched == false) {
				break;
			}
		}
		return matched;
	}

	
	 // -1 while no network interface is tuned, as the network interface answers when it cannot tell
	 public  int getBitErrorRate() { 
	 	NetworkInterfaceImpl networkInterface = (NetworkInterfaceImpl)tuningObj.getNetworkInterface();
	 	return (networkInterface == null) ? -1 : networkInterface.getBER();
	 }
	
	 /**
	  * Like getBitErrorRate, -1 without a tuned interface, otherwise the interface's own value.
	  */
	 public  int getSignalModulation() {
	 	NetworkInterfaceImpl networkInterface = (NetworkInterfaceImpl)tuningObj.getNetworkInterface();
	 	return (networkInterface == null) ? -1 : networkInterface.getSignalModulation();
	 }
	 
	 /**
	  * Same -1 rule as the other signal getters.
	  */
	 public  int getSignalQuality() {
	 	NetworkInterfaceImpl networkInterface = (NetworkInterfaceImpl)tuningObj.getNetworkInterface();
	 	return (networkInterface == null) ? -1 : networkInterface.getSignalQuality();
  	}
}

/*
 * Takes remote-control key events from a native receiver on a background thread that starts when
 * the eager singleton is built. It folds a modifier offset out of the key code, lets
 * StandbyManager consume the key first, and passes the rest to processEvent. processEvent routes
 * in a fixed order: an ad-companion gate, then the filter repository (skipped for mandatory keys),
 * then the exclusive AWT repository of the focused scene's application, then exclusive user-event
 * repositories, then AWT posting to an interested HScene together with shared repositories.
 * User-event listeners are called on a ThreadPool, while AWT events go onto the system event
 * queue. Repository lists, listener lists, appIDVector and eventFilter come from the EventManager
 * superclass and are read by shared index.
 */
package com.fenrovex.ocap.event;

import com.fenrovex.applicationmanager.AdCompanionStateManager;
import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.eejni.common.events.IREvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;
import com.fenrovex.standby.StandbyManager;
import com.fenrovex.util.event.RCEventListener;
import com.fenrovex.util.threadpool.ThreadPool;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Toolkit;

import org.dvb.application.AppID;
import org.dvb.event.UserEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.event.HEventGroup;
import org.selvalix.event.EventManager;
import org.selvalix.event.UserEventAction;
import org.selvalix.ui.event.OCRcEvent;

public class EventManagerImpl extends EventManager implements RCEventListener {

	/**
	 * Assigned by the constructor; holding it keeps a reference to the running scanner thread.
	 */
	private static EventPoolScanner eventScannerInstance = null;
	
	/**
	 * Listener callbacks run on this pool so a slow listener does not stall the scanner loop.
	 */
	private static ThreadPool pool = ThreadPool.getIrInstance();
	
	/**
	 * Building this instance during class initialisation also starts the scanner thread, so key
	 * routing begins as soon as the class loads.
	 */
	private static EventManagerImpl eventManager = new EventManagerImpl();
	
	/**
	 * Only gates console traces in the ad-companion branch of processEvent.
	 */
	private boolean enableDebug = false;
	
	private EventManagerImpl() {
		eventScannerInstance = new EventPoolScanner(this);
	}
	
	/**
	 * Returns the same eagerly built instance on every call and never creates another.
	 */
	public static EventManagerImpl createInstance() {
		return eventManager;
	}
	
	public void notifyRCEvent(IREvent event) {
	}
	
	/*
	 * Dispatch the User Event
	 */
	private void dispatchUserEvent(UserEventListener li, UserEvent evt) {
		int scene = -1;
		Runnable runnable = new DispatcherThread(li, evt);
		// The listener is passed with the task, and the shown code does not show how the pool uses
		// it.
		pool.addToPool(li, runnable);
	}

	/**
	 * Wraps one listener call so it can run as a pool task.
	 */
	private class DispatcherThread implements Runnable {
		private UserEvent event;

		private UserEventListener listener;

		DispatcherThread(UserEventListener li, UserEvent evt) {
			this.listener = li;
			this.event = evt;
		}

		public void run() {
			// Sets the pool thread's context class loader to the listener's loader, so lookups
			// made inside the callback resolve against the listener's own classes.
			Thread.currentThread().setContextClassLoader(
					(listener.getClass()).getClassLoader());
			listener.userEventReceived(event);
		}
	}

	/**
	 * Loops forever on one thread, turning native key events into calls to processEvent on the
	 * owning manager.
	 */
	private static class EventPoolScanner extends Thread {
		private final EventManagerImpl manager;
		/**
		 * Starts the thread that receives the remote control events.
		 */
		public EventPoolScanner(final EventManagerImpl managerSelf) {
			// Keep a reference to the owning manager
			manager = managerSelf;
			// The thread starts inside the constructor, so it runs before the manager constructor
			// returns.
			start();
		}

		public void run() {
			IfInit ifInitObj = new IfInit();
			IREvent event = null;

			while (true) {
				// A null result is skipped and the loop simply asks again.
				event = (IREvent) (Object) ifInitObj.irEventRecv();
				if (event != null && null != event) {
					int keyCode = event.getKeyCode();
					int modifiers = 0; 
					// Codes above 1000 carry a modifier flag
					if (keyCode > 1000)
					{
						// A code above 1000 carries a modifier. For example, 1038 becomes code 38
						// with modifiers 1, while exactly 1000 stays unchanged with modifiers 0.
						keyCode -= 1000;
						modifiers = 1;
					}
					
					int type = 0;
					// Key type 1 is a press, and every other value is treated as a release.
					if (event.getKeyType() == 1) {
						type = UserEvent.KEY_PRESSED;
					} else {
						type = UserEvent.KEY_RELEASED;
					}
					
					// StandbyManager sees the key first, and a true result means it consumed the
					// key, so no application receives it.
					if (!StandbyManager.getInstance().notifyKeyEvent(keyCode,
							type))
						manager.processEvent(keyCode, type, modifiers);
					event = null;
				}
			}
		}

	}
	/*
	 * doChecking for exclusive user event
	 */
	private boolean checkForExclusiveUserEvent(final int keyCode,
			final int type, final int modifiers) {
		// Matches on key code only, ignoring the press or release type. A match whose listener
		// slot is null still sets dispatched to true, and the method keeps scanning the later
		// repositories.
		boolean dispatched = false;
		try {
			for (int scanUserEventRepository = 0; scanUserEventRepository < exclusiveRepositoryList
					.size(); scanUserEventRepository++) {
				UserEvent[] userevent = ((UserEventRepository) exclusiveRepositoryList
						.get(scanUserEventRepository)).getUserEvent();
				for (int scanUserEvent = 0; scanUserEvent < userevent.length; scanUserEvent++) {
					if (keyCode == userevent[scanUserEvent].getCode()) {
						dispatched = true;
						UserEventListener eventListener = (UserEventListener) exclusiveEventListeners
								.get(scanUserEventRepository);
						if (null != eventListener) {
							UserEvent eventToDispatch = new UserEvent(this,
									UserEvent.UEF_KEY_EVENT, type, keyCode,
									modifiers, System.currentTimeMillis());

							dispatchUserEvent(eventListener, eventToDispatch);
							// Stops at the first matching repository with a listener, so only one
							// exclusive listener receives each key.
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		// Also reached after a swallowed exception, returning whatever had been found before the
		// failure.
		return dispatched;
	}

	/*
	 * doChecking for Exclusive AWT Event
	 */
	private boolean checkForExclusiveAWTEvent(final int keyCode,
			final int type, final int modifiers, Component curr_focus,
			HScene scene) {
		try {
			AppID appID = getAppIDForExclusiveAWT(scene);

			if (appID != null) {
				// appIDVector may hold one application several times, and each index selects an
				// AWT repository. For example, with entries [A, B, A], the loop checks index 0,
				// then indexOf(A, 1) gives 2, then indexOf(A, 3) gives -1 and the loop ends.
				int apppingAppIDtoDispatcher = appIDVector.indexOf(appID);
				UserEvent[] userevent;
				while (apppingAppIDtoDispatcher != -1) {
					userevent = ((UserEventRepository) awtRepositoryList
							.get(apppingAppIDtoDispatcher)).getUserEvent();
					for (int iterateUserEvent = 0; iterateUserEvent < userevent.length; iterateUserEvent++) {
						if (keyCode == userevent[iterateUserEvent].getCode()) 
						{
								// Posting to the system queue means the focused component gets the
								// event later, on the AWT event thread, rather than inside this
								// call.
								Toolkit
										.getDefaultToolkit()
										.getSystemEventQueue()
										.postEvent(
												getEventToDispatch(
														curr_focus,
														keyCode,
														type,
														modifiers,
														getKeyChar(keyCode)));
								return true;
						}
					}
					apppingAppIDtoDispatcher = appIDVector.indexOf(appID,
							++apppingAppIDtoDispatcher);
				}
			}

		} catch (Exception e) {

		}
		return false;
	}

	
	/**
	 * processEvent
	 * 
	 * @param keyCode -
	 *            The keycode of the remote control.
	 * @param type -
	 *            The keypress type (KEY_PRESSED or KEY_RELEASED).
	 * @param modifiers -
	 *            The modifiers pressed along with the key.
	 */
	private void processEvent(final int keyCode, final int type,
			final int modifiers) {
		boolean isFilterPresent = false;

		// While the ad companion is displaying, every code except 403 and 404 is dropped here
		// before any routing.
		if (AdCompanionStateManager.getInstance().isAdCompDisplaying()) {

			if (keyCode != 403 && keyCode != 404) {
				// Consuming the Events.
				if (enableDebug)
					System.out
							.println("Consuming all keys except red and green");
				return;

			}
			if (enableDebug)
				System.out.println("Processing Red and Green keys");
		}

		try {
			// Mandatory keys are the digit, arrow, enter and page keys
			boolean mandatoryKeyCodes = checkForMandatoryCodes(keyCode, type);
			final UserEvent[] eventList = getFilteredEventRepositoryUserEvents();
			int evntLen = 0;
			
			if (null != eventList)
				evntLen = eventList.length;

			// Without events in the filter repository, filter is not called at all.
			if (!mandatoryKeyCodes && evntLen != 0) {
				isFilterPresent = filter(keyCode, type, modifiers);
			}

			boolean isDispatchedUserEvent = false;
			final Component curr_focus = HSceneFactory.getInstance()
					.getFocusOwner();
			// This is null when nothing has focus or the focused component is not inside an
			// HScene, which also skips the exclusive AWT check.
			HScene parentHScene = (HScene) getParentHScene(curr_focus);

			// A key taken by the filter goes to no other route.
			if (!isFilterPresent) {
				
				if(null != parentHScene)
				{
					isDispatchedUserEvent = checkForExclusiveAWTEvent(keyCode,
							type, modifiers, curr_focus, parentHScene);
				}
								
				if (!isDispatchedUserEvent) {
					isDispatchedUserEvent = checkForExclusiveUserEvent(keyCode,
							type, modifiers);
				}

				if (!isDispatchedUserEvent) {

					// AWT posting and shared dispatch are not alternatives: a key can reach the
					// scene and the shared listeners at once.
					if (null != parentHScene
							&& checkHSceneISInterested(parentHScene, keyCode)) {
						Toolkit.getDefaultToolkit().getSystemEventQueue()
								.postEvent(
										getEventToDispatch(curr_focus, keyCode,
												type, modifiers,
												getKeyChar(keyCode)));

					}

					// Runs whether or not a scene was interested in the key.
					checkForSharedUserEvent(keyCode, type, modifiers);
				}
			}
		}

		catch (IllegalArgumentException e) {
		}

		catch (Exception inv) {
		}

	}
	/**
	 * Builds the remote control event posted to the focused component.
	 */
	private AWTEvent getEventToDispatch(final Component focused_component,
			final int keyCode, final int type, final int modifiers,
			final char keyChar) {

		
		// The press or release type becomes the AWT event id of the OCRcEvent, and its source is
		// the focused component.
		return new OCRcEvent(focused_component, type, System
				.currentTimeMillis(), modifiers, keyCode, keyChar);
		
	}
	
	private Component getParentHScene(Component focused_component) {
		Component focused_tempcomponent = focused_component;
		
			// Walks up the parent chain and returns null when it reaches the top without meeting
			// an HScene.
			while (!(focused_tempcomponent instanceof HScene)
					&& focused_tempcomponent != null) {
				focused_tempcomponent = focused_tempcomponent.getParent();
			}
		return focused_tempcomponent;
	}

	private AppID getAppIDForExclusiveAWT(HScene scene) {
		AppID currentapp_id = null;
		if (scene != null) {
			ApplicationDetails appDetails = null;
			ApplicationsData dataInstance = ApplicationsData.getInstance();
			if (null != dataInstance) {
				// The scene is the lookup key, so a scene with no registered application yields a
				// null AppID, and the exclusive AWT check then does nothing.
				appDetails = dataInstance.getAppDetails(scene);

				if (null != appDetails) {
					currentapp_id = appDetails.getAppID();

				}
			}
		}
		return currentapp_id;
	}

	/**
	 * Only codes listed in the scene's HEventGroup are posted to it.
	 */
	private boolean checkHSceneISInterested(HScene h_scene, final int key_code) {
		if (null != h_scene) {
			HEventGroup temp = h_scene.getKeyEvents();
			int[] temp_keycode_list = temp.getKeyEvents();
			for (int i = 0; i < temp_keycode_list.length; i++) {
				if (temp_keycode_list[i] == key_code)
					return true;
			}
		}
		return false;
	}

	private char getKeyChar(int keyCode) {
		// Maps codes 48 to 57 onto the digit characters, so 53 gives '5'. Every other code gives
		// '?'.
		final char chars[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
		if ((keyCode > 47) && (keyCode < 58))
			return chars[keyCode - 48];
		else 
			return '?';
	}

	/*
	 * Shared Repositories can get Events
	 */
	private void checkForSharedUserEvent(final int keyCode, final int type,
			final int modifiers) {
		// Unlike the exclusive check, this matches both code and type and never stops early, so
		// every matching shared listener gets its own UserEvent.
		for (int sharedRepository = 0; sharedRepository < sharedRepositoryList
				.size(); sharedRepository++) {
			UserEvent[] event = ((UserEventRepository) sharedRepositoryList
					.get(sharedRepository)).getUserEvent();
			for (int scanUserEvent = 0; scanUserEvent < event.length; scanUserEvent++) {
				if (keyCode == event[scanUserEvent].getCode()
						&& type == event[scanUserEvent].getType()) {
					UserEventListener eventListener = (UserEventListener) sharedEventListeners
							.get(sharedRepository);
					if (null != eventListener) {
						UserEvent eventToDispatch = new UserEvent(this,
								UserEvent.UEF_KEY_EVENT, type, keyCode,
								modifiers, System.currentTimeMillis());
						dispatchUserEvent(eventListener, eventToDispatch);
					}
				}
			}
		}
	}

	private UserEvent[] getFilteredEventRepositoryUserEvents() {
		// Returns the superclass filter repository's events, and processEvent treats a null or
		// empty array as no filter.
		return filteredEventRepository.getUserEvent();
	}

	/*
	 * doChecking neccessary to filter the Events
	 */
	private boolean filter(int keyCode, int type, int modifiers) {
		boolean isEventFiltered = false;
		UserEvent[] event = filteredEventRepository.getUserEvent();
		// For each repository event matching both code and type, it asks eventFilter which
		// applications should receive the key. Each returned AppID found in appIDVector selects,
		// by its first index, a listener in exclusiveEventListeners. Every selected application is
		// given the same UserEvent object.
		for (int scanUserEvent = 0; scanUserEvent < event.length; scanUserEvent++) {
			if (event[scanUserEvent].getCode() == keyCode
					&& event[scanUserEvent].getType() == type) {
				UserEvent userEvent = new UserEvent(this, UserEvent.UEF_KEY_EVENT,
						type, keyCode, modifiers, System.currentTimeMillis());
				UserEventAction event_action = eventFilter
						.filterUserEvent(userEvent);

				if (event_action != null) {
					event_action.getEvent();
					AppID[] app_ids = event_action.getAppIDs();
					if (null != app_ids) {
						for (int listIterator = 0; listIterator < app_ids.length; listIterator++) {
							if (appIDVector.contains(app_ids[listIterator])) {
								int onAppToDispatch = appIDVector.indexOf(app_ids[listIterator]);
								
								UserEventListener eventListener = (UserEventListener) exclusiveEventListeners
										.get(onAppToDispatch);
								
								if (null != eventListener) {
									dispatchUserEvent(eventListener, userEvent);
									isEventFiltered = true;
								}
							}
						}
					}
				}
			}
		}
		return isEventFiltered;
	}

	/*
	 * doChecking for the MandatoryCodes
	 */
	private boolean checkForMandatoryCodes(int keyCode, int type) {
		// The type argument is ignored, and exactly 17 codes return true: 48 to 57, 37 to 40, 10,
		// 33 and 34.
		switch (keyCode) {
		case 48:
		case 49:
		case 50:
		case 51:
		case 52:
		case 53:
		case 54:
		case 55:
		case 56:
		case 57:
		case 38:
		case 40:
		case 37:
		case 39:
		case 10:
		case 33:
		case 34:
			return true;
		}
		return false;
	}
}

/*
 * Drives the life cycle of Xlets listed in the application database: it loads each Xlet class
 * through its own class loader, gives it a context, and moves it through the XletState values.
 * Manufacturer and extern applications are initialised on the caller's thread, and their later
 * changes go to MFRScenarioManager. Every other application gets an XletStateHandler thread, kept
 * in queueHolder, that runs posted requests. The order is load, then init, then start, pause or
 * destroy; newDBReceived and AppsDBStateChanged run it for control codes 1 and 2. Listeners in the
 * shared listenerList hear of each change.
 */
package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.AppsDBStateChangeListener;
import com.fenrovex.standby.StandbyManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletStateChangeException;

import org.dvb.application.AppID;
import org.selvalix.application.AppManagerProxy;

/**
 * Application Manager keeps account of all the applications and how they
 * react to the life cycle events.
 */ 

public final class XletManager implements AppsDBStateChangeListener{

	// =============================================================================================
	// PRIVATE DATA MEMBER
	// =============================================================================================
	/**
	 * Table for holding XletStateQueue's for every Application
	 */
	protected static Hashtable queueHolder = new Hashtable();

	/**
	 * A singleton instance of XletManager
	 */
	private static XletManager manager = new XletManager();

	/**
	 * Used to hold on to all the registered listener till the application
	 * persists
	 */
	protected static ArrayList listenerList = new ArrayList();

	/**
	 * Used for getting details of application
	 */
	private static ApplicationsData database = ApplicationsData.getInstance();

	/**
	 * Used to find if jar file is loaded
	 */
	private boolean isLoaded = false;

	/**
	 * An array of all manufacturer specific application id's
	 */

	private AppID mfrAppIdList[] =  null ;

	/**
	 * Table holding scenarios for every manufacturer application
	 */
	private Hashtable mfrScenarios = null;

	/**
	 * Created by initManager, so it stays null until that call.
	 */
	public static MFRStateHandler mfrStateQueue = null;

	/**
	 * Paths of jar files already read by JarFileLoader, so that a later load of the same jar
	 * builds a new class loader without reading the file again.
	 */
	private Vector loadedJars = new Vector();

	// ==================================================================================================
	// PRIVATE CONSTRUCTOR - Creates a instance of XletManager
	// ==================================================================================================
	private XletManager() {
	}

	// =================================================================================================
	// PROTECTED METHODS
	// =================================================================================================
	protected void populateAppIDList(AppID mfrAppIdList[]) {
		// The array is stored by reference; until this is called, isManufacturerApp answers false
		// for every AID.
		this.mfrAppIdList = mfrAppIdList;
	}
	protected void populateScenarioList(Hashtable scenarios) {
		this.mfrScenarios = scenarios;
	}
	protected AppID[] getAppIDList() {
		return mfrAppIdList;
	}
	protected Hashtable getScenarioList() {
		return mfrScenarios;
	}
	/**
	 * The instance is created when the class is loaded, so the null branch only runs if the field
	 * has been cleared.
	 */
	public static synchronized XletManager getInstance() {
		if (manager == null) {
			manager = new XletManager();
		}
		return manager;
	}

	/**
	 * Must run before the database reports applications: the registration is what routes
	 * newDBReceived and AppsDBStateChanged to this manager.
	 */
	void initManager() {
		database.addAppDBStateChangeListener(this);
		mfrStateQueue = new MFRStateHandler();
	}

	/**
	 * Returns false when the AppID is unknown, has no path, or the Xlet cannot be created; on
	 * success the new class loader is stored in the details for init and the handler thread.
	 */
	public boolean load(AppID id) {

		ApplicationDetails appDetails;
		appDetails = database.getAppDetails(id);
		if (appDetails == null) {
			return false;
		}

		String path;
		path = appDetails.getPath();
		if (path == null) {
			return false;
		}
		// A path such as "/apps/tv/app.jar" goes to the jar route; any other path is handed to
		// XletClassLoader as it is.
		if (path.endsWith(".jar")) {
			JarClassLoader jarLoader = createJarXlet(appDetails);
			if (jarLoader == null) {
				return false;
			} else {
				appDetails.setXletClassLoader(jarLoader);
			}
		} else {
			XletClassLoader loader = createXlet(appDetails);
			if (loader == null) {
				return false;
			} else {
				appDetails.setXletClassLoader(loader);
			}
		}
		return true;
	}

	/**
	 * Must follow a successful load, since the context is built from the class loader stored by
	 * load.
	 */
	public boolean init(AppID id) {

		ApplicationDetails appDetails = database.getAppDetails(id);
		if (appDetails == null) {
			return false;
		}

		XletContextImpl context = new XletContextImpl(appDetails.getAppName(), id, null,
				appDetails.getXletClassLoader());

		appDetails.setXletContext(context);

		// Manufacturer and extern Xlets are initialised synchronously here and marked PAUSED at
		// once; a thrown XletStateChangeException leaves the state unchanged and returns false.
		if (isManufacturerApp(id.getAID()) || ExternAppManager.getInstance().isExternApp(id)) {
			Xlet xlet = appDetails.getXlet();

			if (xlet == null) {
				return false;
			}

			try {
				// The context loader is not restored in this method; newDBReceived resets it after
				// each application it processes.
				Thread.currentThread().setContextClassLoader(
						appDetails.getXletClassLoader());
				xlet.initXlet(context);
				appDetails.setXletState(XletState.PAUSED);
			} catch (XletStateChangeException xce) {
				xce.printStackTrace();
				return false;
			}

		} else {

			// The handler thread runs initXlet and sets PAUSED later, so a true result here only
			// means the request was queued; with no handler nothing is queued and true is still
			// returned.
			XletStateHandler handler = (XletStateHandler) queueHolder.get(id);
			if (handler != null) {
				handler.postRequest(XletState.LOADED, context);
			}

		}

		return true;
	}

	/**
	 * Used to start an application
	 */
	public synchronized void start(AppID id) {

		// the monitor application's filter decides first
		if (!AppManagerProxy.getInstance().new MonitorAppNotifier().accept(id)) {
			// A rejected request leaves the application in its current state and nothing is
			// queued.
			System.out.println("THE REQUESTING APPLICATION " + id.getAID() + " IS NOT ACCEPTED BY THE MONITOR APPLICATION'S FILTER");
			return;
		}
		changeState(id, XletState.ACTIVE);

	}

	/**
	 * Used to pause an application
	 */
	public void pause(AppID id) {

		changeState(id, XletState.PAUSED);
	}

	/**
	 * Used to destroy an application
	 */
	public void destroy(AppID id) {

		changeState(id, XletState.DESTROYED);
	}

	/**
	 * Unknown AppIDs are ignored without error.
	 */
	public void setApplicationPriority(AppID id, int level) {
		ApplicationDetails app = database.getAppDetails(id);
		if (app != null) {
			app.setAppPriority(level);
		}
	}

	// =========================================================================================================
	// PUBLIC METHOD - isManufacturerApp - returns true if the applications is
	// manufacturer Specific
	// =========================================================================================================

	public boolean isManufacturerApp(int targetAID) {
		// A linear scan by AID, so two AppIDs with the same AID but different organisation IDs
		// both count as manufacturer applications.
		if (null == mfrAppIdList) {
			return false;
		}
		for (int i = 0; i < mfrAppIdList.length; i++) {
			if (mfrAppIdList[i].getAID() == targetAID) {
				return true;
			}
		}
		return false;
	}

	// =========================================================================================================
	// PUBLIC METHOD - addXletStateChangeListener - used to add the
	// xletstateChangeListener
	// =========================================================================================================
	/**
	 * Uses to add the xletstateChangeListener
	 */
	public static synchronized void addXletStateChangeListener(
			XletStateChangeListener stateChangeListener, AppID id) {
		synchronized (listenerList) {
			// Duplicates are kept, so a listener added twice for the same AppID is called twice
			// per change.
			listenerList.add(new XletStateChangeRequestor(id, stateChangeListener));
		}
	}

	// =========================================================================================================
	// PUBLIC METHOD - removeXletStateChangeListener - used to remove the
	// stateChangeListener
	// =========================================================================================================

	/**
	 * Used to remove the xletstateChangeListener
	 */
	public static synchronized void removeXletStateChangeListener(
			XletStateChangeListener listener) {
		// Removes every entry holding this listener, compared by identity, across all AppIDs.
		synchronized (listenerList) {
			Iterator it = listenerList.iterator();
			while (it.hasNext()) {
				XletStateChangeRequestor requestor = (XletStateChangeRequestor)it.next();
				if (requestor.getListener() == listener) {
					it.remove();
				}
			}
		}
	}

	public void notifyStateChange(int changeCode, XletState oldState, XletState newState) {
	}

	// =========================================================================================================
	// PRIVATE METHOD - changeState - used to delegate the stateChange method to
	// xletStateQueue
	// =========================================================================================================
	/**
	 * Used internally to change the state of an application. Different state
	 * are: XletState.UNLOADED, XletState.LOADED XletState.PAUSED XletState.ACTIVE
	 * XletState.DESTROYED
	 */
	private synchronized void changeState(AppID id, int state) {
		// changeState passes true to resolveState, while setState passes false for the same kinds
		// of application.
		if (isManufacturerApp(id.getAID()) || ExternAppManager.getInstance().isExternApp(id)) {
			MFRScenarioManager.resolveState(id, state, true);
		} else {
			XletStateHandler handler = (XletStateHandler)queueHolder.get(id);
			// postRequest(int) queues the request only if it differs from the state stored in the
			// database, so asking an ACTIVE Xlet to go ACTIVE again does nothing.
			if ( null !=  handler ) {
				handler.postRequest(state);
			}
		}

	}

	/**
	 * Creates the Xlet applications and adds them to the queue
	 */
	private XletClassLoader createXlet(ApplicationDetails details) {
		if (details == null) {
			return null;
		}

		String className = details.getPath();
		if (className == null) {
			return null;
		}
		// The path is passed as the loader's location and the application name is the class loaded
		// from it.
		XletClassLoader laloader = new XletClassLoader(className);

		Class cls;
		try {
			cls = laloader.loadClass(details.getAppName(), true);

			// The Xlet's own loader is the context loader while its constructor runs, then the
			// caller's loader is put back.
			ClassLoader orgLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(laloader);
			Xlet xlet = (Xlet) cls.newInstance();
			Thread.currentThread().setContextClassLoader(orgLoader);

			if (!(xlet instanceof Xlet)) {
				return null;
			}
			details.setXlet(xlet);

			AppID id = details.getAppID();
			// Only ordinary applications get a handler thread; its ThreadGroup is named after the
			// application and nests under the caller's group.
			if (isManufacturerApp(id.getAID()) || ExternAppManager.getInstance().isExternApp(id)) {

			} else {
				ThreadGroup tg = new ThreadGroup(Thread.currentThread()
						.getThreadGroup(), details.getAppName());
				XletStateHandler handler = new XletStateHandler(tg, xlet);
				queueHolder.put(details.getAppID(), handler);
			}

			details.setXletState(XletState.UNLOADED);
			// The -1 tells listeners there was no earlier state.
			notifyListener(details.getAppID(), -1, XletState.UNLOADED);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
		return laloader;
	}

	/**
	 * Creates the Xlet applications and adds them to the queue
	 */
	private JarClassLoader createJarXlet(ApplicationDetails details) {
		JarClassLoader loader = null;
		try {
			if (details == null) {
				return null;
			}
			String className = details.getPath();

			if (className == null) {
				return null;
			}

			// Reset on each call so a value from a previous application does not carry over.
			isLoaded = false;

			/* So that the same jar file doesnt get loaded twice */
			if (!loadedJars.contains(className)) { // First time
				// reading the Jar file
				isLoaded = JarFileLoader.getInstance().readJarFile(className);
				// A failed read leaves the path out of loadedJars, so a later load tries the file
				// again.
				if (!isLoaded) {
					return null;
				}
				loadedJars.add(className);
			}
			// The loader is based on the jar's directory: "/apps/tv/app.jar" gives "/apps/tv"; the
			// path must therefore contain a "/".
			loader = new JarClassLoader(className.substring(0, className
					.lastIndexOf("/")), null);

			Class cls = loader.findClass(details.getAppName());
			if (cls == null) {
				return null;
			}
			ClassLoader orgLoader = Thread.currentThread().getContextClassLoader();
			Thread.currentThread().setContextClassLoader(loader);
			Xlet xlet = (Xlet) cls.newInstance();
			Thread.currentThread().setContextClassLoader(orgLoader);

			if (!(xlet instanceof Xlet)) {
				return null;
			}
			details.setXlet(xlet);
			AppID id = details.getAppID();
			if (isManufacturerApp(id.getAID()) || ExternAppManager.getInstance().isExternApp(id)) {

			} else {
				ThreadGroup tg = new ThreadGroup(Thread.currentThread()
						.getThreadGroup(), details.getAppName());
				XletStateHandler handler = new XletStateHandler(tg, xlet);
				queueHolder.put(details.getAppID(), handler);
			}

			details.setXletState(XletState.UNLOADED);
			notifyListener(details.getAppID(), -1, XletState.UNLOADED);

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
		return loader;
	}

	/****************************************** Method to set state *****************************************/

	protected synchronized void setState(AppID id, int state) {
		// When there are no details, currState stays 0, which is UNLOADED, so a PAUSED request is
		// not resolved.
		if (isManufacturerApp(id.getAID()) || ExternAppManager.getInstance().isExternApp(id)) {
			ApplicationDetails appDetails = database.getAppDetails(id);
			int currState = 0 ;
			if ( null != appDetails ) {
				currState =  appDetails.getXletState();
			}
			// PAUSED is resolved only from ACTIVE, and DESTROYED always; any other state is
			// ignored for these applications.
			if (state == XletState.PAUSED ){
				if (currState == XletState.ACTIVE) {
					MFRScenarioManager.resolveState(id, state, false);
				}
			} else {
				if ( state == XletState.DESTROYED ) {
					MFRScenarioManager.resolveState(id, state, false);
				}
			}
		} else {

			if (state == XletState.DESTROYED) {
				XletStateHandler handler = (XletStateHandler) queueHolder
						.get(id);
				if ( null !=  handler ) {
					// Clearing the flag ends the handler's loop after its current pass.
					handler.setFlag(false);
					database.getAppDetails(id).setXletState(
							XletState.UNLOADED);
					// The state was just set to UNLOADED, so listeners receive UNLOADED as the
					// current state and DESTROYED as the next.
					notifyListener(id, database.getAppDetails(id)
							.getXletState(), XletState.DESTROYED);
					// After removal, the handler skips any request still queued for this AppID
					// because it finds no details.
					database.removeAppDetails(database.getAppDetails(id));
				}
			}

			else if (state == XletState.PAUSED) {
				// Only the record and listeners are updated here; pauseXlet is not called by this
				// branch.
				database.getAppDetails(id).setXletState(XletState.PAUSED);
				this.notifyListener(id, database.getAppDetails(id).getXletState(), XletState.PAUSED);
			}
		}
	}

	public void newDBReceived(Enumeration list) {
		ApplicationDetails details;
		ClassLoader contextLoader = Thread.currentThread().getContextClassLoader();
		while (list.hasMoreElements()) {
			details = (ApplicationDetails) list.nextElement();
			AppID id = details.getAppID();
			// control code 1: autostart, 2: present
			if (details.getControlCode() == 1
					|| details.getControlCode() == 2) {
				boolean result = load(id);
				if (result) {
					int currenrState = XletState.UNLOADED;
					result = init(id);
					if (result) {
						// Autostart applications are started only when the standby mode equals 4;
						// present applications (code 2) are loaded and initialised but left
						// paused.
						int antenna = StandbyManager.getInstance().getMode();
						if (details.getControlCode() == 1) {
							if ( antenna == 4) {
								start(id);
							}
						}
					}
				}

			}
			// Restores the loader saved on entry, since init can leave the Xlet's loader on this
			// thread.
			Thread.currentThread().setContextClassLoader(contextLoader);
		}

	}

	public void AppsDBStateChanged(int stateChangeEvent,
			ApplicationDetails details) {

		AppID id = details.getAppID();
		// Events 0 and 1 are handled the same way; any other event code is ignored.
		switch (stateChangeEvent) {
		case 0:

			// Only applications not yet loaded are processed, so a repeated event does not load an
			// Xlet twice.
			if (details.getXletState() == XletState.UNLOADED) {
				if (details
						.getControlCode() == 1
						|| details
						.getControlCode() == 2) {
					boolean result = load(id);
					if (result) {
						int curState = XletState.UNLOADED;
						boolean res = init(id);
						if (res) {
							if (details.getControlCode() == 1) {
								// Unlike newDBReceived, this start does not check the standby
								// mode.
								start(id);
							}
						}
					}
				}
			}
			break;

		case 1:
			if (details.getXletState() == XletState.UNLOADED) {
				if (details
						.getControlCode() == 1
						|| details
						.getControlCode() == 2) {
					boolean result = load(id);
					if (result) {
						int curState = XletState.UNLOADED;
						result = init(id);
						if (result) {
							if (details.getControlCode() == 1) {
								start(id);
							}
						}
					}
				}
			}

			break;

		}

	}

	void notifyListener(AppID id, int curState, int nextState) {

		XletStateChangeListener xletStateListener;

		// Listeners run while the list lock is held, so a listener is called on whatever thread
		// reported the change.
		synchronized (listenerList) {
			Iterator it = listenerList.iterator();

			while (it.hasNext()) {
				XletStateChangeRequestor requestor = (XletStateChangeRequestor) it.next();
				if (requestor.getAid().equals(id)) {
					xletStateListener = requestor.getListener();
					if (xletStateListener != null) {
						xletStateListener.xletStateChanged(id, curState, nextState);
					}
				}
			}
		}

	}

	/**
	 * Destroys running external applications and pauses the other running
	 * applications.
	 */
	public synchronized void setModeOnToActive() {
		MFRScenarioManager.setStandbyState(true);

		ArrayList aHMRunning = ApplicationsData.getInstance()
				.getHMRunningAID();
		int index;
		/*
		 * In reverse order
		 */
		for (index = aHMRunning.size() - 1; index >= 0; index--) {
			AppID appID = (AppID) aHMRunning.get(index);
			if ( ExternAppManager.getInstance().isExternApp(appID)) {
				destroy(appID);
			}else {
				pause(appID);
			}
		}
	}

	/**
	 * Starts all the autostart manufacturer applications.
	 */
	public synchronized void setModeActiveToOn() {
		// Each start still passes the monitor application's filter, so some autostart applications
		// may stay paused.
		MFRScenarioManager.setStandbyState(false);
		ArrayList autoStartAIDList = ApplicationsData.getInstance()
				.getAutoStartMFRApplications();
		int index;
		for (index = 0; index < autoStartAIDList.size(); index++) {
			this.start((AppID) autoStartAIDList.get(index));
		}
	}

}

package com.fenrovex.database;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.dvb.application.AppID;
import org.havi.ui.HScene;

/**
 * All the application information and its states of the platform is
 * available only in the ApplicationDatabase.
 * There should not be any database inside the Manager except for the ones that
 * are required for maintaining states.
 */

public final class ApplicationsData {


    // To keep the AIT, XAIT, HM apps separately,
    // hashtables keyed by AppID are used to capture the data
    private Hashtable AITDetails = null;
    private Hashtable XAITDetails = null;
    private Hashtable HMADetails = null;
    private static ApplicationsData AppsDb = null;


    private Vector db_listener_objs;


    private ArrayList autoStartAppIds = null;

    private static int dbSize;

    private ApplicationsData() {
        AITDetails = new Hashtable();
        XAITDetails = new Hashtable();
        HMADetails = new Hashtable();
        autoStartAppIds = new ArrayList();
    }

    /**
     * It returns always a singleton of applications DB
     */

    public synchronized static ApplicationsData getInstance() {
        if (AppsDb == null) {
            AppsDb = new ApplicationsData();
        }

        return AppsDb;
    }

    /**
     * Update an application data in the database.
     */
    private synchronized void putEntry(ApplicationDetails app) {

        AppID appId = app.getAppID();
        if (app instanceof MFRAppsDetails) {
            HMADetails.put(appId, app);

            // remember the auto start hma applications in order

            if (app != null) {
                if (app.getControlCode() == 1) {
                    if (!autoStartAppIds.contains(appId)) {
                        autoStartAppIds.add(appId);
                    }
                } else {
                    autoStartAppIds.remove(appId);
                }
            }
        }

        else if (app instanceof AITAppsDetails) {
            AITDetails.put(appId, app);
        }
        else if (app instanceof XAITAppsDetails) {
            XAITDetails.put(appId, app);
        }

    }

    /**
     * remove an entry based on the application Id
     */

    private synchronized void removeEntry(ApplicationDetails app) {
        AppID appId = app.getAppID();
        if (app instanceof MFRAppsDetails) {
            HMADetails.remove(appId);
            if (!autoStartAppIds.remove(appId)) {
                System.out.println(" Removal of the app from database not possible "+appId);
            }

        }

        else if (app instanceof AITAppsDetails) {
            AITDetails.remove(appId);
        }
        else if (app instanceof XAITAppsDetails) {
            XAITDetails.remove(appId);
        }
    }


    /**
     * The parser should push all the application data into the system.
     * This API is exclusively for this purpose
     */

    public synchronized void addAppDetails(Vector details) {
        Enumeration appsEnum = null;
        if(details == null) {
            return;
        }
        appsEnum = details.elements();
        if (appsEnum != null) {
            while (appsEnum.hasMoreElements()) {
                ApplicationDetails entry = (ApplicationDetails) appsEnum.nextElement();
                putEntry(entry);
            }

        }
        updateAllListeners(details);

    }

    public synchronized void addAppDetails(ApplicationDetails appDetails) {
        if(appDetails == null) {
            return;
        }
        putEntry(appDetails);
        updateAllListeners(AppsDBStateChangeListener.APP_ADDED, appDetails);

    }

    public synchronized int getDBSize() {
        dbSize = AITDetails.size() + HMADetails.size() + XAITDetails.size();
        return dbSize;
    }

    /**
     * Remove the app of the database based on the application Id
     */

    public synchronized void removeAppDetails(ApplicationDetails appDetails) {
        if(appDetails == null) {
            return;
        }
        removeEntry(appDetails);
        updateAllListeners(AppsDBStateChangeListener.APP_DELETED, appDetails);
    }

    public synchronized void updateAppDetails(ApplicationDetails appDetails) {
        if(appDetails == null) {
            return;
        }
        putEntry(appDetails);
        updateAllListeners(AppsDBStateChangeListener.APP_CHANGED, appDetails);

    }

    /**
     * Find the app details stored in the database for the given application Id,
     * looking in the HM, AIT and XAIT tables in that order
     * @param appId
     * @return
     */

    private ApplicationDetails getEntry(AppID appId) {
        ApplicationDetails details =null;
        if ((details = (ApplicationDetails) HMADetails.get(appId)) == null) {
            if ((details =  (ApplicationDetails) AITDetails.get(appId)) == null) {
                details = (ApplicationDetails) XAITDetails.get(appId);
            }
        }
        return details;
    }


    /**
     * Returns the ApplicationDetails of an given application Id
     * @param appId
     * @return
     */

    public  ApplicationDetails getAppDetails(AppID appId) {
        ApplicationDetails appData = null;
        if(appId == null) {
            return null;
        }
        appData = getEntry(appId);
        return appData;
    }

    public synchronized void addAppDBStateChangeListener(AppsDBStateChangeListener db_listener) {
        if(db_listener == null) {
            return;
        }
        if (db_listener_objs == null) {
            db_listener_objs = new Vector();
        }
        db_listener_objs.add(db_listener);
    }

    public synchronized void removeAppDBStateChangeListener(AppsDBStateChangeListener db_listener) {
        if(db_listener == null) {
            return;
        }
        if (db_listener_objs != null) {
            db_listener_objs.remove(db_listener);
        }
    }
    // GO through all of them
    private void updateAllListeners(int what, ApplicationDetails details) {
    	if(details == null) {
            return;
        }
    	if (db_listener_objs != null) {
    		int s = db_listener_objs.size();
    		for (int i=0;i<s;i++) {
    			((AppsDBStateChangeListener)db_listener_objs.get(i)).AppsDBStateChanged(what, details);
    		}
    	}
    }

    // Tell the listeners about the entire DB. (Called when a completely new
    // DB has been received.)
    private void updateAllListeners(Vector details) {
        if(details == null) {
            return;
        }
        if (db_listener_objs != null) {
            int s = db_listener_objs.size();
            for (int i=0;i<s;i++) {
                // each listener gets its own enumeration of the new DB
                ((AppsDBStateChangeListener)db_listener_objs.get(i)).newDBReceived(details.elements());
            }
        }
    }


    /**
     * This gives the HM applications whose xlet state is 3.
     */

    public synchronized ArrayList getHMRunningAID() {
        Enumeration appEnum = HMADetails.elements();
        ArrayList appIds = new ArrayList();
        while (appEnum.hasMoreElements()) {
            ApplicationDetails details = (ApplicationDetails) appEnum.nextElement();
            if (details.getXletState() == 3) {
                appIds.add(details.getAppID());
            }
        }
        return appIds;

    }


    /**
     * Get the list of the application Ids with the given control code from the
     * XAIT, AIT and HM tables. Returns null for control codes outside 1 to 7.
     * @param x
     * @return
     */
    public synchronized Enumeration getAppIDs(int x) {

        switch(x) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7: {

                Vector totApps = new Vector();
                Vector vec = addToControlCodeIDs(XAITDetails, x);
                totApps.addAll(vec);
                vec = addToControlCodeIDs(AITDetails, x);
                totApps.addAll(vec);
                vec = addToControlCodeIDs(HMADetails, x);
                totApps.addAll(vec);

                return totApps.elements();
            }

            default:
                return null;
        }

    }

    /**
     * Private function to collect the application Ids having a control code
     *
     */

    private Vector addToControlCodeIDs(Hashtable causeAppDB, int controlCode) {
        Enumeration appDBEnum = null;
        Vector tempVect = new Vector();
        appDBEnum = causeAppDB.elements();
        while (appDBEnum.hasMoreElements()) {
            ApplicationDetails details = (ApplicationDetails)appDBEnum.nextElement();
            if (controlCode == details.getControlCode()) {
                tempVect.add(details.getAppID());
            }
        }
        return tempVect;

    }


    /**
     * Based on the classloader passed it tries to get the Application Data Object. The classloader of the xlet is
     * checked against all the stored ApplicationDetails object to return the corresponding details object.
     */
    public ApplicationDetails getAppDetails(ClassLoader classLoader) {
        ApplicationDetails appData = null;
    	Enumeration appDBEnum = null;
    	ApplicationDetails details = null;
        if(classLoader == null) {
    		return null;
    	}
        appDBEnum = HMADetails.elements();
    	while (appDBEnum.hasMoreElements()) {
     	    details = (ApplicationDetails)appDBEnum.nextElement();
            if (classLoader == details.getXletClassLoader()) {
            	return details;
            }
    	}

    	appDBEnum = AITDetails.elements();
    	while (appDBEnum.hasMoreElements()) {
    		details = (ApplicationDetails)appDBEnum.nextElement();
            if (classLoader ==  details.getXletClassLoader()) {
            	return details;
            }
    	}

        appDBEnum = XAITDetails.elements();
    	while (appDBEnum.hasMoreElements()) {
    		details = (ApplicationDetails)appDBEnum.nextElement();
            if (classLoader ==  details.getXletClassLoader()) {
                return details;
            }
    	}

    	return appData;

    }


    /**
     * Gets the list of application IDs of HM applications
     * with the auto start control code, in the order they were added
     * @return Autostart HM ids
     */

    public synchronized ArrayList getAutoStartMFRApplications() {
        return (ArrayList)autoStartAppIds.clone();
    }


	/**
	 * To fetch applications in the current service
	 * @return Enumeration
	 */
	public synchronized Enumeration getCurrentServiceAppIDs() {
		return collectAppIDs(false);
	}


	/**
	 * To fetch running applications in the current service
	 * @return Enumeration
	 */
	public synchronized Enumeration getRunningAppIDs() {
		return collectAppIDs(true);
	}


	/**
	 * To fetch unbound application ids of the selected services
	 * @return Enumeration
	 */
	public synchronized Enumeration getSelectedServicesUnboundAppIDs() {
		// the manufacturer and XAIT applications are bound to no service
		Vector ids = new Vector(HMADetails.keySet());
		ids.addAll(XAITDetails.keySet());
		return ids.elements();
	}


	/**
	 * To fetch running unbound application ids
	 * @return Enumeration
	 */
	public synchronized Enumeration getRunningUnboundAppIDs() {
		return null;
	}

	/**
	 * Collects the application ids of the HM, AIT and XAIT tables; with runningOnly
	 * only those of the started (3) or paused (2) applications.
	 */
	private Enumeration collectAppIDs(boolean runningOnly) {
		Vector ids = new Vector();
		Hashtable[] tables = {HMADetails, AITDetails, XAITDetails};
		for (int i = 0; i < tables.length; i++) {
			Enumeration appEnum = tables[i].elements();
			while (appEnum.hasMoreElements()) {
				ApplicationDetails details = (ApplicationDetails) appEnum.nextElement();
				int state = details.getXletState();
				if (!runningOnly || state == 3 || state == 2) {
					ids.add(details.getAppID());
				}
			}
		}
		return ids.elements();
	}

    /**
     * To return application information based on HScene
     * @param scene
     * @return
     */

    public ApplicationDetails getAppDetails(HScene scene) {

        ApplicationDetails appData = null;
    	Enumeration appDBEnum = null;
    	ApplicationDetails details = null;
        if(scene == null) {
    		return null;
    	}
        appDBEnum = HMADetails.elements();
    	while (appDBEnum.hasMoreElements()) {
     	    details = (ApplicationDetails)appDBEnum.nextElement();
            if (scene == details.getHScene()) {
            	return details;
            }
    	}

    	appDBEnum = AITDetails.elements();
    	while (appDBEnum.hasMoreElements()) {
    		details = (ApplicationDetails)appDBEnum.nextElement();
            if (scene == details.getHScene()) {
            	return details;
            }
    	}

        appDBEnum = XAITDetails.elements();
    	while (appDBEnum.hasMoreElements()) {
    		details = (ApplicationDetails)appDBEnum.nextElement();
            if (scene ==  details.getHScene()) {
                return details;
            }
    	}
        return appData;

    }


}

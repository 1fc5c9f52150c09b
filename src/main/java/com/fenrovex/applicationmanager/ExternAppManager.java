/*
 * Keeps the vector of external application records and a matching array of their names, and hands
 * a chosen record to the shared ApplicationsData store. populateExternAppsList must be called
 * before getExtnApps, startExtnApp or isExternApp, since until then the vector and the names array
 * are null. Both lookups scan the vector in order and stop at the first match, by name or by
 * AppID.
 */
package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.MFRAppsDetails;

import java.util.Vector;

import org.dvb.application.AppID;

public class ExternAppManager {

	private static ExternAppManager externAppManager = new ExternAppManager();

	private static ApplicationsData database = ApplicationsData.getInstance();

	private static AppID[] externAppIdList = null;

	Vector extnApps = null;
	private String[] extnAppNames = null;

	private ExternAppManager() {

	}

	/**
	 * This method gets the singleton instance of this class
	 * 
	 * @return ExternAppManager
	 */
	public static ExternAppManager getInstance() {
		return externAppManager;
	}

	protected void populateExternAppsList(Vector extnApps) {
		this.extnApps = extnApps;
		// The names array follows the vector's order, so index i names element i; every element
		// must be an MFRAppsDetails or the cast throws ClassCastException.
		extnAppNames = new String[extnApps.size()];
		for (int i = 0; i < extnApps.size(); i++) {
			MFRAppsDetails appDetails = (MFRAppsDetails) extnApps.get(i);
			extnAppNames[i] = appDetails.getAppName();
		}
	}

	public String[] getExtnApps() {
		return extnAppNames;
	}

	public void startExtnApp(String appName) {
		// get the instance of the AppDetails for the app intended to launch.
		for (int i = 0; i < extnApps.size(); i++) {
			ApplicationDetails appDetails = (MFRAppsDetails) extnApps.get(i);
			if (appDetails.getAppName().equals(appName)) {
				// mark the app with xlet state 0 before handing it over
				if (appDetails.getXletState() != 0) {
					// The record's xlet state is reset to 0 before it is handed over, whatever
					// state it held before.
					appDetails.setXletState(0);
				}
				// Only the first record whose name matches is added to the store; an unknown name
				// adds nothing.
				ApplicationsData.getInstance().addAppDetails(appDetails);
				break;
			}
		}
	}

	boolean isExternApp(AppID appID) {
		boolean isExtnApp = false;
		for (int i = 0; i < extnApps.size(); i++) {
			MFRAppsDetails appDetails = (MFRAppsDetails) extnApps.get(i);
			if (appDetails.getAppID().equals(appID)) {
				isExtnApp = true;
				break;
			}
		}
		return isExtnApp;
	}
}

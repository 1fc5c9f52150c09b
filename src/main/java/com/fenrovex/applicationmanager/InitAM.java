package com.fenrovex.applicationmanager;

import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.MFRAppsDetails;
import com.fenrovex.debug.Trace;
import com.fenrovex.init.InterfaceInitializer;
import com.fenrovex.standby.StandbyManager;

import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

import middleware.papi.adsonui.glue.AdsOnUIGlue;

import org.dvb.application.AppID;

public class InitAM {

	private static int GC_COLLECTION_INTERVAL = 3600000;

	private static int DELAY_TIME = 0;

	/*
	 * Minimum free memory is taken by default as 6MB, when the startup does
	 * not pass any parameters to it.
	 */
	public static int MIN_FREE_MEMORY = 6000000;

	private static String periodicalSEURL = "http://203.0.113.40:8080/tAdsServer/PeriodicStatisticalEngineData/periodicSERequest";

	private static double threadSleepTime = 40;

	public static void main(String[] args) {

		String date = "Rubicon_EEInterface_Release_92_Dated_06_Feb_2009";
		System.out.println("\nEEInterface Release Dated :" + date + "\n");

		if (args.length <= 0) {
			System.out.println(" INVALID ARGUMENTS GIVEN ");
			System.out.println(" USAGE : CVM MAINCLASS_NAME MFR.txt SCENARIO.txt ");
			System.exit(0);
		}
		StandbyManager standbyMgr = StandbyManager.getInstance();
		String serverConfigFilePath = "./lib/ServerConfig.properties";			
		AdsOnUIGlue.setConfigLocation(serverConfigFilePath);
		standbyMgr.initializeSM();
		int standbyStatus = standbyMgr.getMode();

		if ((standbyStatus == 4)
				|| (standbyStatus == 3)) {
			// Initialize native layer and TADS
			
			/* ALL INTERFACE INITIALISATION. */
			InterfaceInitializer.getInstance().initialize();

			XletManager.getInstance().initManager();
			
			/*  ---------- MFR FILE, SCENARIO FILE ---------- */
			if (args.length < 2) {
				System.out.println("EITHER MFR OR SCENARIO TEXT FILE IS MISSING ");
				System.out.println(" USAGE : CVM MAINCLASS_NAME MFR.txt SCENARIO.txt ");
				System.exit(0);

			} else if (args.length == 2) {

				addMFRAppDetails(args[0], args[1]);

			} else if (args.length == 4) {

				/*
				 * Initialization with the Garbage collection parameters.
				 */
				if (args[2] != null && args[3] != null) {

					GC_COLLECTION_INTERVAL = Integer.parseInt(args[2]);
					MIN_FREE_MEMORY = Integer.parseInt(args[3]);
				}
				addMFRAppDetails(args[0], args[1]);

			} else {
				Trace.debugLog(8, 2,
                "APPLICATION MANAGER:InitAM:Wrong set of parameters in InitAm:" + " Exiting.");
				System.exit(0);
			}
		}
		standbyMgr.intimateSBCAboutState(standbyStatus);

	}

	private static synchronized void addMFRAppDetails(String mfrFile,
			String scenarioFile) {
		MFRFileReader MRFApps = new MFRFileReader(mfrFile);
		Vector vecDetails = MRFApps.getApps();

		// ************ MFR Apps from Extension Apps ************************//
		Vector mfrAppsVector = new Vector();
		
		Vector extrnAppsVector = new Vector();
		Vector MFRappVector = new Vector();

		MFRAppsDetails wdgtDetails = null;
		for (int i = 0; i < vecDetails.size(); i++) {
			wdgtDetails = (MFRAppsDetails) vecDetails.get(i);
			if (wdgtDetails.isMFRApp()) {
				mfrAppsVector.add(wdgtDetails.getAppID());
				MFRappVector.add(wdgtDetails);
			} else {
				extrnAppsVector.add(wdgtDetails);
			}
		}

		AppID[] objArray = null;
		objArray = new AppID[mfrAppsVector.size()];
		mfrAppsVector.toArray(objArray);

		/* Initialising AM with the mfr apps information */
		XletManager xletMgr = XletManager.getInstance();
		xletMgr.populateAppIDList(objArray);

		/* Populate the external Apps list */
		ExternAppManager extnAppMgr = ExternAppManager.getInstance();
		extnAppMgr.populateExternAppsList(extrnAppsVector);


		// ******************************************************************//

		Hashtable hash = null;
		/*
		 * The scenario file is only parsed when one is given.
		 */
		if (scenarioFile != null) {
			hash = MRFApps.parseScenario(scenarioFile);
			if (hash != null) {
				xletMgr.populateScenarioList(hash);
			}
			hash = null;
		}

		/*
		 * Lastly, start the garbage collector task (runs in background).
		 */
		if (GC_COLLECTION_INTERVAL > 0) {

			// Create a garbage collection task.
			GCTimerTask gcTast = new GCTimerTask();

			// Create a timer that manages a queue of timed events.
			Timer timerQueue = new Timer();

			// Push the timed event of Garbage Collection to the Timer queue.
			timerQueue.schedule(gcTast, DELAY_TIME, GC_COLLECTION_INTERVAL);

		}
		ApplicationsData.getInstance().addAppDetails(MFRappVector);

		MFRappVector = null;
	}
}

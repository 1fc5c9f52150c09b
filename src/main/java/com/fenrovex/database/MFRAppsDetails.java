package com.fenrovex.database;

import org.dvb.application.AppID;

/**
 * This class holds the information data of an MFR application.
 * A MFR application is a HM application
 * which has a signalling source other than AIT/XAIT type.
 * As these applications are without a signalling source the details
 * are to be populated by the application Handler.
 */

public class MFRAppsDetails extends ApplicationDetails {

    private boolean isAutoSel;

    private boolean isMFRApp;




    public MFRAppsDetails() {

    }

    public MFRAppsDetails(ApplicationDetails appDetails, boolean isAutoSel) {
        super(appDetails.getAppID(), appDetails.getAppName(), appDetails.getControlCode(),
              appDetails.getAppPriority(), appDetails.getPath(), appDetails.getServiceId(),
              appDetails.getServiceName(), appDetails.getType());
        this.isAutoSel = isAutoSel;
    }

    public MFRAppsDetails(boolean isAutoSel, AppID appId,
					      String appName,
                          int ctrlCode, int appPriority,
                          String path, int serviceID,
                          String serviceName, int appType, boolean isMFRApp) {

		super(appId, appName, ctrlCode, appPriority, path, serviceID,serviceName, appType);
        this.isAutoSel = isAutoSel;
        this.isMFRApp = isMFRApp;
    }


    /**
     * Is it a candidate for auto selection of application
     * @return boolean
     */
    public boolean isAutoSelect() {
        return isAutoSel;
    }

    /**
     * Indicate that it is a candidate for the auto selection of HM application
     * @param isAutoSelect
     */
    public void setAutoSelect(boolean isAutoSelect) {
        isAutoSel = isAutoSelect;
    }

    /**
     * Flag specific to the MFR application.
     * @return boolean
     */
    public boolean isMFRApp() {
        return isMFRApp;
    }

}

package com.fenrovex.database;

import com.fenrovex.applicationmanager.XletContextImpl;

import javax.tv.xlet.Xlet;

import org.dvb.application.AppID;
import org.havi.ui.HScene;

/**
 * This is the base class which captures the internal representation of an
 * application. It holds the AIT/XAIT/HMA application data; it is
 * extended by the MFR application whose attributes are derived specifically.
 */

public class  ApplicationDetails {

    private AppID appID;

    private String appName;

    private String serviceName;

    private String path;

    private int appPriority;

    private int ctrlCode;

    private int serviceID;

    private int appType;

    private int xletState;

    private XletContextImpl context;

    private ClassLoader loader;

    private HScene hScene;

    private Xlet xlet;

    ApplicationDetails() {

    }

    public ApplicationDetails(AppID appID,
                       String appName,
                       int ctrlCode,
                       int appPriority,
                       String path,
                       int serviceID,
                       String serviceName,
                       int type) {
        this.appID = appID;
        this.appName = appName;
        this.ctrlCode = ctrlCode;
        this.appPriority = appPriority;
        this.serviceID = serviceID;
        this.path = path;
        this.appType = type;
        this.serviceName = serviceName;
    }

    /**
     * Get the application ID
     *
     */

    public synchronized AppID getAppID() {
        return appID;
    }
    /**
     * The control code of the application. Please refer to the AIT
     * specification for details of the control code of the application.
     *
     */

    public synchronized int getControlCode() {
        return ctrlCode;
    }

    /**
     * Get the priority of the application
     */

    public synchronized int getAppPriority() {
        return appPriority;
    }


    /**
     * Returns the Xlet Context attached to this application
     */

    public synchronized XletContextImpl getXletContext() {
        return context;
    }

    /*
     * get the name of the application
     */
    public synchronized String getAppName() {
        return appName;
    }


    /**
     * Get the path of the application
     * @return appPath
     */
    public synchronized String getPath() {
        return path;
    }

    /**
     * Get the ClassLoader associated with the application
     *
     */

    public synchronized ClassLoader getXletClassLoader() {
        return loader;
    }


    /**
     * Get the xlet state of the application
     * @return XletState
     */
    public synchronized int getXletState() {
        return xletState;
    }


    /**
     * Get the service ID of the service
     * @return serviceID
     */

    public synchronized int getServiceId() {
        return serviceID;
    }

    /**
     * get the name of the service
     * @return
     */
    public synchronized String getServiceName() {
        return serviceName;
    }

    /**
     * Set the application ID
     * @param a
     */
    public synchronized void setAppID(AppID a) {
        appID = a;
    }

    /**
     * Set the control code of the application
     * @param s
     */

    public synchronized void setControlCode(int s) {
        ctrlCode = s;
    }

    /**
     * Set the application priority
     * @param s
     */
    public synchronized void setAppPriority(int s) {
        appPriority = s;
    }

    /**
     * Set the application name, based on name of the application
     * @param appName
     */
    public synchronized void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Set the service name, based on the name of the carrying service
     * @param name
     */
    public synchronized void setServiceName(String name) {
        serviceName = name;
    }

    /**
     * Set the xlet context associated with the application
     * @param context
     */
    public synchronized void setXletContext(XletContextImpl context) {
        this.context = context;
    }

    /**
     * Set the path of the application
     * @param path
     */

    public synchronized void setPath(String path) {
        this.path = path;
    }


    /**
     * Set the ClassLoader Associated with this Application
     * @param loader
     */

    public synchronized void setXletClassLoader(ClassLoader loader) {
        this.loader = loader;
    }

    /**
     * Set the xlet state of the Application
     * @param state
     */

    public synchronized void setXletState(int state) {
        xletState = state;
    }

    /**
     * Set the service Id of the app
     * @param serviceId
     */

    public synchronized void setServiceId(int serviceId) {
        this.serviceID = serviceId;
    }


    public int getType() {
        return appType;
    }

    public synchronized void setType(int appType) {
        this.appType = appType;
    }

    public Xlet getXlet() {
        return xlet;
    }

    public synchronized void setXlet(Xlet xlet) {
        this.xlet = xlet;
    }

    public HScene getHScene() {
        return hScene;
    }

    public synchronized void setHScene(HScene scene) {
        hScene = scene;
    }
}

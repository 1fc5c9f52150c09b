package com.fenrovex.database;

import java.util.BitSet;
import java.util.Hashtable;

/**
 * This class has information of AIT/XAIT application. Internally the data stored
 * about the application is independent of the source of the application.
 */

public class AITAppsDetails extends ApplicationDetails {

    private boolean isStartable;

    private boolean visibility;

    private int[][] profilesVersions;

    private String[][] names;

    private BitSet iconFlags;

    private String iconLocator;

    private Hashtable properties;

    private int[] profiles;

    private String serviceLocator;

    private boolean serviceBound;

    private boolean isExternallyAuthorised;

    private int externalPriority;

	private int AITversionNo;


    public AITAppsDetails() {

    }

    /**
     * Reflects the info from the Application Info Descriptor from the AIT
     * @param names app names
     * @param profilesVersions profile version info
     * @param properties app properties
     * @param iconFlags description of the icon flags
     * @param iconLocator icon locator
     * @param AITversionNo AIT version number (not stored)
     * @param visibility app visibility in UI
     * @param canBeStarted indicates that the app can be started
     * @param serviceLocator locator of the app carrying service
     * @param profiles profile supported by the app
     */

    public AITAppsDetails(String[][] names, 
						  int[][] profilesVersions,
                          Hashtable properties,
                          BitSet iconFlags,
                          String iconLocator,
						  int AITversionNo,
                          boolean visibility,
                          boolean canBeStarted,
                          String serviceLocator,
                          int[] profiles) {

        this.profilesVersions = profilesVersions;
        this.properties = properties;
        this.iconFlags = iconFlags;
        this.iconLocator = iconLocator;
        this.visibility = visibility;
        isStartable = canBeStarted;
        this.profiles = profiles;
        this.serviceLocator = serviceLocator;
        this.names = names;
    }

    /**
     * Indicates whether the app is in a service bound state.
     */

    public synchronized boolean isServiceBound() {
        return serviceBound;
    }

    public synchronized void setServiceBound(boolean isBound) {
        this.serviceBound = isBound;
    }


    /**
     * Reflects the info of the profiles versions supported. This embedded integer
     * array gives the details about the supported version by the app
     */

    public int[][] getProfileVersions() {
        return profilesVersions;
    }

    /**
     * Set the profile versions by the AIT parser
     * @param profilesVersions list of supported profile
     */
    public synchronized void setProfileVersions(int[][] profilesVersions) {
        this.profilesVersions = profilesVersions;
    }

    /**
     * Get all properties of this application
     */

    public Hashtable getProperties() {
        return properties;
    }

    /**
     * Set the app properties as per AIT info
     * @param properties
     */

    public synchronized void setProperties(Hashtable properties) {
        this.properties = properties;
    }

    /**
     * Get the icon flags of the application. It caries all the flags of the icon
     * supported by this application
     * @return
     */

    public BitSet getIconFlags() {
        return iconFlags;
    }

    /**
     * Set the icon flags as calculated by the AIT parser
     * @param iconFlags
     */

    public synchronized void setIconFlags(BitSet iconFlags) {
        this.iconFlags = iconFlags;
    }

    /**
     * Get the icon locator
     */

    public String getIconLocator() {
        return iconLocator;
    }

    /**
     * Set the icon locator as calculated by the AIT parser
     */

    public synchronized void setIconLocator(String iconLocator) {
        this.iconLocator = iconLocator;
    }

    /**
     * Flag indicating the status of the visibility of this app. This captures the
     * app visibility value in AIT.
     */

    public boolean isVisible() {
        return visibility;
    }

    public synchronized void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Flag indicating if the application can be started directly by the platform menu
     * or other app
     * @return
     */

    public boolean canBeStarted() {
        return isStartable;
    }

    /**
     * Sets the startable value calculated by the parser.
     * @param startable
     */

    public synchronized void setStartable(boolean startable) {
        isStartable = startable;
    }

    /**
     * Get all profiles supported by this application
     * @return
     */

    public int[] getProfiles() {
        return profiles;
    }

    /**
     * Sets the profiles of the app
     * @param profiles
     */

    public synchronized void setProfiles(int[] profiles) {
        this.profiles = profiles;
    }

    /**
     * The service locator of this application
     */

    public String getServiceLocator() {
        return serviceLocator;
    }

    /**
     * Sets the service locator of the app
     * @param serviceLocator
     */

    public synchronized void setServiceLocator(String serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    /**
     * Get the names
     * @return
     */
    public synchronized String[][] getNames() {
        return names;
    }

    /**
     * Set the names
     * @param names
     */
    public synchronized void setNames(String[][] names) {
        this.names = names;
    }


    /**
     * Flag indicating if the app is externally authorized
     */
    public boolean isExternallyAuthorized() {
        return isExternallyAuthorised;
    }

    /**
     * Sets the external authorization flag
     * @param isExternallyAuthorised
     */
    public void setExternallyAuthorized(boolean isExternallyAuthorised) {
        this.isExternallyAuthorised = isExternallyAuthorised;
    }

    /**
     * Priority for external application
     * @return
     */

    public int getExternalPriority() {
        return externalPriority;
    }

    /**
     * Set the external priority of the external application
     * @param externalPriority
     */

    public void setExternalPriority(int externalPriority) {
        this.externalPriority = externalPriority;
    }
    
    public int getAITversionNo() {
		return AITversionNo;
	}

	public void setAITversion(int version_number) {
		AITversionNo = version_number;
	}



}

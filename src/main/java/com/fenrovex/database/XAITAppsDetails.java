package com.fenrovex.database;

/**
 * This class holds the details of applications signalled in the XAIT.
 */

public class XAITAppsDetails extends AITAppsDetails {

    private int storagePriority;

    private boolean hasNewVersion;

    public XAITAppsDetails() {

    }

    public XAITAppsDetails(boolean hasNewVersion, int storagePriority) {
        this.storagePriority = storagePriority;
        this.hasNewVersion = hasNewVersion;
    }

    /**
     * Gets the storage priority which has been signalled
     * by XAIT.
     * @return
     */

    public int getStoragePriority() {
        return storagePriority;
    }

    /**
     * Set the storage priority of the application defined by the XAIT.
     * See the XAIT spec for more details in the storage priority of the
     * applications
     * @param storagePriority
     */

    public synchronized void setStoragePriority(int storagePriority) {
        this.storagePriority = storagePriority;
    }

    /**
     * Flag indicating that a newer version of the application is available.
     * @return boolean
     */

    public boolean hasNewVersion() {
        return hasNewVersion;
    }

    /**
     * Set that a newer version of the application is available.
     * @param hasNewVersion
     */

    public synchronized void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }
}

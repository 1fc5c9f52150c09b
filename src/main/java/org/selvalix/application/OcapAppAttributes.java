package org.selvalix.application;

import org.dvb.application.AppAttributes;

/**
 * This interface extends to org.dvb.application.AppAttributes class. It is the
 * extension to org.dvb.application.AppAttributes for Ocap.
 * 
 *
 */
public interface OcapAppAttributes extends AppAttributes {
    /**
     * This represents the OCAP-J application control code.
     */
    int OCAP_J = 0x0001;

    /**
     * This represents the OCAP-J AutoStart control code.
     */
    int AUTOSTART = 0x0001;

    /**
     * This represents the OCAP-J Present control code.
     */
    int PRESENT = 0x0002;

    /**
     * This represents the OCAP-J Destroy control code.
     */
    int DESTROY = 0x0003;

    /**
     * This represents the OCAP-J Kill control code.
     */
    int KILL = 0x0004;

    /**
     * This represents the OCAP-J Prefetch control code.
     */
    int PREFETCH = 0x0005;

    /**
     * This represents the OCAP-J Remote control code.
     */
    int REMOTE = 0x0006;

    /**
     * This returns storage priority value which is registered in XAIT.
     * 
     * @return the storage priority
     */
    public int getStoragePriority();

    /**
     * This returns the application control code for this application.
     * 
     * @return application control code for this application
     */
    public int getApplicationControlCode();

    /**
     * This returns true if a new version of the application pointed by this
     * application attributes is signaled in XAIT and installed or pending for
     * manual installation
     * 
     * 
     * 
     * @return true if the new version of this application is currently
     *         installed or pending for manual installation.
     */
    public boolean hasNewVersion();
}

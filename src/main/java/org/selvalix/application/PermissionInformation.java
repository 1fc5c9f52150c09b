package org.selvalix.application;

import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.PropertyPermission;

import org.dvb.application.AppID;

/**
 * {@code PermissionInformation} describes the permissions that an application asks for; the
 * {@link SecurityPolicyHandler} of the monitor application decides from it which ones are granted. The
 * implementation is {@code com.fenrovex.ocap.application.PermissionInformationImpl}.
 * 
 */
public abstract class PermissionInformation {

    /**
     * The system properties that every application, signed or not, may read.
     */
    private static final String[] UNSIGNED_READABLE_PROPERTIES = { "file.separator", "path.separator",
            "line.separator", "dvb.returnchannel.timeout", "mhp.*", "havi.implementation.*", "ocap.*" };

    /**
     * Returns the identifier of the application whose permissions are asked for.
     * 
     * @return the AppID of the application
     */
    public abstract AppID getAppID();

    /**
     * Returns the permissions that the application asks for: those of an unsigned application plus the ones its
     * permission request file grants.
     * 
     * @return the requested permissions
     */
    public abstract PermissionCollection getRequestedPermissions();

    /**
     * Returns a new, writable collection of the permissions that an unsigned application gets: reading the
     * separator properties and the properties that describe the platform.
     * 
     * @return a new {@link Permissions} collection; the caller may add to it
     */
    public static PermissionCollection getUnsignedAppPermissions() {
        Permissions permissions = new Permissions();
        for (int i = 0; i < UNSIGNED_READABLE_PROPERTIES.length; i++) {
            permissions.add(new PropertyPermission(UNSIGNED_READABLE_PROPERTIES[i], "read"));
        }
        return permissions;
    }
}

package org.selvalix.application;

import java.security.PermissionCollection;

/**
 * {@code SecurityPolicyHandler} is set by the monitor application through {@link AppManagerProxy} to decide which
 * permissions each application is granted.
 * 
 */
public interface SecurityPolicyHandler {

    /**
     * Returns the permissions to grant to an application.
     * 
     * @param permissionInfo
     *            the permissions the application asks for
     * @return the permissions granted, a subset of the requested ones
     */
    public PermissionCollection getAppPermissions(PermissionInformation permissionInfo);
}

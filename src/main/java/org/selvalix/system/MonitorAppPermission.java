package org.selvalix.system;

import java.security.BasicPermission;

/**
 * {@code MonitorAppPermission} grants one of the privileged operations of a monitor application, named by the
 * permission (for example {@code "security"}, {@code "handler.resource"}, {@code "mediaAccess"}); the name
 * {@code "*"} grants all of them.
 * 
 */
public final class MonitorAppPermission extends BasicPermission {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a monitor application permission.
     * 
     * @param name
     *            the name of the operation granted
     */
    public MonitorAppPermission(String name) {
        super(name);
    }
}

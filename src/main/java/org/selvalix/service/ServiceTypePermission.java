package org.selvalix.service;

import java.security.Permission;

/**
 * {@code ServiceTypePermission} allows an application to present services of one type: the name is the service type
 * (for example {@code "broadcast"}, {@code "abstract.mso"}, {@code "abstract.manufacturer"} or {@code "*"} for every
 * type) and the actions are {@code "own"} (from the application's own service context) or {@code "*"} (from any
 * service context, which implies {@code "own"}).
 * 
 */
public final class ServiceTypePermission extends Permission {

    private static final long serialVersionUID = 1L;

    /**
     * The actions of the permission, "own" or "*".
     */
    private final String actions;

    /**
     * Creates a service type permission.
     * 
     * @param type
     *            the service type, or "*"
     * @param actions
     *            "own" or "*"
     */
    public ServiceTypePermission(String type, String actions) {
        super(type);
        this.actions = (actions == null) ? "" : actions.trim();
    }

    /**
     * Tells whether this permission implies another: the other must be a service type permission whose type this
     * one covers and whose actions this one's actions cover.
     * 
     * @param p
     *            the permission to check
     * @return true if this permission implies p; otherwise false
     */
    public boolean implies(Permission p) {
        if (!(p instanceof ServiceTypePermission)) {
            return false;
        }
        ServiceTypePermission other = (ServiceTypePermission) p;
        boolean typeCovered = "*".equals(getName()) || getName().equals(other.getName());
        boolean actionsCovered = "*".equals(actions) || actions.equals(other.actions);
        return typeCovered && actionsCovered;
    }

    /**
     * Tells whether another object is a service type permission with the same type and actions.
     * 
     * @param obj
     *            the object to compare with
     * @return true if equal; otherwise false
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceTypePermission)) {
            return false;
        }
        ServiceTypePermission other = (ServiceTypePermission) obj;
        return getName().equals(other.getName()) && actions.equals(other.actions);
    }

    /**
     * Returns a hash code made of the type and the actions.
     * 
     * @return the hash code
     */
    public int hashCode() {
        return getName().hashCode() ^ actions.hashCode();
    }

    /**
     * Returns the actions of the permission.
     * 
     * @return "own" or "*"
     */
    public String getActions() {
        return actions;
    }
}

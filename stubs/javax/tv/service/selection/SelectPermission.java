// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

import java.security.Permission;

/**
 * The permission to select services. Its name is a locator in external
 * form, or <code>"*"</code> for every service; its action is
 * <code>"own"</code> (select in the service contexts the holder created)
 * or <code>"*"</code> (select in any service context).
 */
public final class SelectPermission extends Permission {

    private static final long serialVersionUID = 1L;

    private static final String ANY = "*";

    private static final String OWN = "own";

    /** The action of this permission: "own" or "*". */
    private final String actions;

    /**
     * Creates a selection permission.
     *
     * @param locator a locator in external form, or "*" for every service
     * @param actions "own" or "*"
     */
    public SelectPermission(String locator, String actions) {
        super(locator);
        if (locator == null || actions == null) {
            throw new NullPointerException("locator or actions is null");
        }
        String trimmed = actions.trim();
        if (!trimmed.equals(OWN) && !trimmed.equals(ANY)) {
            throw new IllegalArgumentException("unknown action: " + actions);
        }
        this.actions = trimmed;
    }

    /**
     * Tells whether this permission covers another one: every service (or
     * the same locator), and every context (or "own" for "own").
     *
     * @param p the permission to check
     * @return true if this permission implies <code>p</code>
     */
    public boolean implies(Permission p) {
        if (!(p instanceof SelectPermission)) {
            return false;
        }
        SelectPermission other = (SelectPermission) p;
        boolean nameCovered = getName().equals(ANY) || getName().equals(other.getName());
        boolean actionCovered = actions.equals(ANY) || other.actions.equals(OWN);
        return nameCovered && actionCovered;
    }

    /**
     * Compares the name and the action of two selection permissions.
     *
     * @param obj the object to compare with
     * @return true if <code>obj</code> is the same permission
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof SelectPermission)) {
            return false;
        }
        SelectPermission other = (SelectPermission) obj;
        return getName().equals(other.getName()) && actions.equals(other.actions);
    }

    /**
     * Returns a hash code built from the name and the action.
     *
     * @return the hash code
     */
    public int hashCode() {
        return getName().hashCode() ^ actions.hashCode();
    }

    /**
     * Returns the action of this permission.
     *
     * @return "own" or "*"
     */
    public String getActions() {
        return actions;
    }
}

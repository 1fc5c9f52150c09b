package org.dvb.application;

import java.security.BasicPermission;
import java.security.Permission;

/**
 * The <code>AppsControlPermission</code> class represents access to an Application's
 * Life Cycle. An <code>AppsControlPermission</code> contains a name (also referred
 * to as a "target name") and an optional actions string.
 * 
 */
public final class AppsControlPermission extends BasicPermission
{
    private String m_actions;

    /**
     * Creates a new <code>AppsControlPermission</code> object.
     * 
     */
    public AppsControlPermission()
    {
        super("LifeCyleControlPermission");

    }

    /**
     * Creates a new <code>AppsControlPermission</code> object.
     * 
     * @param name The name of the AppsControlPermission.
     * @param actions The actions of the AppsControlPermission.
     */
    public AppsControlPermission(String name, String actions)
    {
        super(name);
        m_actions = actions;
    }

    /**
     * Gets the actions of this <code>AppsControlPermission</code> object.
     * 
     * @return The actions string given at construction, or null.
     */
    public String getActions()
    {
        return m_actions;
    }

    /**
     * Checks if this <code>AppsControlPermission</code> object "implies" the
     * specified permission.
     * 
     * @return <code>true</code> if the specified permission is an
     *         <code>AppsControlPermission</code>, <code>false</code> otherwise.
     * @param p The Permission to check.
     */
    public boolean implies(Permission p)
    {
        if (p instanceof AppsControlPermission)
        {
            return true;
        }
        return false;

    }

    /**
     * Checks two <code>AppsControlPermission</code> objects for equality.
     * 
     * @return Will return <code>true</code> if <code>obj</code> equals this,
     *         otherwise <code>false</code>.
     * @param obj the object to be compared for equality with this object.
     */
    public boolean equals(Object obj)
    {
        if (obj == null)
            return false;

        if (this.getClass().equals(obj.getClass()) == false)
            return false;
        AppsControlPermission perm = null;
        try
        {
            perm = (AppsControlPermission) obj;
        } catch (Exception ae)
        {
            System.out
                    .println("DVB APPLICATION/Exception:AppsControlPermission:Exit equals");
            return false;
        }
        if ((perm.getName().equals(getName()))
                && (m_actions == null ? perm.getActions() == null : m_actions.equals(perm.getActions())))
            return true;
        else
            return false;

    }

    /**
     * Returns a hashcode for this object.
     * 
     * @return A hashcode for this <code>AppsControlPermission</code>.
     */
    public int hashCode()
    {
        int actions_hash = 0, name_hash = 0;
        int hashcode = 0;

        if ((m_actions == null) || (getName() == null))
        {
            name_hash = getName().hashCode();
            hashcode = (name_hash * 3);
            return hashcode;
        }
        else
        {
            name_hash = getName().hashCode();
            actions_hash = m_actions.hashCode();
        }
        hashcode = ((name_hash * 3) + (actions_hash * 5));
        return hashcode;

    }

}

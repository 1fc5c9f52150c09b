package org.dvb.application;

import com.fenrovex.database.ApplicationsData;

import java.util.Enumeration;

/**
 * Defines a filter which returns a list of applications in the running or paused
 * state.
 * 
 */
public class RunningApplicationsFilter extends AppsDatabaseFilter
{
    private AppID m_RAF_id;

    /**
     * Tests the AppAttributes for acceptance by the filter.
     * 
     * @param appID
     *            The AppID to Check.
     * @return True if Applications will be returned by the AppsDatabase when passing this
     *         filter as argument.
     */

    public boolean accept(AppID appID)
    {
        // Find the filter to filter the application id
        Enumeration enum1 = null;
        AppID rafappID = null;
        try
        {
            ApplicationsData appData = ApplicationsData.getInstance();
            if (m_RAF_id != appID)
            {
                enum1 = appData.getRunningAppIDs();
                if (enum1 != null)
                {
                    while (enum1.hasMoreElements())
                    {
                        rafappID = (AppID) enum1.nextElement();
                        if ((rafappID).equals(appID))
                        {
                            return true; // Return true for same id.
                        }
                    }
                }
                else
                    return false;
            }
            else
                return true; // Return true for same id.
        } catch (Exception e)
        {
            System.out.println("DVB APPLICATION:RunningApplicationsFilter:Exit accept");
            return false;
        }
        // Return false for default
        return false;
    }

    /**
     * Sets the AppID to be filtered.
     * 
     * @param appID
     *            The AppID to be set.
     */
    public void setKnownRAFid(AppID appID)
    {
        m_RAF_id = appID;
    }

    /**
     * Re-sets the AppID to be filtered.
     */
    public void resetKnownRAFid()
    {
        m_RAF_id = null;
    }
}

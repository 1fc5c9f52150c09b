package org.dvb.application;

import com.fenrovex.database.ApplicationsData;

import java.util.Enumeration;

/**
 * Defines a filter with a list of AppIDs currently signalled for the
 * currently tuned service
 * 
 */
public class CurrentServiceFilter extends AppsDatabaseFilter
{
    private AppID m_CSF_id;

    /**
     * Test the AppAttributes for acceptance by the filter.
     * 
     * @param appID
     *            The AppID to check.
     * @return True is Applications will be returned by the AppsDatabase when passing
     *         this filter as argument.
     */
    public boolean accept(AppID appID)
    {
        // Find the filter to filter the application id
        Enumeration enum1 = null;
        AppID csfappID = null;
        try
        {
            ApplicationsData appData = ApplicationsData.getInstance();
            if (m_CSF_id != appID)
            {
                enum1 = appData.getSelectedServicesUnboundAppIDs();
                if (enum1 != null)
                {
                    while (enum1.hasMoreElements())
                    {
                        csfappID = (AppID) enum1.nextElement();
                        if ((csfappID).equals(appID))
                        {
                            return true; // Return true for same id if available.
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
            System.out.println("DVB APPLICATION:CurrentServiceFilter:Exit accept");
            return false;
        }
        // Return false for default
        return false;
    }

    /**
     * Sets the AppID to be used to filter for the currently running Application.
     * 
     * @param appID
     *            The AppID of the currently running Application.
     */
    public void setKnownCSFid(AppID appID)
    {
        m_CSF_id = appID;
    }

    /**
     * Resets m_CSF_id to null.
     */
    public void resetKnownCSFid()
    {
        m_CSF_id = null;
    }

}

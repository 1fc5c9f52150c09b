package org.dvb.application;

import java.util.EventObject;

/**
 * One of these events is sent to an AppsDatabase event listener when an update is
 * received from the AppsDatabase for the running Application.
 * 
 */
public class AppsDatabaseEvent extends EventObject
{
    private static final long serialVersionUID = 1L;

    /**
     * New database is received.
     */
    public final static int NEW_DATABASE = 0;

    /**
     * The information of some applications changed and these are of different AppIDs than
     * before
     */
    public final static int APP_CHANGED = 1;

    /**
     * The information of applications with new AppIDs were added to the table.
     */
    public final static int APP_ADDED = 2;

    /**
     * The information of some applications is removed from the table and these AppIDs can
     * no longer be obtained.
     */
    public final static int APP_DELETED = 3;

    private AppID m_AppID;

    private int m_eventType;

    /**
     * Create a new AppsDatabaseEvent with the specified values.
     * 
     * @param eventId
     *            The one of the constant number in the above constants
     * @param appId
     *            The AppID identifies entries changed.
     * @param obj
     *            The event source.
     */
    public AppsDatabaseEvent(int eventId, AppID appId, Object obj)
    {

        super(obj);
        m_AppID = appId;
        m_eventType = eventId;

    }

    /**
     * @return The AppID of the entry changed.
     */
    public AppID getAppID()
    {
        return m_AppID;
    }

    /**
     * @return The eventID of the entry changed.
     */
    public int getEventId()
    {
        return m_eventType;
    }
}

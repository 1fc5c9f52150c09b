package org.dvb.application;

import com.fenrovex.database.AITAppsDetails;
import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.AppsDBStateChangeListener;
import com.fenrovex.debug.Trace;
import com.fenrovex.dvb.application.AppAttributesImpl;
import com.fenrovex.dvb.application.DVBJProxyImpl;
import com.fenrovex.ocap.application.OcapAppAttributesImpl;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Represents ap_table and provides methods to access it. This is a singleton class
 * and can only be obtained through the <code>getAppsDatabase</code> method.
 * <p>
 * To get information from the ap_table menber functions that list all AppIDs
 * corresponding to several classes of applications are defined. The information of
 * an application itself is associated to the AppID. The information is provided by
 * the AppAttributes class for which several instances can be created. AppProxy
 * instances are obtained per AppID through <code>getAppProxy</code>.
 * <p>
 * A notification mechanism is provided by means of AppsDatabaseEvent and
 * AppsDatabaseEventListener. The AppsDatabase class plays the role of the source.
 * Listeners of type AppsDatabaseEventListener can be subscribed to the AppsDatabase
 * to get information about the database changes.
 * 
 */
public class AppsDatabase implements AppsDBStateChangeListener
{
    /**
     * DVB-J application type
     */
    public final static int DVB_J = 1;

    /**
     * OCAP-J application type
     */
    public final static int OCAP_J = 2;

    private static int app_type = OCAP_J;

    private static AppsDatabase m_instance = null;

    // Proxies created per AppID
    private Hashtable m_proxy_list;

    private Vector db_listener_objs;

    private static Object object = new Object();
    
    private int eventType = 0;
    
    private int listner_size = 0;

    private int count = 0;
    
    private AppsDatabaseEventListener listener = null;
    
    private AppsDatabaseEvent dbevent = null;

    private ApplicationsData appsData;
    
    

    protected AppsDatabase()
    {
        appsData = ApplicationsData.getInstance();
        
        //add this as listener to get the callbacks
        appsData.addAppDBStateChangeListener(this);
    }

    /**
     * Gets the AppsDatabase instance.
     * 
     * @return the AppsDatabase instance.
     */
    public static AppsDatabase getAppsDatabase()
    {
            if (m_instance == null)
            {
                m_instance = new AppsDatabase();
            }
        return m_instance;
    }

    /**
     * 
     * @return the number of entries in the table.
     */
    public int size()
    {
        int count = 0;
        return appsData.getDBSize();
    }

    /**
     * 
     * Remove from the AppsDatabase listener list a registered AppsDatabaseEventListener.
     * 
     * @param listener
     *            The AppsDatabaseEventListener to be removed from the database listener list.
     */
    public void removeListener(AppsDatabaseEventListener listener)
    {
        // Check whether there are listeners in the database. Return if not.
        // If exists remove the appsdatabase event listener.
        if (listener == null)
            return;
        if (db_listener_objs != null)
        {
            db_listener_objs.remove(listener);
        }
    }

    /**
     * 
     * @param filter
     *            Filters to be used to select which AppIDs will be included in the set of
     *            candidate AppIDs.
     * @return Set of AppIDs from AppsDatabase for which the info may be accessed.
     */
    public Enumeration getAppIDs(AppsDatabaseFilter filter)
    {

        // Local Variable Declarations
        AppID appID = null;
        Enumeration enum1 = null;
        Vector id_list = new Vector();

        // Return null if the filter is passed null values

        if (filter == null)
            return null;
        try
        {
            // If the filter is an instance of RunningApplicationsFilter.
            // The return list contains a set of all application IDS whose state is
            // RUNNING or PAUSED
            if (filter instanceof RunningApplicationsFilter)
            {
                enum1 = appsData.getRunningAppIDs();

                if (enum1 != null)
                {
                    while (enum1.hasMoreElements())
                    { // Result contains list of AppID objects
                        appID = (AppID) enum1.nextElement();

                        // Filter the result according to the filter specified
                        ((RunningApplicationsFilter) filter).setKnownRAFid(appID);
                        if (((RunningApplicationsFilter) filter).accept(appID))
                        {
                            id_list.add(appID);
                        }
                        // Reset the user filter
                        ((RunningApplicationsFilter) filter).resetKnownRAFid();
                    }
                }
                enum1 = ((Vector) id_list).elements();
            }
            // If the filter is an instance of CurrentServiceFilter
            // The return list contains a list of all application IDs whose state is NOT
            // LOADED
            // and signalled for the current service.
            if (filter instanceof CurrentServiceFilter)
            {
                enum1 = appsData.getCurrentServiceAppIDs();
                if (null != enum1)
                {// Filter the result according to the filter specified
                    while (enum1.hasMoreElements())
                    {// Result contains list of AppID objects
                        appID = (AppID) enum1.nextElement();
                        ((CurrentServiceFilter) filter).setKnownCSFid(appID);
                        if (((CurrentServiceFilter) filter).accept(appID))
                        {
                            id_list.add(appID);
                        }
                        // Reset the user filter
                        ((CurrentServiceFilter) filter).resetKnownCSFid();
                    }
                }
                enum1 = ((Vector) id_list).elements();
            }
            // Any other filter decides itself which applications of the database pass
            if (!(filter instanceof RunningApplicationsFilter) && !(filter instanceof CurrentServiceFilter))
            {
                enum1 = appsData.getCurrentServiceAppIDs();
                while (enum1.hasMoreElements())
                {
                    appID = (AppID) enum1.nextElement();
                    if (filter.accept(appID))
                    {
                        id_list.add(appID);
                    }
                }
                enum1 = ((Vector) id_list).elements();
            }

        } catch (Exception e)
        {
            System.out.println("Exception:DVB APPLICATION:AppsDatabase:getAppIDs");
            return null;
        }
        return enum1;
    }

    /**
     * 
     * @param filter
     *            Filters to be used to select the AppAttributes.
     * 
     * @return Set of AppAttributes that pass the filter.
     */
    public Enumeration getAppAttributes(AppsDatabaseFilter filter)
    {

        // Local Variable Declarations
        Enumeration enum1 = null;
        AppID appID = null;
        Vector id_list = new Vector();

        // Return null if the filter is passed null values
        if (filter == null)
            return null;

        // If the filter is an instance of RunningApplicationsFilter.
        // The return list contains a set of all application IDS whose state is RUNNING or
        // PAUSED
        if (filter instanceof RunningApplicationsFilter)
        {
            enum1 = appsData.getRunningAppIDs();
            if (null != enum1)
            {
                // Result contains list of AppAttributes objects
                while (enum1.hasMoreElements())
                { // Result contains list of AppAttributes
                    appID = (AppID) enum1.nextElement();
                    // Filter the result according to the filter specified
                    ((RunningApplicationsFilter) filter).setKnownRAFid(appID);
                    if (((RunningApplicationsFilter) filter).accept(appID))
                    {
                        id_list.add(createAppAttributes(appID));
                    }
                    ((RunningApplicationsFilter) filter).resetKnownRAFid();
                }
                enum1 = ((Vector) id_list).elements();
            }
        }
        // If the filter is an instance of CurrentServiceFilter
        // The return list contains a list of all application IDs whose state is NOT LOADED
        // and signalled for the current service.
        if (filter instanceof CurrentServiceFilter)
        {
            enum1 = appsData.getCurrentServiceAppIDs();
            if (null != enum1)
            {
                // Filter the result according to the filter specified
                while (enum1.hasMoreElements())
                {
                    appID = (AppID) enum1.nextElement();
                    ((CurrentServiceFilter) filter).setKnownCSFid(appID);
                    if (((CurrentServiceFilter) filter).accept(appID))
                    { // Result contains list of AppAttributes objects
                        id_list.add(createAppAttributes(appID));
                    }
                    // Reset the user filter
                    ((CurrentServiceFilter) filter).resetKnownCSFid();
                }
            }
            enum1 = ((Vector) id_list).elements();
        }
        // Any other filter decides itself which applications of the database pass
        if (!(filter instanceof RunningApplicationsFilter) && !(filter instanceof CurrentServiceFilter))
        {
            enum1 = appsData.getCurrentServiceAppIDs();
            while (enum1.hasMoreElements())
            {
                appID = (AppID) enum1.nextElement();
                if (filter.accept(appID))
                {
                    id_list.add(createAppAttributes(appID));
                }
            }
            enum1 = ((Vector) id_list).elements();
        }
        // Return the enumeration of AppAttributes object to the user
        return enum1;
    }

    /**
     * 
     * @param id
     *            The AppID of the Application you wish to get attributes for
     * @return The AppAttributes for the Application
     */
    public AppAttributes getAppAttributes(AppID id)
    {
        Trace.debugLog(8, 5,
                "DVB APPLICATION:AppsDatabase:Entry getAppAttributes(AppID key)");
        // Return null if the id is passed null values
        if (id == null)
            return null;

        return createAppAttributes(id);
    }

    private AppAttributes createAppAttributes(AppID appID)
    {
        AppAttributes appattributes = null;
        try
        {
            ApplicationDetails appDetail = appsData.getAppDetails(appID);
            if (appDetail == null)
            	return null;
            // a manufacturer application has no AIT attributes: its own details, as OCAP attributes
            if (!(appDetail instanceof AITAppsDetails))
                return new OcapAppAttributesImpl(appID, null, new BitSet(), false,
                        new String[][] {{"", appDetail.getAppName()}}, appDetail.getAppPriority(), new int[0],
                        new Hashtable(), appDetail.getType(), new int[0][], true, true, null,
                        appDetail.getControlCode(), 0, false);
            
            AITAppsDetails details = (AITAppsDetails)appDetail;
            String iconLoc = details.getIconLocator();
            BitSet iconFlag = details.getIconFlags();
            boolean isServiceBound = details.isServiceBound();
            String [][] visibleNames = details.getNames();
            int priority = details.getAppPriority();
            Hashtable props = details.getProperties();
            int type = details.getType();
            int[] profiles = details.getProfiles();
            int[][] versions = details.getProfileVersions();
            boolean visible = details.isVisible();
            boolean start = details.canBeStarted();
            String serLoc = details.getServiceLocator();
            
            appattributes = new AppAttributesImpl(appID,iconLoc,iconFlag,isServiceBound,visibleNames,
            								priority,profiles,props,type,versions,visible,start,serLoc);

        } catch (Exception e)
        {
            System.out.println("Exception :DVB:APPLICATRION:CreateAppsAttribute");
        }
        return appattributes;
    }

    /**
     * 
     * @param id
     *            The AppID of the Application you wish get a proxy for
     */
    public AppProxy getAppProxy(AppID id)
    {

        // Local variable declarations
        AppProxy appProxy = null;

        // Return null if the input is passed null values
        if (id == null)
            return null;

        AppsDatabaseFilter filter, filter1;
        filter = new CurrentServiceFilter();
        filter1 = new RunningApplicationsFilter();

        try
        {
            // Create a proxy list for a DVB application, if it has not been created yet
            if (m_proxy_list == null)
            {
                m_proxy_list = new Hashtable();
                appProxy = addProxyToList(id);
            }
            else
            { // Get the proxy for a dvb application.
                appProxy = (AppProxy) m_proxy_list.get(id);
                if (appProxy == null)
                { // To create a proxy for the dvb application, if it is not part of the
                    // list
                    appProxy = addProxyToList(id);
                }
            }
        } catch (Exception e)
        {
            System.out
                    .println("DVB APPLICATION:AppsDatabase: getAppProxy");
            return null;
        }
        // Return appProxy for a dvb application
        return appProxy;
    }

    /**
     * Creates a proxy for the given AppID and stores it in the proxy list.
     * 
     * @param appID
     *            The AppID to create a proxy for.
     * @return The new proxy.
     */
    private AppProxy addProxyToList(AppID appID)
    {
        AppProxy proxy = new DVBJProxyImpl(appID);
        m_proxy_list.put(appID, proxy);
        
        return proxy;
    }

    /**
     * Adds a listener for database change notifications.
     * 
     * @param listener
     *            The listener to add; null is ignored.
     */
    public void addListener(AppsDatabaseEventListener listener)
    {
        // Check whether a listener assigned to the event.
        // If not create a event listener vector and assign a listener to the event.
        if (listener == null)
            return;

        if (db_listener_objs == null)
        {
            db_listener_objs = new Vector();
        }

        // Add the listener to the event.
        db_listener_objs.add(listener);
    }

    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * To receive the notifications about the state change of applications.
     * 
     * @param eventType
     *            Input type of the state change.
     * @param details
     *            Input details of the changed application.
     */
    public void AppsDBStateChanged(int eventType, ApplicationDetails details)
    {
       AppID id = details.getAppID();
       if (id == null)
    	   return;
       
       // APP_ADDED, APP_CHANGED, APP_DELETED of the applications data, as database event ids
       int[] eventIds = {AppsDatabaseEvent.APP_ADDED, AppsDatabaseEvent.APP_CHANGED, AppsDatabaseEvent.APP_DELETED};
       updateListeners(eventIds[eventType], id );
    }

    /**
     * To receive the notifications about the new db notification.
     * 
     * @param apps
     *            Input AppID enumration data
     * 
     */
    public void newDBReceived(Enumeration apps)
    {
        updateListeners(AppsDatabaseEvent.NEW_DATABASE, null);
    }

    /**
     * Updates all listeners with event
     */
    private void updateListeners(int event_type, AppID id )
    {
        // Create the event object to be delivered.
        dbevent = new AppsDatabaseEvent(event_type, id, this);
        
        // Update the listeners with the database information.
        if (db_listener_objs != null)
        {
            Object[] listeners = db_listener_objs.toArray();
            listner_size = listeners.length;
            for (count = 0; count < listner_size; count++)
            {
                listener = (AppsDatabaseEventListener) listeners[count];
                ThreadPool.getInstance().addToPool(listener, new AppsDatabaseEventJob(listener,dbevent));
            }
        }
    }
    
    class AppsDatabaseEventJob implements Runnable {
        
        AppsDatabaseEventListener listener = null;
        AppsDatabaseEvent dbevent = null;
        
        AppsDatabaseEventJob(AppsDatabaseEventListener ltnr, AppsDatabaseEvent evt)
        {
            listener = ltnr;
            dbevent = evt;
        }

        public void run ()
        {
            switch (dbevent.getEventId())
            {
              case 0:
                  listener.newDatabase(dbevent);
                  break;
              case 1:
                  listener.entryChanged(dbevent);
                  break;
              case 2:
                  listener.entryAdded(dbevent);
                  break;
              case 3:
                  listener.entryRemoved(dbevent);
                  break;
              default:
                  break;
            }
            
        }
    }
}

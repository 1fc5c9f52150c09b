/*
 * Lazily created singleton that brings up the receiver's interface at boot. initialize first
 * obtains the multisource, network interface and service context singletons. It then restores the
 * stream table, time mode and service list from persistent storage, and finally starts USB, device
 * event and remote-control handling. Each restore step catches its own failures so later steps
 * still run. The country is read from user preferences on first demand and cached in a static
 * field.
 */
package com.fenrovex.init;

import com.fenrovex.davic.net.tuning.StreamTableImpl;
import com.fenrovex.menuconfiguration.MenuConfigException;
import com.fenrovex.menuconfiguration.SystemSettings;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.resourcemanager.usb.UsbManager;
import com.fenrovex.util.event.DeviceEventManager;
import com.sun.tv.si.SIManagerImpl;

import java.io.IOException;

import javax.tv.service.SIManager;
import javax.tv.service.selection.InsufficientResourcesException;
import javax.tv.service.selection.ServiceContextFactory;

import org.davic.net.tuning.NetworkInterfaceManager;
import org.dvb.event.EventManager;
import org.dvb.user.GeneralPreference;
import org.dvb.user.Preference;
import org.dvb.user.UnsupportedPreferenceException;
import org.dvb.user.UserPreferenceManager;

/**
 * initializes the interface
 */
public class InterfaceInitializer
{

    public static final String OCAP_PLATFORM = "1";

    public static final String MHP_PLATFORM = "2";

    /**
     * Never reassigned in this class, so getCurrentPlatform always returns OCAP_PLATFORM.
     */
    private static String currentPlatform = OCAP_PLATFORM;

    private static InterfaceInitializer initializer = null;

    /**
     * holds selected country from userpreferences
     */
    private static String selectedCountry = "";

    /**
     * default constructor
     */
    private InterfaceInitializer()
    {
        super();

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized InterfaceInitializer getInstance()
    {
        if ( null == initializer )
            initializer = new InterfaceInitializer();
        return initializer;
    }

    public void initialize()
    {

        InterfaceManager manager = InterfaceManager.getInstance();
        // The result is discarded; the call only makes sure the network interface manager exists
        // before a service context is created.
        NetworkInterfaceManager.getInstance();
        ServiceContextFactory contextFactory = ServiceContextFactory.getInstance();

        try
        {
            // The new context is not kept; if resources are short, the trace is printed and
            // startup continues.
            contextFactory.createServiceContext();
        }
        catch ( InsufficientResourcesException e )
        {
            e.printStackTrace();
        }
        catch ( SecurityException e )
        {
            e.printStackTrace();
        }

        /**
         * following fetches the svct info from persistent storage and populates streamtable
         */
        int deliverySystemType = manager.getDeliverySystemType();

        try
        {
            // The delivery system type from the interface manager selects which stored table is
            // loaded.
            StreamTableImpl.getInstance().populateFromPersistence(deliverySystemType);
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }
        catch ( UnsupportedPreferenceException e )
        {
            e.printStackTrace();
        }

        /**
         * following populates time mode settings
         */
        try
        {
            SystemSettings.createInstance().populateTimeModeFromPersistence();
        }
        catch ( MenuConfigException e )
        {
            e.printStackTrace();
        }

        /**
         * recreating all services from persistent storage
         */
        try
        {
            ((SIManagerImpl)SIManager.createInstance()).populateServices();
        }
        catch ( Exception e )
        {

        }
        

        // Obtained only so that the USB manager is created during startup.
        UsbManager.getInstance();

        DeviceEventManager.getInstance().initialize();

        /* starts the remote control reader, so that the power key works from boot */
        EventManager.getInstance();
    }

    /**
     * @return Returns the selectedCountry.
     */
    public String getSelectedCountry()
    {
        // An empty string marks "not yet read", so the first call triggers a preference read and
        // later calls reuse the cached value.
        if ( "".equals(selectedCountry) )
            updateCountry();
        return selectedCountry;
    }

    public void updateCountry()
    {

        UserPreferenceManager upManager = UserPreferenceManager.getInstance();
        // The preference is looked up by this name, and the country becomes its most favoured
        // value.
        Preference preference = new GeneralPreference("Country Of Installation");
        upManager.read(preference);
        selectedCountry = preference.getMostFavourite();

    }

    /**
     * @return Returns the currentPlatform.
     */
    public String getCurrentPlatform()
    {
        return currentPlatform;
    }

    public Object clone() throws CloneNotSupportedException
    {
        // Always throws, so the singleton cannot be copied through clone.
        throw new CloneNotSupportedException();
    }
}

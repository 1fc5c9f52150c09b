/*
 * Boots the application manager from two generated files, a manufacturer list and a scenario, then
 * queries the DVB and OCAP database views of the xlets it started. Both tests write what their
 * listeners hear into the shared static told vector. Each clears it right before the action under
 * test and polls with await until enough entries are there, because a listener may be called after
 * the triggering call has returned. Entries are short strings, so a whole sequence can be compared
 * at once through toString.
 */
package org.dvb.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrovex.applicationmanager.InitAM;
import com.fenrovex.applicationmanager.XletManager;
import com.fenrovex.database.AITAppsDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.MFRAppsDetails;
import com.fenrovex.ocap.application.OcapAppsDatabase;
import com.fenrovex.ocap.application.PermissionInformationImpl;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Boots the box with two manufacturer xlets and reads them through the DVB
 * applications database: their ids, attributes, proxies and the events that
 * follow what the application manager does.
 */
public class AppsDatabaseTest
{
    /**
     * Organisation 0 with application ids 910 and 911, which match the first fields of the two
     * manufacturer list lines.
     */
    private static final AppID FIRST = new AppID(0, 910);

    private static final AppID SECOND = new AppID(0, 911);

    /**
     * Both list lines name this class, so both entries run the same xlet, and getName is expected
     * to return it.
     */
    private static final String XLET = "com.fenrovex.applications.boottest.BootXlet";

    /** What the listeners were told, in order. */
    private static final Vector told = new Vector();

    /**
     * Writes the text into the target directory and returns its path, which boot passes on to
     * InitAM.
     */
    private static String write(String name, String text) throws Exception
    {
        File file = new File("target", name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    /**
     * Collects the ids that the DVB database enumerates for a filter, in enumeration order, so the
     * resulting vectors can be compared with equals.
     */
    private static Vector ids(AppsDatabaseFilter filter)
    {
        Vector ids = new Vector();
        for (Enumeration e = AppsDatabase.getAppsDatabase().getAppIDs(filter); e.hasMoreElements();)
        {
            ids.add(e.nextElement());
        }
        return ids;
    }

    /**
     * Checks every 20 ms for up to 250 rounds, about 5 s, and then fails, showing the recorded
     * entries, if fewer than count have arrived.
     */
    private static void await(int count) throws InterruptedException
    {
        for (int i = 0; i < 250 && told.size() < count; i++)
        {
            Thread.sleep(20);
        }
        assertTrue("told " + told, told.size() >= count);
    }

    @BeforeClass
    public static void boot() throws Exception
    {
        System.setProperty("eejni.device", "stubs/device.txt");
        // The store file is deleted first so the boot starts with no saved state from an earlier
        // run.
        File store = new File("target", "appsdb-test.properties");
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
        // One line per xlet; 911's line carries 120, the priority later read back from its
        // attributes.
        String mfr = write("appsdb-MFR.txt", "910 1 target/test-classes/ 1 " + XLET + " 100 1 1 a 1\n"
                + "911 1 target/test-classes/ 1 " + XLET + " 120 1 1 b 1\n");
        String scenario = write("appsdb-SCENARIO.txt", "910 @911:1\n911 @910:1\n");
        InitAM.main(new String[] { mfr, scenario });
    }

    @Test
    public void runningAppsHaveAttributesAndProxiesThatFollowTheManager() throws Exception
    {
        Vector running = ids(new RunningApplicationsFilter());
        assertTrue(running.contains(FIRST) && running.contains(SECOND));
        // The OCAP database must list the same running ids in the same order as the DVB one.
        assertEquals(running, Collections.list(new OcapAppsDatabase().getAppIDs(new RunningApplicationsFilter())));
        assertTrue(new PermissionInformationImpl(FIRST).isManufacturerApp());
        // A filter of the test's own that accepts only aid 911 must give exactly SECOND, through
        // both getAppIDs and getAppAttributes.
        AppsDatabaseFilter own = new AppsDatabaseFilter() {
            public boolean accept(AppID id)
            {
                return id.getAID() == 911;
            }
        };
        assertEquals(Collections.singletonList(SECOND), ids(own));
        assertEquals(SECOND, ((AppAttributes) AppsDatabase.getAppsDatabase().getAppAttributes(own).nextElement())
                .getIdentifier());
        AppAttributes attributes = AppsDatabase.getAppsDatabase().getAppAttributes(SECOND);
        assertEquals(XLET, attributes.getName());
        assertEquals(120, attributes.getPriority());
        assertEquals(SECOND, attributes.getIdentifier());

        AppProxy proxy = AppsDatabase.getAppsDatabase().getAppProxy(SECOND);
        assertEquals(AppProxy.STARTED, proxy.getState());
        proxy.addAppStateChangeEventListener(new AppStateChangeEventListener() {
            public void stateChange(AppStateChangeEvent evt)
            {
                told.add(evt.getAppID().getAID() + ": " + evt.getFromState() + "->" + evt.getToState());
            }
        });
        // Cleared after the listener is added, so only this pause and this resume are counted.
        told.clear();
        XletManager.getInstance().pause(SECOND);
        await(1);
        assertEquals(AppProxy.PAUSED, proxy.getState());
        proxy.resume();
        await(2);
        // AppProxy's STARTED is 0 and PAUSED is 3, so the entries read as started to paused and
        // then back.
        assertEquals("[911: 0->3, 911: 3->0]", told.toString());
        assertEquals(AppProxy.STARTED, proxy.getState());
    }

    @Test
    public void databaseListenersAreToldOfAddedAndRemovedEntries() throws Exception
    {
        AppsDatabase.getAppsDatabase().addListener(new AppsDatabaseEventListener() {
            public void newDatabase(AppsDatabaseEvent evt)
            {
                told.add("new");
            }

            public void entryChanged(AppsDatabaseEvent evt)
            {
                told.add("changed " + evt.getAppID().getAID());
            }

            public void entryAdded(AppsDatabaseEvent evt)
            {
                told.add("added " + evt.getAppID().getAID());
            }

            public void entryRemoved(AppsDatabaseEvent evt)
            {
                told.add("removed " + evt.getAppID().getAID());
            }
        });
        told.clear();
        // Aid 912 is not in the manufacturer list, so its add and remove should be the only
        // entries the listener gets.
        AppID id = new AppID(0, 912);
        // control code 0: listed, never loaded
        MFRAppsDetails details = new MFRAppsDetails(false, id, XLET, 0, 50, "target/test-classes/", 1, "c", 1, true);
        ApplicationsData.getInstance().addAppDetails(details);
        await(1);
        // The new entry is listed for the current service but is not running, and its proxy
        // reports NOT_LOADED.
        assertTrue(ids(new CurrentServiceFilter()).contains(id));
        assertFalse(ids(new RunningApplicationsFilter()).contains(id));
        assertEquals(AppProxy.NOT_LOADED, AppsDatabase.getAppsDatabase().getAppProxy(id).getState());

        ApplicationsData.getInstance().removeAppDetails(details);
        await(2);
        assertEquals("[added 912, removed 912]", told.toString());

        // An AIT entry for aid 913 must not appear among the selected service's unbound ids, while
        // manufacturer xlet 910 does.
        AITAppsDetails bound = new AITAppsDetails();
        bound.setAppID(new AppID(0, 913));
        ApplicationsData.getInstance().addAppDetails(bound);
        List unbound = Collections.list(ApplicationsData.getInstance().getSelectedServicesUnboundAppIDs());
        assertTrue(unbound.contains(FIRST) && !unbound.contains(bound.getAppID()));
    }
}

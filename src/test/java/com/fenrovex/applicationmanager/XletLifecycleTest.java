package com.fenrovex.applicationmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.MFRAppsDetails;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.dvb.application.AppID;
import org.dvb.application.AppProxy;
import org.dvb.application.AppsDatabase;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.application.AppFilter;
import org.selvalix.application.AppManagerProxy;
import org.selvalix.application.AppPattern;

/**
 * Boots the box with test xlets and a scenario file, then drives the xlets'
 * lifecycle through their contexts, XletManager and ExternAppManager as the
 * program joins them, and checks the scenario rules.
 */
public class XletLifecycleTest
{
    /**
     * Every test app is this one class; LifeXlet tells them apart by AID.
     */
    private static final String XLET = "com.fenrovex.applications.lifetest.LifeXlet";

    /** State changes seen by the listener of a test, as "old>new ". */
    private final StringBuffer changes = new StringBuffer();

    /**
     * One MFR.txt line for LifeXlet; only the AID, the control code and the last flag vary.
     * Control code 1 starts the app at boot, 3 leaves it unloaded, and flag 0 keeps it out of
     * ApplicationsData until ExternAppManager starts it.
     */
    private static String app(int aid, int controlCode, int mfrFlag)
    {
        return aid + " 1 target/test-classes/ 1 " + XLET + " 100 " + controlCode + " 1 life " + mfrFlag + "\n";
    }

    private static String write(String name, String text) throws IOException
    {
        File file = new File("target", name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @BeforeClass
    public static void boot() throws IOException
    {
        System.setProperty("eejni.device", "stubs/device.txt");
        File store = new File("target", "lifecycle-test.properties");
        // Deleted so state saved by an earlier run does not reach this boot.
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
        // blank lines are skipped
        String mfr = write("lifecycle-MFR.txt", app(920, 1, 1) + app(921, 2, 1) + app(922, 2, 1) + "\n" + app(92, 2, 1)
                + app(925, 3, 1) + app(930, 1, 0));
        // Rules per owner AID: "@aid:n" lists the apps it allows to start (2 pauses the owner
        // first, 3 keeps it running), "$aid" is started by its pause, "*aid" by its destroy; "#"
        // and blank lines are skipped. App 92 shares its digits with 920, so the tests can check
        // that rules match whole AIDs.
        String scenario = write("lifecycle-SCENARIO.txt", "# test rules\n\n920 @921:2 $922\n921 @920:3 *920\n922 @920:3\n");
        InitAM.main(new String[] { mfr, scenario });
    }

    /** Pauses every running app without the scenario rules, so each test starts with none running. */
    @Before
    public void pauseRunningApps()
    {
        ArrayList running = ApplicationsData.getInstance().getHMRunningAID();
        for (int i = 0; i < running.size(); i++)
        {
            // Posted straight to the queue, so no "$" or "*" block fires.
            XletManager.mfrStateQueue.postRequest((AppID) running.get(i), XletState.PAUSED);
        }
        // Each test's expected call list then holds only its own calls.
        System.clearProperty("lifetest.calls");
    }

    private static AppID id(int aid)
    {
        return new AppID(0, aid);
    }

    private static int state(int aid)
    {
        ApplicationDetails details = ApplicationsData.getInstance().getAppDetails(id(aid));
        // -1 once the app's details are gone, as after it is destroyed.
        return details == null ? -1 : details.getXletState();
    }

    private static XletContextImpl context(int aid)
    {
        return ApplicationsData.getInstance().getAppDetails(id(aid)).getXletContext();
    }

    /**
     * Listeners stay registered with XletManager after a test; JUnit makes a new instance per
     * test, so each one writes only to its own test's buffer.
     */
    private void listen(int aid)
    {
        XletManager.addXletStateChangeListener(new XletStateChangeListener()
        {
            public void xletStateChanged(AppID id, int curState, int nextState)
            {
                changes.append(curState + ">" + nextState + " ");
            }
        }, id(aid));
    }

    @Test
    public void xletRequestsStartAndPauseOtherAppsByTheScenario()
    {
        listen(920);
        XletManager.getInstance().start(id(920));
        context(921).resumeRequest(); // 920 allows 921 and pauses first (@921:2)
        assertEquals(XletState.PAUSED, state(920));
        assertEquals(XletState.ACTIVE, state(921));
        context(921).notifyDestroyed(); // 921 gone, its destroy block starts 920
        assertEquals(-1, state(921));
        assertEquals(XletState.ACTIVE, state(920));
        context(920).notifyPaused(); // 920's pause block starts 922
        assertEquals(XletState.PAUSED, state(920));
        assertEquals(XletState.ACTIVE, state(922));
        assertEquals("920:start;920:pause;921:start;920:start;922:start;", System.getProperty("lifetest.calls"));
        // One change per step of 920: its start, its pause for 921, its restart when 921 is
        // destroyed, and its pause.
        assertEquals("2>3 3>2 2>3 3>2 ", changes.toString());
    }

    @Test
    public void startIsRefusedUnlessEveryRunningAppAllowsItAndTheMonitorsFilterAcceptsIt()
    {
        AppFilter filter = new AppFilter();
        // 0x39a is 922 (3*256 + 9*16 + 10).
        filter.add(new AppPattern("0:39a", AppPattern.DENY, 10)); // 922
        AppManagerProxy.getInstance().setAppFilter(filter);
        try
        {
            XletManager.getInstance().start(id(922));
            assertEquals(XletState.PAUSED, state(922));
        }
        finally
        {
            // Reset so the filter does not refuse starts in later tests.
            AppManagerProxy.getInstance().setAppFilter(null);
        }
        XletManager.getInstance().start(id(922)); // nothing runs: no rule applies
        context(92).resumeRequest(); // 922 allows only 920, whose AID holds "92"
        assertEquals(XletState.PAUSED, state(92));
        context(920).resumeRequest(); // allowed with state 3: 922 keeps running
        assertEquals(XletState.ACTIVE, state(920));
        assertEquals(XletState.ACTIVE, state(922));
        // The refused start of 922 records nothing, so the filter acts before startXlet is called.
        assertEquals("922:start;920:start;", System.getProperty("lifetest.calls"));
    }

    @Test
    public void codeDrivesTheLifecycleAndTheListenerSeesEachChange()
    {
        listen(925);
        XletManager manager = XletManager.getInstance();
        assertTrue(manager.load(id(925))); // control code 3: not loaded at boot
        assertTrue(manager.init(id(925)));
        manager.start(id(925));
        manager.pause(id(925));
        AppProxy proxy = AppsDatabase.getAppsDatabase().getAppProxy(id(925));
        proxy.stop(true);
        assertEquals(-1, state(925));
        assertEquals(AppProxy.DESTROYED, proxy.getState());
        assertEquals("925:init;925:start;925:pause;925:destroy;", System.getProperty("lifetest.calls"));
        assertEquals("-1>0 2>3 3>2 2>4 ", changes.toString());
        // A destroyed app is not loaded again.
        assertFalse(manager.load(id(925)));
    }

    @Test
    public void aSignalledXletThatRefusesToStartIsStillDestroyed() throws Exception
    {
        System.setProperty("lifetest.refuse", "940");
        try
        {
            // not in MFR.txt, so its own XletStateHandler takes its requests; control code 1 starts it
            ApplicationsData.getInstance().addAppDetails(new MFRAppsDetails(true, id(940), XLET, 1, 100,
                    "target/test-classes/", 1, "life", 1, true));
            XletManager.getInstance().destroy(id(940));
            // The destroy is handled asynchronously, so the test polls for up to 50 x 100 ms = 5
            // s.
            for (int i = 0; i < 50 && state(940) != XletState.DESTROYED; i++)
                Thread.sleep(100);
            // The refused start is still listed, since LifeXlet records before throwing.
            assertEquals("940:init;940:start;940:destroy;", System.getProperty("lifetest.calls"));
        }
        finally
        {
            // Cleared so the refusal does not reach the xlets of other tests.
            System.clearProperty("lifetest.refuse");
        }
    }

    @Test
    public void externalAppStartsOnlyThroughExternAppManager()
    {
        ExternAppManager extern = ExternAppManager.getInstance();
        assertNull(ApplicationsData.getInstance().getAppDetails(id(930)));
        // Only the flag-0 app 930 is listed as external, by its class name.
        assertEquals(Arrays.asList(new String[] { XLET }), Arrays.asList(extern.getExtnApps()));
        extern.startExtnApp(XLET);
        assertEquals(XletState.ACTIVE, state(930));
        assertEquals("930:init;930:start;", System.getProperty("lifetest.calls"));
    }

    @Test
    public void scenarioLinesWithUnknownAppsOrBadBlocksAreRejected() throws Exception
    {
        // checkFormat is private, so it is called by reflection; it checks one scenario line
        // against the known apps.
        Method check = MFRFileReader.class.getDeclaredMethod("checkFormat", new Class[] { String.class });
        check.setAccessible(true);
        MFRFileReader reader = new MFRFileReader(null);
        // Several allowed apps are comma-separated, each with its own state.
        assertEquals(Boolean.TRUE, check.invoke(reader, new Object[] { "920 @921:2,930:3 $922 *92" }));
        // Rejected in turn: an unknown owner, an unknown app in each block, state 5 where 2 and 3
        // pass, and a token without a block sign.
        String[] bad = { "999 @920:3", "920 @999:3", "920 @921:5", "920 $999", "920 *999", "920 921" };
        for (int i = 0; i < bad.length; i++)
        {
            assertEquals(bad[i], Boolean.FALSE, check.invoke(reader, new Object[] { bad[i] }));
        }
    }
}

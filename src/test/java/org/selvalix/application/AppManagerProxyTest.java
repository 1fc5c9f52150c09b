/*
 * Tests the monitor application API against shared singletons: the AppManagerProxy, the
 * ApplicationsData store and the PermissionManager, so state set in one test can be seen by later
 * ones. The addApp helper registers manufacturer apps that AppsDatabase and the proxy then look
 * up. Tests install a filter, signal handler or security policy handler on the proxy and check
 * what the notifier, the filter and the permission manager decide. Tests that register apps use
 * distinct AIDs, and the policy handler is cleared in a finally block.
 */
package org.selvalix.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.database.ApplicationsData;
import com.fenrovex.database.MFRAppsDetails;
import com.fenrovex.ocap.application.PermissionInformationImpl;
import com.fenrovex.ocap.application.PermissionManager;

import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.Date;
import java.util.Enumeration;

import org.dvb.application.AppID;
import org.dvb.application.AppsDatabase;
import org.junit.Test;
import org.selvalix.system.MonitorAppPermission;

/**
 * The OCAP monitor application API: the application filter and signal handler
 * that AppManagerProxy keeps and hands to its MonitorAppNotifier, application
 * priorities, AppFilter/AppPattern rules, and the permissions of an application.
 */
public class AppManagerProxyTest
{
    /** Puts a manufacturer application into the applications data, in an xlet state. */
    private static AppID addApp(int aid, int xletState)
    {
        // Organisation 0 for every registered app, so the AID alone keeps each entry distinct in
        // the shared store.
        AppID id = new AppID(0, aid);
        MFRAppsDetails details = new MFRAppsDetails(false, id, "x.Xlet", 0, 100, "target/", 1, "s", 1, true);
        details.setXletState(xletState);
        ApplicationsData.getInstance().addAppDetails(details);
        return id;
    }

    @Test
    public void monitorFilterAndSignalHandlerDecideForTheApps()
    {
        AppManagerProxy proxy = AppManagerProxy.getInstance();
        AppFilter filter = new AppFilter();
        // Covers organisation 0, AIDs 0x100 to 0x1ff: 0x150 falls inside and is denied, 0x250
        // falls outside and is accepted.
        filter.add(new AppPattern("0:100-1ff", AppPattern.DENY, 10));
        proxy.setAppFilter(filter);
        // An inner instance bound to the proxy, so it decides with the filter and handler set on
        // that proxy.
        AppManagerProxy.MonitorAppNotifier notifier = proxy.new MonitorAppNotifier();
        assertFalse(notifier.accept(new AppID(0, 0x150)));
        assertTrue(notifier.accept(new AppID(0, 0x250)));

        final AppID id = addApp(0x300, 3);
        // One-element array so the anonymous handler can hand back the list it was given, since a
        // captured local must be final.
        final OcapAppAttributes[][] handed = new OcapAppAttributes[1][];
        proxy.setAppSignalHandler(new AppSignalHandler() {
            public boolean notifyXAITUpdate(OcapAppAttributes[] list)
            {
                handed[0] = list;
                return false;
            }
        });
        // The handler returns false, so no update is reported, and the list it saw starts with the
        // registered app with control code 0.
        assertFalse(notifier.isXAITUpdateNeeded(new AppID[] { id }));
        assertEquals(id, handed[0][0].getIdentifier());
        assertEquals(0, handed[0][0].getApplicationControlCode());
    }

    @Test
    public void priorityIsNotSetForARunningApp()
    {
        AppID paused = addApp(0x302, 2);
        AppManagerProxy.getInstance().setApplicationPriority(200, paused);
        // This app's xlet state lets the change through, so the database now reports 200.
        assertEquals(200, AppsDatabase.getAppsDatabase().getAppAttributes(paused).getPriority());

        AppID running = addApp(0x301, 3);
        try
        {
            AppManagerProxy.getInstance().setApplicationPriority(200, running);
            fail("priority of a running app set");
        }
        catch (IllegalStateException expected)
        {
            // The refused call leaves the registered priority of 100 untouched.
            assertEquals(100, AppsDatabase.getAppsDatabase().getAppAttributes(running).getPriority());
        }
    }

    @Test
    public void higherPriorityPatternDecidesAndAskGoesToTheHandler()
    {
        // For (1,7) ALLOW at 5 and DENY at 50 both match and 50 wins; for (1,8) and (1,9) ASK at
        // 20 beats ALLOW at 5; (3,7) matches nothing and is still accepted.
        AppFilter filter = new AppFilter(new AppPattern[] { new AppPattern("1-2", AppPattern.ALLOW, 5),
                new AppPattern("1:7", AppPattern.DENY, 50), new AppPattern("1:8-9", AppPattern.ASK, 20) });
        // An ASK match with no handler set is accepted.
        assertTrue(filter.accept(new AppID(1, 9))); // no ask handler yet: accepted
        filter.setAskHandler(new AppFilterHandler() {
            public boolean accept(AppID appID, AppPattern matched)
            {
                return appID.getAID() == 8;
            }
        });
        assertFalse(filter.accept(new AppID(1, 7)));
        assertTrue(filter.accept(new AppID(2, 7)));
        assertTrue(filter.accept(new AppID(1, 8)));
        assertFalse(filter.accept(new AppID(1, 9)));
        assertTrue(filter.accept(new AppID(3, 7)));
    }

    @Test
    public void patternsOfEqualPriorityAreAllKeptAndExpiredOnesDropped()
    {
        AppFilter filter = new AppFilter();
        filter.add(new AppPattern("1", AppPattern.ALLOW, 10));
        filter.add(new AppPattern("2", AppPattern.DENY, 10));
        // Expired one second ago, so it no longer denies organisation 3 and is removed from the
        // filter.
        filter.add(new AppPattern("3", AppPattern.DENY, 10, new Date(System.currentTimeMillis() - 1000), null));
        assertFalse(filter.accept(new AppID(2, 1)));
        assertTrue(filter.accept(new AppID(3, 1)));
        int count = 0;
        // The count of 2 shows both equal-priority patterns are kept and the expired one is gone.
        for (Enumeration e = filter.getAppPatterns(); e.hasMoreElements(); e.nextElement())
        {
            count++;
        }
        assertEquals(2, count);
    }

    @Test
    public void malformedPatternsAreRefused()
    {
        // Non-hex text, three colon-separated parts and three dash-separated parts are each
        // refused.
        String[] patterns = { "zz", "1:2:3", "1-2-3" };
        for (int i = 0; i < patterns.length; i++)
        {
            try
            {
                new AppPattern(patterns[i], AppPattern.ALLOW, 1);
                fail(patterns[i]);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
    }

    @Test
    public void permissionsComeFromTheRequestOrTheSecurityPolicyHandler()
    {
        AppID id = new AppID(0, 0x303);
        PermissionManager manager = PermissionManager.getInstance();
        // With no policy handler, this app has registrar but not security.
        assertTrue(manager.isAppPermissionAvailable(id, new MonitorAppPermission("registrar")));
        assertFalse(manager.isAppPermissionAvailable(id, new MonitorAppPermission("security")));

        final PermissionInformation[] asked = new PermissionInformation[1];
        AppManagerProxy.getInstance().setSecurityPolicyHandler(new SecurityPolicyHandler() {
            public PermissionCollection getAppPermissions(PermissionInformation information)
            {
                asked[0] = information;
                Permissions granted = new Permissions();
                granted.add(new MonitorAppPermission("security"));
                return granted;
            }
        });
        try
        {
            // With a handler, only its collection counts: security is now granted and registrar is
            // not.
            assertTrue(manager.isAppPermissionAvailable(id, new MonitorAppPermission("security")));
            assertFalse(manager.isAppPermissionAvailable(id, new MonitorAppPermission("registrar")));
            assertSame(id, asked[0].getAppID());
            assertFalse(((PermissionInformationImpl) asked[0]).isManufacturerApp());
        }
        finally
        {
            // Clears the handler on the shared proxy so later tests see the permissions from
            // before the handler was set.
            AppManagerProxy.getInstance().setSecurityPolicyHandler(null);
        }
    }
}

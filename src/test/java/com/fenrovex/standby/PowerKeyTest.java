package com.fenrovex.standby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrovex.applicationmanager.ExternAppManager;
import com.fenrovex.applicationmanager.InitAM;
import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;
import com.fenrovex.eejni.common.events.IREvent;
import com.fenrovex.eejni.common.nativeclasses.ActiveStandby;
import com.fenrovex.eejni.common.nativeclasses.IfInit;
import com.fenrovex.eejni.common.nativeclasses.PersistentData;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.dvb.application.AppID;
import org.junit.Test;

/**
 * Boots the box with an autostart xlet and an external one, with the standby
 * menu set to active standby, and presses remote keys through the device's
 * remote control queue: the power key takes the box to active standby, a
 * digit key brings it back on.
 */
public class PowerKeyTest
{
    private static final String XLET = "com.fenrovex.applications.lifetest.LifeXlet";

    private static String write(String name, String text) throws IOException
    {
        File file = new File("target", name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    private static int state(int aid)
    {
        ApplicationDetails details = ApplicationsData.getInstance().getAppDetails(new AppID(0, aid));
        // Returns -1 when the application has no details, as for a destroyed xlet.
        return details == null ? -1 : details.getXletState();
    }

    /** Presses and releases a key, then waits until the device is in the mode expected. */
    private static void press(int key, int mode) throws InterruptedException
    {
        // Event 1 then event 2 of the same key: a press followed by a release.
        IfInit.postIREvent(new IREvent(key, 1));
        IfInit.postIREvent(new IREvent(key, 2));
        // Polls every 20 ms, for up to 15 s, until the device reaches the mode.
        long end = System.currentTimeMillis() + 15000;
        while (new ActiveStandby().getMode() != mode && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
        }
        assertEquals(mode, new ActiveStandby().getMode());
    }

    @Test
    public void powerKeyPausesAppsAndAWakeKeyRestartsThem() throws Exception
    {
        System.setProperty("eejni.device", "stubs/device.txt");
        // StandByModeMenu 0 selects active standby, so the power key leads to mode 3 rather than
        // 5.
        System.setProperty("eejni.persistent", write("power-test.properties", "StandByModeMenu=0\n"));
        // 940 starts with the box; 941 is external and started by hand below.
        String mfr = write("power-MFR.txt", "940 1 target/test-classes/ 1 " + XLET + " 100 1 1 tv 1\n"
                + "941 1 target/test-classes/ 1 " + XLET + " 100 1 1 ext 0\n");
        InitAM.main(new String[] { mfr, write("power-SCENARIO.txt", "940 @941:3\n") });
        ExternAppManager.getInstance().startExtnApp(XLET);
        assertEquals(3, state(941));
        // Cleared after start-up, so only the calls made by the key presses are checked.
        System.clearProperty("lifetest.calls");

        // 409 is the power key; 3 is active standby. The autostart xlet is paused (state 2) and
        // the external one destroyed.
        press(409, 3);
        assertEquals(2, state(940));
        assertEquals(-1, state(941));
        assertEquals("0", PersistentData.getInstance().getValue("DTV state"));
        // 50 is a digit key; mode 4 is on. The paused xlet starts again and "DTV state" is stored
        // as "1".
        press(50, 4);
        assertEquals(3, state(940));
        assertEquals("1", PersistentData.getInstance().getValue("DTV state"));
        String calls = System.getProperty("lifetest.calls");
        assertTrue(calls, calls.endsWith("940:start;"));
        assertTrue(calls, calls.indexOf("940:pause;") >= 0 && calls.indexOf("941:destroy;") >= 0);
    }
}

package com.fenrovex.standby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrovex.eejni.common.nativeclasses.ActiveStandby;
import com.fenrovex.eejni.common.nativeclasses.PersistentData;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.security.InvalidParameterException;

import org.dvb.user.GeneralPreference;
import org.dvb.user.Preference;
import org.dvb.user.UserPreferenceManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the standby manager: the start mode picked from the wake-up
 * reason and the stored preferences, the power key's branches in the auto
 * standby mode, and the keys in active standby. Each case uses a new manager,
 * as a new start of the program would.
 */
public class StandbyManagerTest
{
    @BeforeClass
    public static void useOwnFlash()
    {
        // Deleted so stored preferences from earlier runs do not affect the start mode.
        File store = new File("target", "standby-test.properties");
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
    }

    @Before
    public void noTimerNorRecordings() throws Exception
    {
        set("ON_Timer", "");
        // Each test starts with no ON timer and no pending recording, unless it sets them.
        RecordingManager.recordingStatus = false;
    }

    /** Stores a preference; an empty value clears it, null keeps it. */
    private static void set(String name, String value) throws Exception
    {
        if (value != null)
        {
            Preference preference = new GeneralPreference(name);
            if (value.length() > 0)
                preference.add(value);
            UserPreferenceManager.getInstance().write(preference);
        }
    }

    /** Starts a new manager as the program starts it, with the wake-up reason given. */
    private static StandbyManager start(String wakeUp) throws Exception
    {
        // The constructor is private; a new instance gives each case a fresh start rather than the
        // shared manager.
        Constructor constructor = StandbyManager.class.getDeclaredConstructor(new Class[0]);
        constructor.setAccessible(true);
        StandbyManager manager = (StandbyManager) constructor.newInstance(new Object[0]);
        // Set before initializeSM, which reads the wake-up reason.
        System.setProperty("eejni.wakeup", wakeUp);
        manager.initializeSM();
        return manager;
    }

    /**
     * A null argument leaves the stored value as the previous case left it.
     */
    private static int startMode(String wakeUp, String dtvState, String menu, String timerReason) throws Exception
    {
        set("DTV state", dtvState);
        set("StandByModeMenu", menu);
        set("WakeUpReason", timerReason);
        return start(wakeUp).getMode();
    }

    /** Seconds to the wake-up timer that the manager set on the device. */
    private static long timer(StandbyManager manager) throws Exception
    {
        Field device = StandbyManager.class.getDeclaredField("standbyjni");
        Field id = StandbyManager.class.getDeclaredField("timerID");
        device.setAccessible(true);
        id.setAccessible(true);
        return ((ActiveStandby) device.get(manager)).getTimer(id.getInt(manager));
    }

    @Test
    public void wakeUpReasonAndStoredStatePickTheStartMode() throws Exception
    {
        // 401 and 402 in these tests are KeyEvent.KEY_PRESSED and KEY_RELEASED. Mode 4 is on, 3
        // active standby. StandByModeMenu 1 is auto and gives mode 5 when no timer is near.
        assertEquals(4, startMode("KEY_PRESS", "0", "1", ""));
        assertEquals(4, startMode("POWER_ON", null, null, null)); // the key press start stored "on"
        assertEquals(3, startMode("POWER_ON", "0", "0", null));
        assertEquals(5, startMode("POWER_ON", "0", "1", null));
        // A timer start follows the stored WakeUpReason: "1" starts on, "0" in active standby.
        assertEquals(4, startMode("TIMER", null, null, "1"));
        assertEquals(3, startMode("TIMER", null, null, "0"));
    }

    @Test
    public void powerKeyInAutoModeGoesToActiveStandbyOnlyWhenATimerIsNear() throws Exception
    {
        set("StandByModeMenu", "1");
        StandbyManager manager = start("KEY_PRESS");
        assertTrue(manager.notifyKeyEvent(409, 401));
        assertEquals(5, manager.getMode());
        assertEquals(5, new ActiveStandby().getMode());

        set("ON_Timer", String.valueOf(System.currentTimeMillis() + 600000));
        manager = start("KEY_PRESS");
        manager.notifyKeyEvent(409, 401);
        assertEquals(3, manager.getMode());
        assertTrue(timer(manager) > 590 && timer(manager) <= 600);

        set("ON_Timer", String.valueOf(System.currentTimeMillis() + 7200000));
        RecordingManager.recordingStatus = true;
        RecordingManager.RecordingTimeSelector = 0; // in 5 minutes
        manager = start("KEY_PRESS");
        manager.notifyKeyEvent(409, 401);
        assertEquals(3, manager.getMode());

        RecordingManager.RecordingTimeSelector = 1; // in 40 minutes, before the ON timer
        manager = start("KEY_PRESS");
        manager.notifyKeyEvent(409, 401);
        assertEquals(5, manager.getMode());
        // A recording 40 minutes ahead is not near. The box goes to mode 5 with a 2400 s (40
        // minute) wake-up timer, and stores WakeUpReason "0".
        assertEquals(2400, timer(manager));
        assertEquals("0", PersistentData.getInstance().getValue("WakeUpReason"));
    }

    @Test
    public void activeStandbyConsumesKeysUntilAWakeKey() throws Exception
    {
        set("StandByModeMenu", "0");
        StandbyManager manager = start("KEY_PRESS");
        assertTrue(manager.notifyKeyEvent(409, 401));
        assertEquals(3, manager.getMode());
        // In active standby, keys other than a wake key are consumed and leave the mode.
        assertTrue(manager.notifyKeyEvent(38, 401));
        assertEquals(3, manager.getMode());
        assertTrue(manager.notifyKeyEvent(50, 401));
        assertEquals(4, manager.getMode());
        assertEquals(50, manager.queryWakeUPKey());
        assertTrue(manager.notifyKeyEvent(50, 402)); // the wake key's release is kept from the apps
        // Once the wake key's release has been consumed, keys reach the applications again.
        assertFalse(manager.notifyKeyEvent(38, 401));

        manager.notifyKeyEvent(409, 401);
        // Key 230 wakes the box with TIMER_EXPIRED as the reason.
        assertTrue(manager.notifyKeyEvent(230, 401));
        assertEquals(StandbyManager.TIMER_EXPIRED, manager.queryWakeUPReason());
        assertFalse(manager.notifyKeyEvent(38, 401)); // no release awaited after a timer
    }

    @Test(expected = InvalidParameterException.class)
    public void standbyMenuTakesOnlyActiveOrAuto() throws Exception
    {
        // Only 0 (active) and 1 (auto) are accepted.
        start("KEY_PRESS").setStandbyMode(2);
    }
}

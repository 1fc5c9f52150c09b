/*
 * Configures a simulated device through system properties, then works through the menu settings
 * singletons VideoSettings, AudioSettings and SystemSettings. Results are checked on the settings
 * objects and also through fresh OSDVideo, OSDAudio and General objects and the PersistentData
 * store. The class setup must run before any settings call, because it names the device script and
 * an emptied persistent file and starts the device event manager. All tests share that one device
 * and store, so values written by one test are still there in the next.
 */
package com.fenrovex.menuconfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.eejni.common.nativeclasses.General;
import com.fenrovex.eejni.common.nativeclasses.OSDAudio;
import com.fenrovex.eejni.common.nativeclasses.OSDVideo;
import com.fenrovex.eejni.common.nativeclasses.PersistentData;
import com.fenrovex.util.event.DeviceEventManager;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Picture, sound and clock settings as a menu xlet uses them: the values reach
 * the device and are read back from it, the time mode is kept in the flash,
 * headphone and time changes reach their listeners, and values out of range
 * are refused.
 */
public class SettingsTest
{
    @BeforeClass
    public static void device() throws Exception
    {
        // headphones plugged 3 s after the start
        File device = new File("target", "settings-device.txt");
        FileWriter writer = new FileWriter(device);
        writer.write("headphone 3000\n");
        writer.close();
        // Set before initialize and before the first OSDAudio, so the device and persistent layers
        // start from this script and this file.
        System.setProperty("eejni.device", device.getPath());
        File store = new File("target", "settings-test.properties");
        // Deleting the store keeps values from an earlier run from leaking into this one.
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
        DeviceEventManager.getInstance().initialize();
        new OSDAudio(); // the box starts
    }

    private static void waitFor(Vector received) throws InterruptedException
    {
        // Polls every 20 ms for up to 15 s, then requires exactly one element. An event delivered
        // twice before the check fails the test, and a missing event fails it after the timeout.
        long end = System.currentTimeMillis() + 15000;
        while (received.isEmpty() && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
        }
        assertEquals(1, received.size());
    }

    @Test
    public void menuSettingsReachTheDeviceAndTheFlash() throws Exception
    {
        VideoSettings video = VideoSettings.createInstance();
        video.setContrast(70);
        // Read back through a fresh OSDVideo, not through the settings object that wrote it.
        assertEquals(70, new OSDVideo().getContrast());
        // Selecting the vivid preset overrides the contrast just set: the device now reports 65,
        // and the brightness reads 60.
        video.setVideoPreset(VideoConsts.VIDEO_PRESET_VIVID);
        assertEquals(65, new OSDVideo().getContrast());
        assertEquals(60, video.getBrightness());

        AudioSettings audio = AudioSettings.createInstance();
        audio.setVolume(30);
        assertEquals(30, new OSDAudio().getVolume());
        // The two calls return true and then false, so each call flips the mute state and reports
        // the new state.
        assertTrue(audio.toggleMute(0));
        assertFalse(audio.toggleMute(0));

        SystemSettings system = SystemSettings.createInstance();
        system.setTimeZone(-5);
        assertEquals(-5, new General().getTimeZone());
        assertEquals(-5, system.getTimeZone());
        // Auto time mode is persisted as '1' under the key 'help', and the factory reset removes
        // that key again.
        system.setTimeMode(SystemSettings.TIME_MODE_AUTO);
        assertEquals("1", PersistentData.getInstance().getValue("help"));
        system.restoreFactorySettings();
        assertNull(PersistentData.getInstance().getValue("help"));
    }

    @Test
    public void headphoneAndTimeChangesReachTheirListeners() throws Exception
    {
        // The listener registers after the start but before the scripted event at 3 s, and it must
        // still receive exactly one event with status true.
        Thread.sleep(500); // a listener registered after the start
        final Vector received = new Vector();
        AudioSettings.createInstance().addHeadPhoneStatusListener(new HeadPhoneEventListener()
        {
            public void receiveHeadPhoneEvent(HeadPhoneEvent event)
            {
                received.add(Boolean.valueOf(event.getStatus()));
            }
        });
        waitFor(received);
        assertEquals(Boolean.TRUE, received.get(0));

        received.clear();
        SystemSettings.createInstance().addTimeChangedEventListener(new SystemTimeListener()
        {
            public void receiveTimeChangedEvent(TimeChangedEvent event)
            {
                received.add(event.getOldTime());
            }
        });
        // Setting the clock, here to the current time, must notify the time listener once; only
        // the count is checked, not the old time the event carries.
        SystemSettings.createInstance().setUTCTime(Calendar.getInstance());
        waitFor(received);
    }

    @Test
    public void storedTimeModeIsTakenBackOnlyWhenValid() throws Exception
    {
        SystemSettings system = SystemSettings.createInstance();
        // Starting from manual, a stored '1' restores auto. A stored '7' written afterwards leaves
        // the mode at auto, so an unknown value is ignored rather than applied.
        system.setTimeMode(SystemSettings.TIME_MODE_MANUAL);
        PersistentData.getInstance().setKeyValue("help", "1");
        system.populateTimeModeFromPersistence();
        assertEquals(SystemSettings.TIME_MODE_AUTO, system.getTimeMode());
        PersistentData.getInstance().setKeyValue("help", "7");
        system.populateTimeModeFromPersistence();
        assertEquals(SystemSettings.TIME_MODE_AUTO, system.getTimeMode());
    }

    @Test
    public void valuesOutOfRangeAreRefusedAndTheDeviceKeepsItsValue() throws Exception
    {
        VideoSettings video = VideoSettings.createInstance();
        // Valid values are set first, so the final assertions can show that the refused values
        // left the device untouched.
        video.setBrightness(40);
        AudioSettings audio = AudioSettings.createInstance();
        audio.setTreble(20);
        try
        {
            video.setBrightness(101);
            fail("brightness 101 set");
        }
        catch (MenuConfigException expected)
        {
        }
        try
        {
            audio.setTreble(-1);
            fail("treble -1 set");
        }
        catch (MenuConfigException expected)
        {
        }
        // Both devices still report 40 and 20, so each refused value threw its exception without
        // changing the device.
        assertEquals(40, new OSDVideo().getBrightness());
        assertEquals(20, new OSDAudio().getTreble());
    }
}

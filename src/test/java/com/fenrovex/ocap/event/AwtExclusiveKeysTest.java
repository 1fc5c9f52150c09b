/*
 * Starts the application manager with a two-xlet configuration written to files under target. It
 * waits for both xlets to report focus through a system property, posts one press and release of
 * key 403, and then checks what the xlets recorded in another property. The test talks to the
 * xlets only through system properties.
 */
package com.fenrovex.ocap.event;

import static org.junit.Assert.assertEquals;

import com.fenrovex.applicationmanager.InitAM;
import com.fenrovex.eejni.common.events.IREvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

/**
 * Boots the box with two test xlets that reserve the red key for their
 * scenes' AWT events one after the other: the key reaches the focused widget
 * of the last one and no shared user event listener.
 */
public class AwtExclusiveKeysTest
{
    /**
     * Overwrites target/name with the text and returns the path that is handed to InitAM.
     */
    private static String write(String name, String text) throws IOException
    {
        File file = new File("target", name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void exclusiveAwtKeyGoesOnlyToTheFocusedWidgetOfTheReservingApplication() throws Exception
    {
        System.setProperty("eejni.device", "stubs/device.txt");
        System.setProperty("eejni.persistent", new File("target", "awtkeys-test.properties").getPath());
        String mfr = write("awtkeys-MFR.txt",
                "910 1 target/test-classes/ 1 com.fenrovex.applications.awtkeys.AwtKeysXlet 100 1 1 keys 1\n"
                + "911 1 target/test-classes/ 1 com.fenrovex.applications.awtkeys.AwtKeysXlet 100 1 1 keys 1\n");
        InitAM.main(new String[] { mfr, write("awtkeys-SCENARIO.txt", "910 @911:1\n911 @910:1\n") });

        // The single 15 s deadline covers both polling loops below.
        long end = System.currentTimeMillis() + 15000;
        while (!"gained;gained;".equals(System.getProperty("awtkeys.focus")) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        IfInit.postIREvent(new IREvent(403, 1));
        IfInit.postIREvent(new IREvent(403, 2));
        while (null == System.getProperty("awtkeys.keys") && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // The extra half second lets any further deliveries be appended, so the exact match shows
        // that the key reached a widget once and no listener.
        Thread.sleep(500);
        assertEquals("widget 403;", System.getProperty("awtkeys.keys"));
    }
}

package com.fenrovex.applicationmanager;

import static org.junit.Assert.assertEquals;

import com.fenrovex.eejni.common.nativeclasses.ActiveStandby;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Test;

/**
 * Boots the box through InitAM's own path with a test MFR file that names a
 * test xlet, and checks that the xlet was initialised and started and that
 * the power mode "on" was reported to the device.
 */
public class InitAMTest
{
    private static String write(String name, String text) throws IOException
    {
        File file = new File("target", name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void bootStartsTheAutostartXletAndReportsModeOn() throws IOException
    {
        // The device stub and the store file are set before InitAM.main, and the store is deleted
        // so nothing saved by an earlier run reaches this boot.
        System.setProperty("eejni.device", "stubs/device.txt");
        File store = new File("target", "boot-test.properties");
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
        // Cleared so calls recorded earlier in the same JVM do not join the expected
        // "init;start;".
        System.clearProperty("boottest.calls");

        String mfr = write("boot-MFR.txt", "# test apps\n"
                + "900 1 target/test-classes/ 1 com.fenrovex.applications.boottest.BootXlet 100 1 1 boot 1\n");
        String scenario = write("boot-SCENARIO.txt", "900 @900:1\n");

        InitAM.main(new String[] { mfr, scenario });

        assertEquals("init;start;", System.getProperty("boottest.calls"));
        assertEquals(4, new ActiveStandby().getMode());
    }
}

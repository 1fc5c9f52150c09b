package org.dvb.io.ixc;

import static org.junit.Assert.assertEquals;

import com.fenrovex.applicationmanager.InitAM;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * Inter-xlet communication: one xlet binds a remote object, another looks it up
 * and calls it through its own copy of the remote interface, both started by the
 * application manager with their own class loaders.
 */
public class IxcRegistryTest
{
    private static String write(String name, String text) throws Exception
    {
        File file = new File("target", name);
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file.getPath();
    }

    @Test
    public void xletLooksUpWhatAnotherXletBound() throws Exception
    {
        // Both properties are set before InitAM.main; deleting the store keeps an earlier run's
        // state out.
        System.setProperty("eejni.device", "stubs/device.txt");
        File store = new File("target", "ixc-test.properties");
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
        String mfr = write("ixc-MFR.txt",
                "920 1 target/test-classes/ 1 com.fenrovex.applications.ixctest.BinderXlet 100 1 1 a 1\n"
                + "921 1 target/test-classes/ 1 com.fenrovex.applications.ixctest.LookerXlet 100 1 1 b 1\n");
        String scenario = write("ixc-SCENARIO.txt", "920 @921:1\n921 @920:1\n");
        InitAM.main(new String[] { mfr, scenario });
        // Read as soon as InitAM.main returns, with no wait, so the lookup and the call must be
        // done by then.
        assertEquals("hello looker", System.getProperty("ixctest.result"));
    }
}

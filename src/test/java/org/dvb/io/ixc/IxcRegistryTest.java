package org.dvb.io.ixc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.applicationmanager.InitAM;
import com.fenrovex.applicationmanager.XletContextImpl;

import java.io.File;
import java.io.FileWriter;
import java.rmi.AlreadyBoundException;
import java.rmi.NotBoundException;
import java.util.Arrays;

import org.dvb.application.AppID;
import org.junit.Test;

/**
 * Inter-xlet communication: one xlet binds a remote object, another looks it up,
 * both started by the application manager; and the registry's rules on names.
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

    private static class Greeting implements Greeter
    {
        public String greet(String who)
        {
            return "hi " + who;
        }
    }

    @Test
    public void xletLooksUpWhatAnotherXletBound() throws Exception
    {
        System.setProperty("eejni.device", "stubs/device.txt");
        File store = new File("target", "ixc-test.properties");
        store.delete();
        System.setProperty("eejni.persistent", store.getPath());
        String mfr = write("ixc-MFR.txt",
                "920 1 target/test-classes/ 1 com.fenrovex.applications.ixctest.BinderXlet 100 1 1 a 1\n"
                + "921 1 target/test-classes/ 1 com.fenrovex.applications.ixctest.LookerXlet 100 1 1 b 1\n");
        String scenario = write("ixc-SCENARIO.txt", "920 @921:1\n921 @920:1\n");
        InitAM.main(new String[] { mfr, scenario });
        assertEquals("hello looker", System.getProperty("ixctest.result"));
    }

    @Test
    public void namesAreBoundOnceAndOnlyTheirOwnerUnbindsThem() throws Exception
    {
        XletContextImpl owner = new XletContextImpl("o", new AppID(0, 1), null, null);
        XletContextImpl other = new XletContextImpl("x", new AppID(0, 2), null, null);
        Greeting greeting = new Greeting();
        IxcRegistry.bind(owner, "rules.greeter", greeting);
        try
        {
            IxcRegistry.bind(other, "rules.greeter", new Greeting());
            fail("bound twice");
        }
        catch (AlreadyBoundException expected)
        {
        }
        IxcRegistry.unbind(other, "rules.greeter");
        assertSame(greeting, IxcRegistry.lookup(other, "rules.greeter"));
        assertTrue(Arrays.asList(IxcRegistry.list(other)).contains("rules.greeter"));

        IxcRegistry.unbind(owner, "rules.greeter");
        try
        {
            IxcRegistry.lookup(other, "rules.greeter");
            fail("still bound");
        }
        catch (NotBoundException expected)
        {
        }
    }
}

/*
 * Runs a full scan on the standard test device and checks the services found and the transport
 * stream entries saved. It then starts a second JVM that boots from the same store without tuning,
 * and that JVM must list the same services. The saved value is read straight from
 * target/<name>.properties, so the check relies on scanningOver having written that file.
 */
package com.fenrovex.basictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrovex.tv.TvTestBox;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.tv.service.SIManager;
import javax.tv.service.navigation.ServiceList;

import org.davic.net.tuning.NetworkInterfaceController;
import org.junit.Test;

/**
 * The channel scan: services found per multiplex, the transport streams
 * saved, and found again after a restart of the program.
 */
public class ScanTest
{
    /**
     * Sorts the names so comparisons do not depend on the order of the service list; ScanRulesTest
     * uses it too.
     */
    static List names(ServiceList services)
    {
        List names = new ArrayList();
        for (int i = 0; i < services.size(); i++)
            names.add(services.getService(i).getName());
        Collections.sort(names);
        return names;
    }

    /**
     * Returns the scan's stored entries under Tuner_Terrestrial, such as 4097$539000: the decimal
     * stream id (0x1001 is 4097), a dollar sign, then the frequency.
     */
    static String saved(String name) throws Exception
    {
        Properties store = new Properties();
        FileInputStream in = new FileInputStream(new File("target", name + ".properties"));
        store.load(in);
        in.close();
        return store.getProperty("Tuner_Terrestrial");
    }

    @Test
    public void scanFindsSavesAndARestartedProgramFindsTheServicesAgain() throws Exception
    {
        TvTestBox.boot("scan-test");
        NetworkInterfaceController nic = TvTestBox.reserve();
        Scan scan = new Scan();
        scan.initializeScan(nic);
        assertEquals(539000, scan.scanFrequency(539000));
        assertEquals(3, scan.getServicesCount());
        // 563000 carries nothing, so it returns -1 and the count stays at 3; 587000 then adds two
        // services, giving 5.
        assertEquals(-1, scan.scanFrequency(563000));
        assertEquals(587000, scan.scanFrequency(587000));
        assertEquals(5, scan.getServicesCount());
        assertEquals("[KFVX-GONE, KFVX-HD, KFVX-SD, WRVN, WRVN-FM]",
                names(scan.getScannedDigitalServices()).toString());
        scan.scanningOver();
        nic.release();
        String saved = saved("scan-test");
        assertTrue(saved, saved.indexOf("4097$539000") >= 0 && saved.indexOf("4098$587000") >= 0);

        // A fresh JVM with the same class path shows the services come back from the saved store,
        // not from this process's memory. Stderr is merged so that reading one stream drains all
        // output.
        Process restarted = new ProcessBuilder(new String[] {
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                Restarted.class.getName() }).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(restarted.getInputStream()));
        String line;
        String found = null;
        // Keeps the last FOUND line and reads to the end of the stream before waitFor, so the
        // child cannot block on a full output pipe.
        while ((line = out.readLine()) != null)
            if (line.startsWith("FOUND "))
                found = line;
        restarted.waitFor();
        assertEquals("FOUND [KFVX-GONE, KFVX-HD, KFVX-SD, WRVN, WRVN-FM]", found);
    }

    /** The restarted program: lists what SIManager knows once the box is up, without tuning. */
    public static class Restarted
    {
        public static void main(String[] args) throws Exception
        {
            TvTestBox.boot("scan-test", TvTestBox.DEVICE, false);
            System.out.println("FOUND " + names(SIManager.createInstance().filterServices(null)));
            // Ends the JVM whatever threads boot left running, so that the test's waitFor returns.
            System.exit(0);
        }
    }
}

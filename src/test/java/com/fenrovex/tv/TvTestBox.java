package com.fenrovex.tv;

import com.fenrovex.basictv.Scan;
import com.fenrovex.init.InterfaceInitializer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.tv.service.Service;
import javax.tv.service.navigation.ServiceList;

import org.davic.mpeg.TransportStream;
import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceController;
import org.davic.net.tuning.NetworkInterfaceEvent;
import org.davic.net.tuning.NetworkInterfaceListener;
import org.davic.net.tuning.NetworkInterfaceManager;
import org.davic.net.tuning.NetworkInterfaceTuningOverEvent;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.selvalix.net.OcapLocator;

/**
 * Brings the TV part of the box up on a small device description, as
 * InitAM does, and scans it through the program's own scan, for the TV tests.
 */
public final class TvTestBox
{
    /** Two multiplexes; channel 7.3 names a program that is not on the air. */
    public static final String DEVICE = "tuner 0 3\n"
            + "mux 539000 0x1001 quality=92 ber=3\n"
            + "program 1 0x30 0x31\n"
            + "stream 0x02 0x31 - size=1920x1080\n"
            + "stream 0x81 0x34 eng name=\"Main audio\"\n"
            + "stream 0x81 0x35 spa\n"
            + "program 2 0x40 0x41\n"
            + "stream 0x02 0x41 - size=720x480\n"
            + "stream 0x81 0x44 eng\n"
            + "channel 7.1 KFVX-HD 2 101 1 name=\"Seven HD\" text=\"Local news.\"\n"
            + "channel 7.2 KFVX-SD 2 102 2\n"
            + "channel 7.3 KFVX-GONE 2 103 9\n"
            + "mux 587000 0x1002 quality=78 ber=12\n"
            + "program 3 0x50 0x51\n"
            + "stream 0x02 0x51 - size=1280x720\n"
            + "stream 0x81 0x54 eng\n"
            + "program 5 0x70 0x74\n"
            + "stream 0x81 0x74 eng\n"
            + "channel 9.1 WRVN 2 201 3\n"
            + "channel 9.3 WRVN-FM 3 203 5\n"
            + "event 101 -30 60 \"Morning News\" rating=0:2 cc=1:eng audio=2 text=\"Headlines.\"\n"
            + "event 101 30 120 \"The Long Harbour\" genre=0x22 rating=0:4,4:1\n"
            + "event 102 30 60 \"Abroad\" rating=0:4 region=2\n";

    /** The frequencies of DEVICE, and one without a multiplex. */
    public static final int[] FREQUENCIES = { 539000, 563000, 587000 };

    /** A resource client that keeps what it holds. */
    public static final ResourceClient CLIENT = new ResourceClient()
    {
        public boolean requestRelease(ResourceProxy proxy, Object data)
        {
            return false;
        }

        public void release(ResourceProxy proxy)
        {
        }

        public void notifyRelease(ResourceProxy proxy)
        {
        }
    };

    private TvTestBox()
    {
    }

    /**
     * Writes the device description and a fresh preference store named after
     * the test, and brings the device interfaces up.
     */
    public static void boot(String name) throws IOException
    {
        boot(name, DEVICE, true);
    }

    /**
     * Writes a device description named after the test and brings the device
     * interfaces up on it; the preference store of that name is kept when
     * fresh is false, as across a restart.
     */
    public static void boot(String name, String description, boolean fresh) throws IOException
    {
        File device = new File("target", name + "-device.txt");
        FileWriter writer = new FileWriter(device);
        writer.write(description);
        writer.close();
        File store = new File("target", name + ".properties");
        // When fresh is false, the preference store of that name is kept, as across a restart.
        if (fresh)
            store.delete();
        // Must be set before initialize, which reads both files.
        System.setProperty("eejni.device", device.getPath());
        System.setProperty("eejni.persistent", store.getPath());
        InterfaceInitializer.getInstance().initialize();
    }

    /**
     * Scans the frequencies on the first network interface and saves the
     * result, as a scan menu does.
     */
    public static ServiceList scan(int[] frequencies) throws Exception
    {
        NetworkInterfaceController nic = reserve();
        Scan scan = new Scan();
        scan.initializeScan(nic);
        for (int i = 0; i < frequencies.length; i++)
            scan.scanFrequency(frequencies[i]);
        ServiceList services = scan.getScannedDigitalServices();
        scan.scanningOver();
        // The interface is released after the scan so that tests can reserve it again.
        nic.release();
        return services;
    }

    /** Reserves the first network interface for a client that keeps it. */
    public static NetworkInterfaceController reserve() throws Exception
    {
        NetworkInterfaceController nic = new NetworkInterfaceController(CLIENT);
        // Always the first network interface; a null request data is passed.
        nic.reserve(NetworkInterfaceManager.getInstance().getNetworkInterfaces()[0], null);
        return nic;
    }

    /**
     * Tunes the reserved network interface to a frequency and returns the
     * status of the tuning-over event, -1 when none came within 10 s.
     */
    public static int tune(NetworkInterfaceController nic, int frequency) throws Exception
    {
        return tune(nic, null, frequency);
    }

    /**
     * Tunes the reserved network interface to a transport stream, or to a
     * frequency when the stream is null, and returns the status of the
     * tuning-over event, -1 when none came within 10 s.
     */
    public static int tune(NetworkInterfaceController nic, TransportStream stream, int frequency) throws Exception
    {
        // A one-element array, so the listener can set the status and the waiting thread can read
        // it under the same lock.
        final int[] status = { -1 };
        NetworkInterfaceListener listener = new NetworkInterfaceListener()
        {
            public void receiveNIEvent(NetworkInterfaceEvent event)
            {
                if (event instanceof NetworkInterfaceTuningOverEvent)
                    synchronized (status)
                    {
                        status[0] = ((NetworkInterfaceTuningOverEvent) event).getStatus();
                        status.notifyAll();
                    }
            }
        };
        NetworkInterface ni = nic.getNetworkInterface();
        // The listener is added before tuning so that an early tuning-over event is not missed.
        ni.addNetworkInterfaceListener(listener);
        try
        {
            if (stream != null)
                nic.tune(stream);
            else
                nic.tune(new OcapLocator(frequency, -1));
            synchronized (status)
            {
                // When the event came before this check, no wait is needed. Otherwise there is a
                // single wait of up to 10 s, and the status stays -1 if no event arrives.
                if (status[0] == -1)
                    status.wait(10000);
            }
        }
        finally
        {
            // Removed whatever the outcome, so later tunes do not feed this status.
            ni.removeNetworkInterfaceListener(listener);
        }
        return status[0];
    }

    /** Returns the service of that name in the list, null if none. */
    public static Service find(ServiceList services, String name)
    {
        // Returns the first service with that exact name, or null if there is none.
        for (int i = 0; i < services.size(); i++)
            if (name.equals(services.getService(i).getName()))
                return services.getService(i);
        return null;
    }
}

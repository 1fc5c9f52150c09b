package org.davic.net.tuning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.fenrovex.davic.net.AnalogLocator;
import com.fenrovex.tv.TvTestBox;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.davic.mpeg.TransportStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.net.OcapLocator;

/**
 * Tuning a reserved network interface to the saved multiplexes: one on the
 * air, one saved but gone from the air, and frequencies it does not know.
 */
public class NetworkInterfaceControllerTest
{
    @BeforeClass
    public static void boot() throws Exception
    {
        Properties saved = new Properties();
        saved.setProperty("Tuner_Terrestrial", "4097$539000\u00004098$587000\u00004099$600000");
        FileOutputStream out = new FileOutputStream(new File("target", "tune-test.properties"));
        saved.store(out, null);
        out.close();
        TvTestBox.boot("tune-test", TvTestBox.DEVICE, false);
    }

    @Test
    public void tuneToASavedMultiplexOrAListedStreamSucceedsAndSetsTheCurrentStream() throws Exception
    {
        NetworkInterfaceController nic = TvTestBox.reserve();
        assertEquals(NetworkInterfaceTuningOverEvent.SUCCEEDED, TvTestBox.tune(nic, 587000));
        NetworkInterface ni = nic.getNetworkInterface();
        assertEquals(0x1002, ni.getCurrentTransportStream().getTransportStreamId());
        assertEquals(587000, ((OcapLocator) ni.getLocator()).getFrequency());
        // a stream of the list, as an application gets it, tunes too
        TransportStream[] listed = ni.listAccessibleTransportStreams();
        TransportStream again = null;
        for (int i = 0; i < listed.length; i++)
            if (listed[i].getTransportStreamId() == 0x1002)
                again = listed[i];
        assertEquals(NetworkInterfaceTuningOverEvent.SUCCEEDED, TvTestBox.tune(nic, again, 0));
        assertEquals(0x1002, ni.getCurrentTransportStream().getTransportStreamId());
        // an analog locator sets the tuner to its frequency
        nic.tune(new AnalogLocator(539000));
        assertEquals(92, ni.getSignalQuality());
        nic.release();
    }

    @Test
    public void tuneFailsOffTheAirAndThrowsForUnknownStreamsOrWithoutReservation() throws Exception
    {
        NetworkInterfaceController nic = TvTestBox.reserve();
        NetworkInterface ni = nic.getNetworkInterface();
        assertEquals(NetworkInterfaceTuningOverEvent.FAILED, TvTestBox.tune(nic, 600000));
        assertNull(ni.getCurrentTransportStream());
        try
        {
            nic.tune(new OcapLocator(563000, -1));
            fail("tuned to a frequency the stream table does not hold");
        }
        catch (StreamNotFoundException expected)
        {
        }
        nic.release();
        try
        {
            nic.tune(new OcapLocator(539000, -1));
            fail("tuned without a reserved interface");
        }
        catch (NotOwnerException expected)
        {
        }
    }
}

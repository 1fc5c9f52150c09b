package com.fenrovex.basictv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrovex.davic.mpeg.TransportStreamImpl;
import com.fenrovex.davic.net.tuning.StreamTableImpl;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanData;
import com.fenrovex.tv.TvTestBox;

import java.util.List;

import javax.tv.service.SIManager;

import org.davic.net.tuning.NetworkInterfaceController;
import org.davic.net.tuning.NotOwnerException;
import org.junit.Test;
import org.selvalix.net.OcapLocator;

/**
 * The rules a channel scan rests on: a multiplex found on two frequencies,
 * an aborted scan and the saved services it lists, a scan without a reserved interface.
 */
public class ScanRulesTest
{
    /** The test device, with the first multiplex also on 545000 (better) and 551000 (worse). */
    private static final String DEVICE = TvTestBox.DEVICE
            + "mux 545000 0x1001 quality=97\nprogram 1 0x30 0x31\nchannel 7.1 KFVX-HD 2 101 1\n"
            + "mux 551000 0x1001 quality=40\nprogram 1 0x30 0x31\nchannel 7.1 KFVX-HD 2 101 1\n"
            + "mux 557000 0x1003\nprogram 1 0x50 0x51\n";

    @Test
    public void aSecondFrequencyOfAMultiplexIsKeptOnlyWithABetterSignalAndAnAbortKeepsTheSavedScan()
            throws Exception
    {
        TvTestBox.boot("scan-rules-test", DEVICE, true);
        try
        {
            new Scan().initializeScan(new NetworkInterfaceController(TvTestBox.CLIENT));
            throw new AssertionError("scan without a reserved interface");
        }
        catch (NotOwnerException expected)
        {
        }
        NetworkInterfaceController nic = TvTestBox.reserve();
        Scan scan = new Scan();
        scan.initializeScan(nic);
        assertEquals(539000, scan.scanFrequency(539000));
        assertEquals(545000, scan.scanFrequency(545000));
        assertEquals(-1, scan.scanFrequency(551000));
        assertEquals(3, scan.getServicesCount());
        scan.scanningOver();
        assertEquals("4097$545000", ScanTest.saved("scan-rules-test"));

        scan.initializeScan(nic);
        assertEquals(587000, scan.scanFrequency(587000));
        scan.abortScan();
        Scan.setMode(2); // an aborted scan is no longer in progress
        Scan.setMode(3);
        assertEquals("4097$545000", ScanTest.saved("scan-rules-test"));
        StreamTableImpl table = StreamTableImpl.getInstance();
        assertEquals(545000, ((OcapLocator) table.getOcapLocator(new TransportStreamImpl(0x1001), 3)).getFrequency());
        assertNull(table.getOcapLocator(new TransportStreamImpl(0x1002), 3));
        List listed = ScanTest.names(SIManager.createInstance().filterServices(null));
        assertTrue(listed.toString(), listed.contains("KFVX-HD"));

        // a saved cable scan list of one frequency is read back
        TunerScanData data = new TunerScanData();
        data.setChannelBW(8);
        StreamTableImpl.getScanDataTable(2).put(new Integer(539000), data);
        table.writeScanDataToPersistence(2);
        StreamTableImpl.getScanDataTable(2).clear();
        table.populateScanDataFromPersistence(2);
        assertEquals(8, table.getTunerScanData(539000, 2).getChannelBW());

        // a multiplex without channel table is not found, and the channel tables of a later tune are not taken
        // for the next frequency
        nic = TvTestBox.reserve();
        scan.initializeScan(nic);
        assertEquals(545000, scan.scanFrequency(545000));
        assertEquals(-1, scan.scanFrequency(557000));
        TvTestBox.tune(nic, 545000);
        assertEquals(587000, scan.scanFrequency(587000));
    }
}

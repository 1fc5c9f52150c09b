/*
 * Checks in-band retrieval of the PAT and PMT through the two table manager singletons, on a box
 * booted, scanned and tuned once for the whole class. Requests report to an Answer, which blocks
 * the test until the manager calls back with a table or a failure type. Change listeners report to
 * a Changes, which files each announced table under a text key that tests wait on. The shared
 * controller starts on 539000, and the change test retunes it there before ending.
 */
package com.fenrovex.ocap.si;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.tv.TvTestBox;

import java.util.HashMap;
import java.util.Map;

import javax.tv.service.SIChangeEvent;
import javax.tv.service.SIRequestFailureType;
import javax.tv.service.SIRequestor;
import javax.tv.service.SIRetrievable;

import org.davic.net.InvalidLocatorException;
import org.davic.net.tuning.NetworkInterfaceController;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.net.OcapLocator;
import org.selvalix.si.Descriptor;
import org.selvalix.si.PATProgram;
import org.selvalix.si.PMTElementaryStreamInfo;
import org.selvalix.si.ProgramAssociationTable;
import org.selvalix.si.ProgramAssociationTableManager;
import org.selvalix.si.ProgramMapTable;
import org.selvalix.si.ProgramMapTableManager;
import org.selvalix.si.TableChangeListener;

/**
 * The PAT and PMT of the tuned multiplex through the OCAP table managers,
 * and their change listeners.
 */
public class TableRetrievalTest
{
    /** Receives the answer of one request. */
    static class Answer implements SIRequestor
    {
        /**
         * Holds the first retrieved table or the SIRequestFailureType; null means no callback yet.
         */
        private Object answer;

        public synchronized void notifySuccess(SIRetrievable[] result)
        {
            answer = result[0];
            notifyAll();
        }

        public synchronized void notifyFailure(SIRequestFailureType reason)
        {
            answer = reason;
            notifyAll();
        }

        /**
         * Waits once, for at most 5 seconds, and returns null if no callback came, which makes the
         * caller's assertion or cast-and-call fail.
         */
        synchronized Object get() throws InterruptedException
        {
            if (answer == null)
                wait(5000);
            return answer;
        }
    }

    /** Keeps the tables it is told of, by table id. */
    static class Changes implements TableChangeListener
    {
        /**
         * Keys are "pat" or "pmt " plus the program number, so program 5's map is kept as "pmt 5";
         * a later table with the same key replaces the earlier one.
         */
        private final Map tables = new HashMap();

        public synchronized void notifyChange(SIChangeEvent event)
        {
            // Any element other than a PAT is cast to ProgramMapTable; the tests add this listener
            // only to the PAT and PMT managers.
            if (event.getSIElement() instanceof ProgramAssociationTable)
                tables.put("pat", event.getSIElement());
            else
                tables.put("pmt " + ((ProgramMapTable) event.getSIElement()).getProgramNumber(), event.getSIElement());
            notifyAll();
        }

        synchronized Object get(String table) throws InterruptedException
        {
            // Rechecks after each wait of up to 500 ms until the key appears or 15 seconds pass,
            // then returns null.
            long end = System.currentTimeMillis() + 15000;
            while (tables.get(table) == null && System.currentTimeMillis() < end)
                wait(500);
            return tables.get(table);
        }
    }

    /**
     * Shared by all tests, so a test that retunes it changes the multiplex the later tests see.
     */
    private static NetworkInterfaceController nic;

    @BeforeClass
    public static void tune() throws Exception
    {
        TvTestBox.boot("med10-tables-test");
        TvTestBox.scan(TvTestBox.FREQUENCIES);
        nic = TvTestBox.reserve();
        assertEquals(0, TvTestBox.tune(nic, 539000));
    }

    /**
     * Builds "pcr" and the PCR PID, then ", type/PID" per stream and " tag:xxx" per descriptor,
     * where xxx is the first three content bytes; a type 129 stream on PID 52 with a tag-10
     * descriptor starting "eng" yields ", 129/52 10:eng".
     */
    private static String streams(ProgramMapTable pmt)
    {
        PMTElementaryStreamInfo[] streams = pmt.getPMTElementaryStreamInfoLoop();
        String text = "pcr " + pmt.getPcrPID();
        for (int i = 0; i < streams.length; i++)
        {
            text += ", " + streams[i].getStreamType() + "/" + streams[i].getElementaryPID();
            Descriptor[] descriptors = streams[i].getDescriptorLoop();
            for (int d = 0; d < descriptors.length; d++)
                text += " " + descriptors[d].getTag() + ":" + new String(descriptors[d].getContent(), 0, 3);
        }
        return text;
    }

    @Test
    public void thePatAndAPmtOfTheTunedMultiplexReachTheRequestor() throws Exception
    {
        Answer answer = new Answer();
        ProgramAssociationTableManager.getInstance().retrieveInBand(answer, new OcapLocator(539000, -1));
        PATProgram[] programs = ((ProgramAssociationTable) answer.get()).getPrograms();
        String pat = "";
        for (int i = 0; i < programs.length; i++)
            pat += " " + programs[i].getProgramNumber() + ":" + programs[i].getPID();
        // PAT program order is not fixed, so both orders are accepted.
        assertTrue(pat, pat.equals(" 1:48 2:64") || pat.equals(" 2:64 1:48"));

        answer = new Answer();
        ProgramMapTableManager.getInstance().retrieveInBand(answer, new OcapLocator(539000, 1, -1));
        ProgramMapTable pmt = (ProgramMapTable) answer.get();
        assertEquals(1, pmt.getProgramNumber());
        assertEquals("pcr 49, 2/49, 129/52 10:eng, 129/53 10:spa", streams(pmt));
    }

    @Test
    public void changeListenersHearTheNewPatAndPmtOfATunedMultiplex() throws Exception
    {
        Changes changes = new Changes();
        // Both listeners are added before tuning, so the tables on 587000 arrive as change events.
        ProgramAssociationTableManager.getInstance().addInBandChangeListener(changes, new OcapLocator(587000, -1));
        ProgramMapTableManager.getInstance().addInBandChangeListener(changes, new OcapLocator(587000, 5, -1));
        assertEquals(0, TvTestBox.tune(nic, 587000));
        PATProgram[] programs = ((ProgramAssociationTable) changes.get("pat")).getPrograms();
        assertEquals(2, programs.length);
        // Summing the program numbers accepts 3 and 5 in either order.
        assertEquals(3 + 5, programs[0].getProgramNumber() + programs[1].getProgramNumber());
        assertEquals("pcr 116, 129/116 10:eng", streams((ProgramMapTable) changes.get("pmt 5")));
        // Removing the listeners and tuning back restores 539000 for later tests.
        ProgramAssociationTableManager.getInstance().removeInBandChangeListener(changes);
        ProgramMapTableManager.getInstance().removeInBandChangeListener(changes);
        assertEquals(0, TvTestBox.tune(nic, 539000));
    }

    @Test
    public void unknownTablesFailToTheRequestorAndLocatorsWithoutThemAreInvalid() throws Exception
    {
        Answer answer = new Answer();
        // The controller is tuned to 539000, so this request fails through notifyFailure.
        ProgramAssociationTableManager.getInstance().retrieveInBand(answer, new OcapLocator(563000, -1));
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());
        answer = new Answer();
        // The PAT here lists only programs 1 and 2, so program 9 fails the same way.
        ProgramMapTableManager.getInstance().retrieveInBand(answer, new OcapLocator(539000, 9, -1));
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());
        try
        {
            // A locator without a program number is refused at once with an exception rather than
            // through the requestor.
            ProgramMapTableManager.getInstance().retrieveInBand(answer, new OcapLocator(539000, -1));
            fail("a PMT without a program");
        }
        catch (InvalidLocatorException expected)
        {
        }
        try
        {
            ProgramAssociationTableManager.getInstance().retrieveInBand(answer, new OcapLocator("ocap://0x65"));
            fail("a PAT without a frequency");
        }
        catch (InvalidLocatorException expected)
        {
        }
    }
}

package com.fenrovex.ocap.si;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.tv.TvTestBox;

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

/**
 * The PAT and PMT of the tuned multiplex through the OCAP table managers.
 */
public class TableRetrievalTest
{
    /** Receives the answer of one request. */
    static class Answer implements SIRequestor
    {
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

        synchronized Object get() throws InterruptedException
        {
            if (answer == null)
                wait(5000);
            return answer;
        }
    }

    @BeforeClass
    public static void tune() throws Exception
    {
        TvTestBox.boot("med10-tables-test");
        TvTestBox.scan(TvTestBox.FREQUENCIES);
        NetworkInterfaceController nic = TvTestBox.reserve();
        assertEquals(0, TvTestBox.tune(nic, 539000));
    }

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
        assertTrue(pat, pat.equals(" 1:48 2:64") || pat.equals(" 2:64 1:48"));

        answer = new Answer();
        ProgramMapTableManager.getInstance().retrieveInBand(answer, new OcapLocator(539000, 1, -1));
        ProgramMapTable pmt = (ProgramMapTable) answer.get();
        assertEquals(1, pmt.getProgramNumber());
        assertEquals("pcr 49, 2/49, 129/52 10:eng, 129/53 10:spa", streams(pmt));
    }

    @Test
    public void unknownTablesFailToTheRequestorAndLocatorsWithoutThemAreInvalid() throws Exception
    {
        Answer answer = new Answer();
        ProgramAssociationTableManager.getInstance().retrieveInBand(answer, new OcapLocator(563000, -1));
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());
        answer = new Answer();
        ProgramMapTableManager.getInstance().retrieveInBand(answer, new OcapLocator(539000, 9, -1));
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());
        try
        {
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

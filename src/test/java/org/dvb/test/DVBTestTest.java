/*
 * Logs four results through DVBTest and reads "testfile" back line by line. The expected lines
 * have the form "name : result", with FAIL written by name, and the terminate call with 99 writes
 * no line.
 */
package org.dvb.test;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Vector;

import org.junit.Test;

/**
 * DVBTest writes the results of a test xlet, one a line, to "testfile".
 */
public class DVBTestTest
{
    @Test
    public void resultsAreWrittenOneALine() throws Exception
    {
        DVBTest.log("first", "done");
        DVBTest.log("second", 7);
        DVBTest.terminate("third", DVBTest.FAIL);
        DVBTest.terminate("fourth", 99);
        BufferedReader reader = new BufferedReader(new FileReader("testfile"));
        Vector lines = new Vector();
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            lines.add(line);
        }
        reader.close();
        // Exactly three lines: the terminate with 99 adds nothing, and nothing from earlier runs
        // may remain.
        assertEquals("[first : done, second : 7, third : FAIL]", lines.toString());
    }
}

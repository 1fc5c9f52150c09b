/*
 * Boots the test box, selects the WRVN service and checks that both StreamTime and a registered
 * STT listener end up reporting a time within two seconds of the host clock.
 */
package com.fenrovex.tv;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.Vector;

import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextFactory;

import org.junit.Test;

/**
 * The system time table of the presented multiplex: GPS seconds less the
 * leap seconds reach StreamTime and the STT listeners as UTC.
 */
public class StreamTimeTest
{
    private static void assertNow(Date time)
    {
        long off = time.getTime() - System.currentTimeMillis();
        assertTrue("stream time off by " + off + " ms", Math.abs(off) < 2000);
    }

    @Test
    public void sttOfThePresentedServiceGivesTheStreamTime() throws Exception
    {
        TvTestBox.boot("stt-test");
        final Vector times = new Vector();
        DTVSIDataManager.getInstance().addStreamTimeChangedListener(new STTListener()
        {
            public void notifyStreamTimeChange(Date date)
            {
                times.add(date);
            }
        });
        // Before any service is presented no system time table has been seen, so the stream time
        // is still null.
        assertNull(StreamTime.getInstance().getStreamTime());

        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.select(TvTestBox.find(TvTestBox.scan(TvTestBox.FREQUENCIES), "WRVN"));
        // Polls for up to 100 rounds of 100 ms, about 10 s, because the time arrives
        // asynchronously once the multiplex is tuned.
        for (int i = 0; i < 100 && StreamTime.getInstance().getStreamTime() == null; i++)
            Thread.sleep(100);
        assertNow(StreamTime.getInstance().getStreamTime());
        // Listener calls come on another thread, hence the synchronized Vector; this waits up to a
        // further 5 s.
        for (int i = 0; i < 50 && times.isEmpty(); i++)
            Thread.sleep(100);
        assertNow((Date) times.get(times.size() - 1));
        context.destroy();
    }
}

/*
 * Schedules PTimerSpecs on the shared PTimer and waits on a Vector that their listeners fill,
 * checking one-shot firing, repeating until deschedule, and the refusal of a 1 ms repeat.
 */
package com.fenrovex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Test;

/**
 * PTimer goes off at the time its specifications say, with a PTimerWentOffEvent
 * to their listeners.
 */
public class PTimerTest
{
    /**
     * Builds a spec whose listener appends each event to the caller's Vector; the Vector is
     * synchronized because the timer fires on its own thread.
     */
    private static PTimerSpec spec(long time, boolean repeat, final Vector events)
    {
        PTimerSpec spec = new PTimerSpec();
        spec.setTime(time);
        spec.setRepeat(repeat);
        spec.addPTimerWentOffListener(new PTimerWentOffListener() {
            public void timerWentOff(PTimerWentOffEvent event)
            {
                events.add(event);
            }
        });
        return spec;
    }

    /**
     * Polls every 20 ms for up to 250 rounds, about 5 s, then fails unless at least count events
     * arrived.
     */
    private static void await(Vector events, int count) throws InterruptedException
    {
        for (int i = 0; i < 250 && events.size() < count; i++)
        {
            Thread.sleep(20);
        }
        assertTrue(events.size() >= count);
    }

    @Test
    public void timerGoesOffForItsSpecification() throws Exception
    {
        Vector events = new Vector();
        PTimerSpec spec = spec(50, false, events);
        PTimer.getTimer().schedule(spec);
        await(events, 1);
        PTimerWentOffEvent event = (PTimerWentOffEvent) events.get(0);
        assertSame(spec, event.getTimerSpec());
        assertSame(PTimer.getTimer(), event.getSource());
    }

    @Test
    public void repeatingTimerGoesOffUntilDescheduled() throws Exception
    {
        Vector events = new Vector();
        PTimerSpec spec = spec(30, true, events);
        PTimer.getTimer().schedule(spec);
        await(events, 3);
        PTimer.getTimer().deschedule(spec);
        // The first pause lets a firing that was already under way at deschedule land before the
        // count is taken.
        Thread.sleep(60);
        int count = events.size();
        // 120 ms covers four 30 ms periods, so an unchanged count shows the repeat really stopped.
        Thread.sleep(120);
        assertEquals(count, events.size());
    }

    @Test
    public void repeatShorterThanTheMinimumIsRefused()
    {
        try
        {
            // A repeating spec of 1 ms must be rejected with PTimerScheduleFailedException;
            // returning normally fails the test.
            PTimer.getTimer().scheduleTimerSpec(spec(1, true, new Vector()));
            fail("scheduled a 1 ms repeat");
        }
        catch (PTimerScheduleFailedException expected)
        {
        }
    }
}

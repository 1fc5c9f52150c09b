/*
 * Checks the program schedule of a scanned service: once the service is selected, guide events
 * reach the schedule's listeners, and the current and future events carry names, durations,
 * descriptions and ratings. scan boots the box once and keeps the service list so tests can select
 * services by name. schedule reuses SIManagerImplTest's Answer and retrieved to turn an
 * asynchronous SI request into a return value. Many steps poll with short sleeps because guide
 * data arrives on other threads after selection.
 */
package com.sun.tv.si;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenrovex.tv.TvTestBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.tv.service.SIManager;
import javax.tv.service.SIRequestFailureType;
import javax.tv.service.guide.ProgramEvent;
import javax.tv.service.guide.ProgramSchedule;
import javax.tv.service.guide.ProgramScheduleEvent;
import javax.tv.service.guide.ProgramScheduleListener;
import javax.tv.service.navigation.ServiceDetails;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.selection.NormalContentEvent;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.service.selection.ServiceContextListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.net.OcapLocator;

/**
 * The program guide of a selected service: events from its EIT with titles,
 * times and ratings, their ETT descriptions, and the schedule's listeners.
 */
public class ProgramScheduleImplTest
{
    /**
     * Renders each event as its name plus its length in whole minutes, (end − start) / 60000 with
     * integer division. A 3,630,000 ms event becomes 60. The list keeps array order, so an
     * assertion on it also checks the order of the events.
     */
    private static String describe(Object[] events)
    {
        List text = new ArrayList();
        for (int i = 0; i < events.length; i++)
        {
            ProgramEvent event = (ProgramEvent) events[i];
            text.add(event.getName() + " " + (event.getEndTime().getTime() - event.getStartTime().getTime()) / 60000);
        }
        return text.toString();
    }

    /**
     * Set once by scan and read by the tests to find a service by name for selection.
     */
    private static ServiceList services;

    @BeforeClass
    public static void scan() throws Exception
    {
        TvTestBox.boot("guide-test");
        services = TvTestBox.scan(TvTestBox.FREQUENCIES);
    }

    /**
     * Resolves the locator to ServiceDetails with a full SI request and takes index 0 of the
     * result. A failed or unanswered request becomes an AssertionError inside retrieved.
     */
    private static ProgramSchedule schedule(String locator) throws Exception
    {
        SIManagerImplTest.Answer answer = new SIManagerImplTest.Answer();
        SIManager.createInstance().retrieveSIElement(new OcapLocator(locator), answer);
        return ((ServiceDetails) SIManagerImplTest.retrieved(answer)[0]).getProgramSchedule();
    }

    @Test
    public void guideOfTheSelectedServiceReachesTheScheduleAndItsListeners() throws Exception
    {
        ProgramSchedule schedule = schedule("ocap://f=0x83978.0x1");
        final Vector changes = new Vector();
        schedule.addListener(new ProgramScheduleListener()
        {
            public void notifyChange(ProgramScheduleEvent event)
            {
                // Each change is recorded as "type name", so the kinds and their order can be
                // compared in one assertion.
                changes.add(event.getChangeType() + " " + event.getProgramEvent().getName());
            }
        });
        final Vector presented = new Vector();
        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(new ServiceContextListener()
        {
            public void receiveServiceContextEvent(ServiceContextEvent event)
            {
                presented.add(event);
            }
        });
        // The schedule listener is attached before this select, so it is in place when the first
        // guide events arrive.
        context.select(TvTestBox.find(services, "KFVX-HD"));
        SIManagerImplTest.Answer answer;
        // Polls up to 100 times at 100 ms, about 10 s, until there are two schedule changes and at
        // least one context event. A timeout does not fail here; the assertions below fail
        // instead.
        for (int i = 0; i < 100 && (changes.size() < 2 || presented.isEmpty()); i++)
            Thread.sleep(100);
        assertEquals(NormalContentEvent.class, presented.get(0).getClass());
        // Exactly two changes are expected, in this order: the current program, then the added
        // future program.
        assertEquals("[CURRENT_PROGRAM_EVENT Morning News, ADD The Long Harbour]", changes.toString());

        answer = new SIManagerImplTest.Answer();
        schedule.retrieveCurrentProgramEvent(answer);
        ProgramEventImpl current = (ProgramEventImpl) SIManagerImplTest.retrieved(answer)[0];
        assertEquals("[Morning News 60]", describe(new Object[] { current }));
        // The description arrives separately from the event, so this waits up to 5 s. If it is
        // still null, the next line fails.
        for (int i = 0; i < 50 && current.getDescription() == null; i++)
            Thread.sleep(100);
        assertEquals("Headlines.", current.getDescription().getProgramDescription());

        Date now = new Date();
        answer = new SIManagerImplTest.Answer();
        // The window runs from now to 3 × 3,600,000 = 10,800,000 ms later, three hours ahead.
        schedule.retrieveFutureProgramEvents(now, new Date(now.getTime() + 3 * 3600000L), answer);
        Object[] future = SIManagerImplTest.retrieved(answer);
        assertEquals("[The Long Harbour 120]", describe(future));
        // The rating must equal an advisory built from two parallel lists, one of Integers and one
        // of Shorts, compared by equals.
        assertEquals(new ContentRatingAdvisoryImpl(Arrays.asList(new Integer[] { new Integer(0), new Integer(4) }),
                Arrays.asList(new Short[] { new Short((short) 4), new Short((short) 1) })),
                ((ProgramEvent) future[0]).getRating());
        // The context is destroyed so the other test selects with a fresh context.
        context.destroy();
    }

    @Test
    public void ratingsOfOtherRegionsAreLeftOutAndBadRangesFail() throws Exception
    {
        ProgramSchedule schedule = schedule("ocap://f=0x83978.0x2");
        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.select(TvTestBox.find(services, "KFVX-SD"));
        Date now = new Date();
        Date later = new Date(now.getTime() + 3 * 3600000L);
        SIManagerImplTest.Answer answer = new SIManagerImplTest.Answer();
        schedule.retrieveFutureProgramEvents(now, later, answer);
        // An Answer keeps its first result, so each retry issues a new request with a new Answer.
        // There are up to 100 retries, each sleeping 100 ms, and answer.get() may add up to 5 s if
        // no callback came yet.
        for (int i = 0; i < 100 && !(answer.get() instanceof ProgramEvent[]); i++)
        {
            Thread.sleep(100);
            answer = new SIManagerImplTest.Answer();
            schedule.retrieveFutureProgramEvents(now, later, answer);
        }
        ProgramEvent abroad = (ProgramEvent) SIManagerImplTest.retrieved(answer)[0];
        assertEquals("Abroad", abroad.getName());
        // The event's rating must equal an advisory built from two null lists.
        assertEquals(new ContentRatingAdvisoryImpl(null, null), abroad.getRating());

        answer = new SIManagerImplTest.Answer();
        schedule.retrieveCurrentProgramEvent(answer);
        assertEquals(SIRequestFailureType.DATA_UNAVAILABLE, answer.get());
        try
        {
            // The range ends before it begins. IllegalArgumentException must be thrown at call
            // time, before anything is posted to answer.
            schedule.retrieveFutureProgramEvents(later, now, answer);
            fail("a range that ends before it begins");
        }
        catch (IllegalArgumentException expected)
        {
        }
        context.destroy();
    }
}

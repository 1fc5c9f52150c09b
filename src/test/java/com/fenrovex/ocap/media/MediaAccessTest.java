/*
 * Boots a simulated box once and scans its services into a static list. Each test selects a
 * service in a fresh service context and watches how rating limits and a registered
 * MediaAccessHandler decide between normal and alternative presentation. Service context events
 * and player controller events both go into one events vector, and await removes them by class, so
 * a test can wait for the same class twice. Handlers built by access record every trigger they see
 * in triggers, and videoStatus reads the decoding status of video channel 0, which is expected to
 * be 0 while blocked and 1 while playing. Each test that registers a handler clears it in a
 * finally block, and the @After method destroys the context.
 */
package com.fenrovex.ocap.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.tv.AlternateErrorEvent;
import com.fenrovex.tv.TvTestBox;
import com.sun.tv.media.content.video.mpeg.Handler;

import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.selection.NormalContentEvent;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.service.selection.ServiceContextListener;
import javax.tv.service.selection.ServiceMediaHandler;

import org.dvb.user.GeneralPreference;
import org.dvb.user.UserPreferenceManager;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.media.AlternativeMediaPresentationEvent;
import org.selvalix.media.MediaAccessAuthorization;
import org.selvalix.media.MediaAccessConditionControl;
import org.selvalix.media.MediaAccessHandler;
import org.selvalix.media.MediaAccessHandlerRegistrar;
import org.selvalix.media.MediaPresentationEvaluationTrigger;
import org.selvalix.media.NormalMediaPresentationEvent;
import org.selvalix.net.OcapLocator;

/**
 * Ratings and media access of the presented service: the viewer's rating
 * limits against the current program's advisory, or an application's media
 * access handler.
 */
public class MediaAccessTest
{
    private static ServiceList services;

    private final Vector events = new Vector();

    /**
     * Holds the trigger of each authorization check, in the order of the calls.
     */
    private final Vector triggers = new Vector();

    /** The service context of the test, destroyed after it. */
    private ServiceContext context;

    private final ServiceContextListener listener = new ServiceContextListener()
    {
        public void receiveServiceContextEvent(ServiceContextEvent event)
        {
            record(event);
        }
    };

    /**
     * Added to the player by select after the selection, so presentation events such as
     * NormalMediaPresentationEvent reach the same queue.
     */
    private final ControllerListener playerListener = new ControllerListener()
    {
        public void controllerUpdate(ControllerEvent event)
        {
            record(event);
        }
    };

    /** An application's handler that allows or blocks everything. */
    private MediaAccessHandler access(final boolean allow)
    {
        // The returned authorization answers isFullAuthorization with the fixed flag; the player,
        // locator and elementary stream list are ignored.
        return new MediaAccessHandler()
        {
            public MediaAccessAuthorization checkMediaAccessAuthorization(Handler player, OcapLocator sourceURL,
                    boolean isSourceDigital, Object esList, MediaPresentationEvaluationTrigger trigger)
            {
                triggers.add(trigger);
                return new MediaAccessAuthorization()
                {
                    public boolean isFullAuthorization()
                    {
                        return allow;
                    }
                };
            }
        };
    }

    @BeforeClass
    public static void scan() throws Exception
    {
        TvTestBox.boot("med10-access-test");
        services = TvTestBox.scan(TvTestBox.FREQUENCIES);
    }

    @After
    public void destroy()
    {
        // JUnit creates a new instance for each test, so null here means that this test never
        // created a context.
        if (context != null)
            context.destroy();
    }

    private void record(Object event)
    {
        synchronized (events)
        {
            events.add(event);
            events.notifyAll();
        }
    }

    /**
     * Same scheme as in the caption test: it removes the first event of the requested kind,
     * otherwise waits for the rest of the 10 s budget, then fails with the events that did arrive.
     */
    private Object await(Class kind) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        synchronized (events)
        {
            while (true)
            {
                for (int i = 0; i < events.size(); i++)
                    if (kind.isInstance(events.get(i)))
                        return events.remove(i);
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                    throw new AssertionError("no " + kind.getName() + " in " + events);
                events.wait(left);
            }
        }
    }

    /**
     * Checks only the events already queued, without waiting, so it covers deliveries up to this
     * moment.
     */
    private void assertNoNormalContent()
    {
        for (int i = 0; i < events.size(); i++)
            assertFalse(String.valueOf(events), events.get(i) instanceof NormalContentEvent);
    }

    private static void limit(String value) throws Exception
    {
        GeneralPreference limits = new GeneralPreference(UserPreferenceManager.USER_RATING_DIMENSION);
        limits.add(value);
        UserPreferenceManager.getInstance().write(limits);
    }

    /** Selects a service and returns its player once presented as the given event says, listening to it. */
    private ServiceMediaHandler select(String name, Class presented) throws Exception
    {
        // The context is stored in the field so that the @After method destroys it even when an
        // assertion fails.
        context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(listener);
        context.select(TvTestBox.find(services, name));
        // The player listener is added only after the presentation event, so controller events
        // from before that point are not queued.
        await(presented);
        ServiceMediaHandler handler = (ServiceMediaHandler) context.getServiceContentHandlers()[0];
        handler.addControllerListener(playerListener);
        return handler;
    }

    private static int videoStatus() throws Exception
    {
        return InterfaceManager.getInstance().getVideoChannel(0).getDecodingStatus();
    }

    @Test
    public void aProgramAboveTheLimitIsBlockedUnlessTheApplicationsHandlerAllowsIt() throws Exception
    {
        // "Morning News" is rated TV-G on the entire-audience dimension; its guide arrives after the PMT
        limit("EntireAudience$TV-G");
        // Under this limit the selection ends in AlternateErrorEvent, with the video not decoding
        // and no NormalContentEvent queued.
        ServiceMediaHandler handler = select("KFVX-HD", AlternateErrorEvent.class);
        assertEquals(0, videoStatus());
        assertNoNormalContent();

        // The explicit conditionHasChanged call below starts a new check, and the handler's
        // approval then brings both presentation events and decoding.
        MediaAccessHandlerRegistrar.getInstance().registerMediaAccessHandler(access(true));
        try
        {
            ((MediaAccessConditionControl) handler.getControl("org.selvalix.media.MediaAccessConditionControl"))
                    .conditionHasChanged(MediaPresentationEvaluationTrigger.USER_RATING_CHANGED);
            await(NormalMediaPresentationEvent.class);
            await(NormalContentEvent.class);
            assertEquals(1, videoStatus());
            // The first recorded trigger must be the one passed to conditionHasChanged.
            assertEquals(MediaPresentationEvaluationTrigger.USER_RATING_CHANGED, triggers.get(0));
        }
        finally
        {
            MediaAccessHandlerRegistrar.getInstance().registerMediaAccessHandler(null);
        }
    }

    @Test
    public void aProgramTheApplicationsHandlerBlocksNeverDecodesAndIsReportedOnlyAsBlocked() throws Exception
    {
        // Filled inside the check with the decoding status at that moment, or with the exception
        // if reading the status failed.
        final Vector decodingAtCheck = new Vector();
        MediaAccessHandlerRegistrar.getInstance().registerMediaAccessHandler(new MediaAccessHandler()
        {
            public MediaAccessAuthorization checkMediaAccessAuthorization(Handler player, OcapLocator sourceURL,
                    boolean isSourceDigital, Object esList, MediaPresentationEvaluationTrigger trigger)
            {
                try
                {
                    decodingAtCheck.add(new Integer(videoStatus()));
                }
                catch (Exception e)
                {
                    decodingAtCheck.add(e);
                }
                // Delegates to a blocking handler, which also records the trigger in triggers.
                return access(false).checkMediaAccessAuthorization(player, sourceURL, isSourceDigital, esList,
                        trigger);
            }
        });
        try
        {
            context = ServiceContextFactory.getInstance().createServiceContext();
            context.addListener(listener);
            context.select(TvTestBox.find(services, "KFVX-SD"));
            await(AlternateErrorEvent.class);
            // The first check comes with NEW_SELECTED_SERVICE and sees status 0, so the decision
            // is made before any video decodes.
            assertEquals(MediaPresentationEvaluationTrigger.NEW_SELECTED_SERVICE, triggers.get(0));
            assertEquals(new Integer(0), decodingAtCheck.get(0));
            assertEquals(0, videoStatus());
            assertNoNormalContent();
        }
        finally
        {
            MediaAccessHandlerRegistrar.getInstance().registerMediaAccessHandler(null);
        }
    }

    @Test
    public void aProgramWithinTheLimitPlaysAndAValidatedPasswordLiftsABlock() throws Exception
    {
        limit("0$TV-14");
        // With this limit the same service plays normally, and a program change is evaluated to
        // normal presentation again.
        ServiceMediaHandler handler = select("KFVX-HD", NormalContentEvent.class);
        MediaAccessConditionControl control = (MediaAccessConditionControl) handler
                .getControl("org.selvalix.media.MediaAccessConditionControl");
        control.conditionHasChanged(MediaPresentationEvaluationTrigger.CURRENT_PROGRAM_EVENT_CHANGED);
        await(NormalMediaPresentationEvent.class);

        // A new limit together with USER_RATING_CHANGED switches to alternative presentation;
        // USER_PASSWORD_VALIDATED then lifts the block and decoding resumes. Because await removed
        // the earlier NormalMediaPresentationEvent, this wait needs a new one.
        limit("0$2");
        control.conditionHasChanged(MediaPresentationEvaluationTrigger.USER_RATING_CHANGED);
        await(AlternativeMediaPresentationEvent.class);
        control.conditionHasChanged(MediaPresentationEvaluationTrigger.USER_PASSWORD_VALIDATED);
        await(NormalMediaPresentationEvent.class);
        assertEquals(1, videoStatus());

        // With a blocking handler registered, the same password validation now ends in alternative
        // presentation, so the handler's refusal outweighs the validated password.
        MediaAccessHandlerRegistrar.getInstance().registerMediaAccessHandler(access(false));
        try
        {
            control.conditionHasChanged(MediaPresentationEvaluationTrigger.USER_PASSWORD_VALIDATED);
            await(AlternativeMediaPresentationEvent.class);
        }
        finally
        {
            MediaAccessHandlerRegistrar.getInstance().registerMediaAccessHandler(null);
        }
    }
}

/*
 * Drives the JavaTV service context against the channels found once by the class-level scan. Each
 * test creates a context, registers the shared listener and selects services or component
 * locators. It then blocks in await until the matching event arrives, and only after that checks
 * the service, its content handlers, the decoder's picture or the signal figures. Tests that turn
 * off the signal of tuner 0 turn it back on before they end, because the tuner and the scanned
 * list are shared by every test.
 */
package com.sun.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.eejni.common.nativeclasses.Tuner;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.tv.TvTestBox;
import com.fenrovex.util.AppSignalChangeEvent;
import com.fenrovex.util.AppSignalChangeEventListener;

import java.util.Vector;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.selection.NormalContentEvent;
import javax.tv.service.selection.PresentationTerminatedEvent;
import javax.tv.service.selection.SelectionFailedEvent;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextDestroyedEvent;
import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.service.selection.ServiceContextListener;

import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.net.OcapLocator;

/**
 * Service selection through the service context of the JavaTV factory, on
 * services found by the program's own scan.
 */
public class ServiceContextImplTest
{
    /**
     * Filled once before any test runs and read by all of them; TvTestBox.find picks services out
     * of it by name.
     */
    private static ServiceList services;

    /**
     * Events handed to the listener stay here until await takes the first one of the kind it
     * wants, so events of other kinds remain queued for later awaits.
     */
    private final Vector events = new Vector();

    /**
     * Adds under the list's own lock and notifies, which wakes an await blocked on the same
     * monitor as soon as an event arrives.
     */
    private final ServiceContextListener listener = new ServiceContextListener()
    {
        public void receiveServiceContextEvent(ServiceContextEvent event)
        {
            synchronized (events)
            {
                events.add(event);
                events.notifyAll();
            }
        }
    };

    @BeforeClass
    public static void scan() throws Exception
    {
        TvTestBox.boot("sctx-test");
        services = TvTestBox.scan(TvTestBox.FREQUENCIES);
    }

    /**
     * Searches the queue for the first event that is an instance of kind, then removes and returns
     * it. Otherwise it waits on the same monitor for whatever is left of a 10 s deadline and
     * searches again after each wake-up. When the deadline passes with no match, it fails with the
     * queued events in the message.
     */
    private ServiceContextEvent await(Class kind) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        synchronized (events)
        {
            while (true)
            {
                for (int i = 0; i < events.size(); i++)
                    if (kind.isInstance(events.get(i)))
                        return (ServiceContextEvent) events.remove(i);
                // The check for zero or less must come before the wait, because wait(0) would
                // block with no time limit.
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                    throw new AssertionError("no " + kind.getName() + " in " + events);
                events.wait(left);
            }
        }
    }

    private static String decodedPicture() throws Exception
    {
        // Text of the picture information of video channel 0, which the tests search for a "pid="
        // entry.
        return InterfaceManager.getInstance().getVideoChannel(0).getPictureInfo().toString();
    }

    @Test
    public void selectPresentsTheServiceOnTheDecodersAndSwitches() throws Exception
    {
        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(listener);

        context.select(TvTestBox.find(services, "KFVX-HD"));
        assertEquals(context, await(NormalContentEvent.class).getServiceContext());
        assertEquals("KFVX-HD", context.getService().getName());
        assertEquals(1, context.getServiceContentHandlers().length);
        // 49 and 81 are the decimal forms of 0x31 and 0x51. The trailing comma keeps pid=49 from
        // matching a longer number such as pid=491.
        assertTrue(decodedPicture(), decodedPicture().indexOf("pid=49,") > 0);
        InterfaceManager manager = InterfaceManager.getInstance();
        // The focused video plane has to be fed from channel 0, the same channel that
        // decodedPicture reads.
        assertEquals(0, manager.getVideoPlane(manager.getfocussedVideoPlaneId()).getConnectedVideoChannelID());

        // A context that is already presenting is sent straight to another service, with no stop
        // in between.
        context.select(TvTestBox.find(services, "WRVN"));
        await(NormalContentEvent.class);
        assertEquals("WRVN", context.getService().getName());
        assertTrue(decodedPicture(), decodedPicture().indexOf("pid=81,") > 0);

        // After stop, the context holds no service and no content handlers, but it can still be
        // used until it is destroyed.
        context.stop();
        await(PresentationTerminatedEvent.class);
        assertNull(context.getService());
        assertEquals(0, context.getServiceContentHandlers().length);

        context.destroy();
        await(ServiceContextDestroyedEvent.class);
        Thread.sleep(500);
        try
        {
            // After it is destroyed, the context has to refuse select with IllegalStateException.
            context.select(TvTestBox.find(services, "KFVX-HD"));
            fail("a destroyed context selected a service");
        }
        catch (IllegalStateException expected)
        {
        }
    }

    @Test
    public void signalOfThePresentedServiceAndItsLossReachTheListeners() throws Exception
    {
        // The cast gives access to the signal figures and the app signal listener, which the
        // ServiceContext interface does not have.
        ServiceContextImpl context = (ServiceContextImpl) ServiceContextFactory.getInstance()
                .createServiceContext();
        context.addListener(listener);
        final Vector changes = new Vector();
        // Records the status of each change under the vector's lock and notifies, so the waiting
        // loop below wakes on each arrival.
        context.addAppSignalChangeEventListener(new AppSignalChangeEventListener()
        {
            public void receiveAppSignalChangeEvent(AppSignalChangeEvent event)
            {
                synchronized (changes)
                {
                    changes.add(new Integer(event.getStatus()));
                    changes.notifyAll();
                }
            }
        });
        assertEquals(-1, context.getSignalQuality()); // nothing tuned yet
        context.select(TvTestBox.find(services, "KFVX-SD"));
        await(NormalContentEvent.class);
        // Quality, bit error rate and modulation are expected to come from the tuner once the
        // service is presented.
        assertEquals(92, context.getSignalQuality());
        assertEquals(3, context.getBitErrorRate());
        assertEquals(1023, context.getSignalModulation());

        // Dropping and then restoring the signal of tuner 0 should each give exactly one change.
        Tuner.setSignalPresent(0, false);
        Tuner.setSignalPresent(0, true);
        synchronized (changes)
        {
            long end = System.currentTimeMillis() + 15000;
            // Waits at most 15 s for two changes, in 500 ms slices, so a missed notify costs at
            // most half a second.
            while (changes.size() < 2 && System.currentTimeMillis() < end)
                changes.wait(500);
        }
        // The order matters: the first status follows the loss and the second follows the return,
        // and any extra change also fails this comparison.
        assertEquals("[8, 9]", changes.toString());
        context.destroy();
    }

    @Test
    public void selectOfAProgramOffTheAirFailsAndALaterSelectWorks() throws Exception
    {
        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(listener);

        context.select(TvTestBox.find(services, "KFVX-GONE"));
        // Reason 3 is JavaTV's SelectionFailedEvent.CONTENT_NOT_FOUND, and a failed selection
        // leaves the context with no service.
        assertEquals(3, ((SelectionFailedEvent) await(SelectionFailedEvent.class)).getReason());
        assertNull(context.getService());

        // A failed select must not leave the context stuck, so the next select on it has to
        // present normally.
        context.select(TvTestBox.find(services, "KFVX-SD"));
        await(NormalContentEvent.class);
        assertNotNull(context.getService());
        context.destroy();
    }

    @Test
    public void selectionOfComponentsPresentsStopsAndStartsAgainAfterASignalLoss() throws Exception
    {
        ServiceContext service = ServiceContextFactory.getInstance().createServiceContext();
        service.addListener(listener);
        service.select(TvTestBox.find(services, "KFVX-HD")); // its components come with its PMT
        await(NormalContentEvent.class);
        service.destroy();
        await(ServiceContextDestroyedEvent.class);

        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(listener);
        try
        {
            // 0x83978 is 539000, so this locator names program 1 on the same multiplex as the
            // component locators below, but with no PIDs. A select of a locator array rejects it
            // with InvalidLocatorException.
            context.select(new Locator[] { new OcapLocator("ocap://f=0x83978.0x1") });
            fail("a locator without components was selected");
        }
        catch (InvalidLocatorException expected)
        {
        }
        // OCAP's constructor takes frequency, program number, modulation, PIDs, event id and path,
        // and -1 and null leave those parts unset. Each locator therefore names one elementary
        // stream of program 1 at 539000.
        Locator[] components = { new OcapLocator(539000, 1, -1, new int[] { 0x31 }, -1, null),
                new OcapLocator(539000, 1, -1, new int[] { 0x34 }, -1, null) };
        context.select(components);
        await(NormalContentEvent.class);
        // From the components alone, the context has to report the service they belong to.
        assertEquals("KFVX-HD", context.getService().getName());
        context.stop();
        await(PresentationTerminatedEvent.class);

        context.select(components);
        await(NormalContentEvent.class);
        // With the signal gone, the same components must fail to select. Once the signal is back
        // they must present again, with channel 0 reporting decoding status 1.
        Tuner.setSignalPresent(0, false);
        Thread.sleep(500);
        context.select(components);
        await(SelectionFailedEvent.class);
        Tuner.setSignalPresent(0, true);
        Thread.sleep(500);
        context.select(components);
        await(NormalContentEvent.class);
        assertEquals(1, InterfaceManager.getInstance().getVideoChannel(0).getDecodingStatus());
        context.destroy();
    }
}

/*
 * Boots a simulated box with one scripted caption line and the shipped caption attributes. It
 * selects one service once for the whole class and shares that service's media handler through a
 * static field. The tests take the ClosedCaptioningControl from that handler and also use the same
 * object as a CCHandler, so control calls and decoder calls act on one object. Listener events go
 * into the events vector through record, and await removes the first event of the requested class,
 * so each event satisfies only one wait. The attribute test works on the
 * ClosedCaptioningAttributeImpl singleton and the user preference store.
 */
package com.fenrovex.ocap.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.closedcaption.CCAvailabilityEvent;
import com.fenrovex.closedcaption.CCAvailabilityListener;
import com.fenrovex.closedcaption.CCHandler;
import com.fenrovex.closedcaption.ClosedCaptionException;
import com.fenrovex.closedcaption.ClosedCaptioningAttributeImpl;
import com.fenrovex.closedcaption.dataobjects.RowInfoData;
import com.fenrovex.tv.TvTestBox;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.tv.service.navigation.ServiceList;
import javax.tv.service.selection.NormalContentEvent;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.service.selection.ServiceContextListener;
import javax.tv.service.selection.ServiceMediaHandler;

import org.dvb.user.GeneralPreference;
import org.dvb.user.UserPreferenceManager;
import org.junit.BeforeClass;
import org.junit.Test;
import org.selvalix.media.ClosedCaptioningControl;
import org.selvalix.media.ClosedCaptioningEvent;
import org.selvalix.media.ClosedCaptioningListener;

/**
 * Closed captions of the presented service: the control of its player, the
 * caption decoder it drives, availability and the caption attributes.
 */
public class ClosedCaptioningControlTest
{
    /**
     * Set once in the class setup, before any test runs.
     */
    private static ServiceMediaHandler handler;

    private final Vector events = new Vector();

    /** The flash contents the box ships with: every caption attribute Default (9). */
    private static final String CAPTION_DEFAULTS = "flash \"CC Font Style\" 9\nflash \"CC Font Size\" 9\n"
            + "flash \"CC BG Color\" 9\nflash \"CC FG Color\" 9\nflash \"CC BG Opacity\" 9\n"
            + "flash \"CC FG Opacity\" 9\nflash \"CC Char edge type\" 9\nflash \"CC Char edge color\" 9\n";

    @BeforeClass
    public static void select() throws Exception
    {
        // captions of the first decoder path (media position 1), service 1
        TvTestBox.boot("med10-cc-test", TvTestBox.DEVICE + "caption 1 1 0 14 \"HELLO VIEWERS\"\n"
                + CAPTION_DEFAULTS, true);
        ServiceList services = TvTestBox.scan(TvTestBox.FREQUENCIES);
        final Vector selected = new Vector();
        ServiceContext context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(new ServiceContextListener()
        {
            public void receiveServiceContextEvent(ServiceContextEvent event)
            {
                // The listener runs on another thread, so it adds and notifies under the same lock
                // that the wait below holds.
                synchronized (selected)
                {
                    selected.add(event);
                    selected.notifyAll();
                }
            }
        });
        context.select(TvTestBox.find(services, "KFVX-HD"));
        synchronized (selected)
        {
            // Waits only once, for at most 10 s, and only if nothing has arrived yet. The first
            // event must then be NormalContentEvent, or the class fails before any test runs.
            if (selected.isEmpty())
                selected.wait(10000);
        }
        assertEquals(NormalContentEvent.class, selected.get(0).getClass());
        // The first content handler of the presenting context is its player.
        handler = (ServiceMediaHandler) context.getServiceContentHandlers()[0];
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
     * Looks for the first queued event of the given kind and removes it. If there is none, it
     * waits for whatever is left of the 10 s budget and looks again, because a wakeup may come
     * from an event of another kind. On timeout the AssertionError lists the events that did
     * arrive.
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

    @Test
    public void captionsTurnedOnDecodeTheChosenServiceUntilTurnedOff() throws Exception
    {
        ClosedCaptioningControl control = (ClosedCaptioningControl) handler
                .getControl("org.selvalix.media.ClosedCaptioningControl");
        // The control also implements CCHandler, so the decoder calls below drive the same object.
        CCHandler decoder = (CCHandler) control;
        control.addClosedCaptioningListener(new ClosedCaptioningListener()
        {
            public void ccStatusChanged(ClosedCaptioningEvent event)
            {
                record(event);
            }
        });
        decoder.addCCAvailabilityListener(new CCAvailabilityListener()
        {
            public void notifyCCAvailability(CCAvailabilityEvent event)
            {
                record(event);
            }
        });

        // the guide's current program ("Morning News") carries captions; when the guide came before this
        // listener, its availability event is gone and the decoder answers instead
        if (!decoder.isCCAvailable())
            assertTrue(((CCAvailabilityEvent) await(CCAvailabilityEvent.class)).isCCAvailable());

        // Turning captions on is reported as an ON event before the decoder is connected and
        // started.
        control.setClosedCaptioningState(ClosedCaptioningControl.CC_TURN_ON);
        assertEquals(ClosedCaptioningEvent.EVENTID_CLOSED_CAPTIONING_ON,
                ((ClosedCaptioningEvent) await(ClosedCaptioningEvent.class)).getEventID());
        decoder.connect();
        decoder.setFormatMode(16);
        // Index 1 of the returned service numbers is used to start the decoder. With the scripted
        // caption line the decoder returns one row whose trimmed text is HELLO VIEWERS.
        decoder.startCCService(control.getClosedCaptioningServiceNumber()[1]);
        ArrayList rows = decoder.getCCServiceData();
        assertEquals(1, rows.size());
        assertEquals("HELLO VIEWERS", new String(((RowInfoData) rows.get(0)).getRowData()).trim());

        // Switching to 0x41 with 2 raises a select-new-service event. The decoder, restarted on
        // the new number, finds no rows, because the script carries captions only for service 1.
        control.setClosedCaptioningServiceNumber(0x41, 2);
        assertEquals(ClosedCaptioningEvent.EVENTID_CLOSED_CAPTIONING_SELECT_NEW_SERVICE,
                ((ClosedCaptioningEvent) await(ClosedCaptioningEvent.class)).getEventID());
        decoder.startCCService(control.getClosedCaptioningServiceNumber()[1]);
        assertEquals(0, decoder.getCCServiceData().size());

        // Once captions are turned off and the decoder is disconnected, asking it for data must
        // throw ClosedCaptionException.
        control.setClosedCaptioningState(ClosedCaptioningControl.CC_TURN_OFF);
        assertEquals(ClosedCaptioningEvent.EVENTID_CLOSED_CAPTIONING_OFF,
                ((ClosedCaptioningEvent) await(ClosedCaptioningEvent.class)).getEventID());
        decoder.disconnect();
        try
        {
            decoder.getCCServiceData();
            fail("caption data after the decoder was disconnected");
        }
        catch (ClosedCaptionException expected)
        {
        }
    }

    @Test
    public void serviceNumbersOutOfRangeAreRefused()
    {
        ClosedCaptioningControl control = (ClosedCaptioningControl) handler
                .getControl("org.selvalix.media.ClosedCaptioningControl");
        // The pairs are 0x48 and 0x3F with 1, then 0x40 with 0 and with 7; each one must throw
        // IllegalArgumentException.
        int[][] wrong = { { 0x48, 1 }, { 0x3F, 1 }, { 0x40, 0 }, { 0x40, 7 } };
        for (int i = 0; i < wrong.length; i++)
        {
            try
            {
                control.setClosedCaptioningServiceNumber(wrong[i][0], wrong[i][1]);
                fail("service " + wrong[i][0] + "/" + wrong[i][1]);
            }
            catch (IllegalArgumentException expected)
            {
            }
        }
        // Starting the decoder directly on service 72 must also be refused with
        // IllegalArgumentException. A ClosedCaptionException instead fails the test with its
        // message.
        try
        {
            ((CCHandler) control).startCCService(72);
            fail("caption service 72");
        }
        catch (IllegalArgumentException expected)
        {
        }
        catch (ClosedCaptionException e)
        {
            fail(e.toString());
        }
    }

    @Test
    public void aFreshBoxAnswersTheShippedCaptionAttributesAndStoredCCPreferencesReplaceThem() throws Exception
    {
        // The singleton starts from the shipped flash contents, so attributes 1 and 4 both read 9
        // before any preference is written.
        ClosedCaptioningAttributeImpl captions = ClosedCaptioningAttributeImpl.getCCInstance();
        assertEquals(new Integer(9), captions.getCurrentAttributeValues708().get(new Integer(1)));
        assertEquals(new Integer(9), captions.getCurrentAttributeValues708().get(new Integer(4)));
        String[][] values = { { "CC Font Style", "3" }, { "CC Font Size", "9" }, { "CC BG Color", "2" },
                { "CC FG Color", "8" }, { "CC BG Opacity", "1" }, { "CC FG Opacity", "9" },
                { "CC Char edge type", "9" }, { "CC Char edge color", "9" } };
        // Each name and value pair is written as a GeneralPreference; readFromPersistent then
        // loads the stored values into the map that is checked below.
        for (int i = 0; i < values.length; i++)
        {
            GeneralPreference preference = new GeneralPreference(values[i][0]);
            preference.add(values[i][1]);
            UserPreferenceManager.getInstance().write(preference);
        }
        captions.readFromPersistent();
        HashMap attributes = captions.getCurrentAttributeValues708();
        // After the read the map holds both Integer values and Color objects: keys 1, 4 and 7 hold
        // numbers, keys 3 and 5 hold colors, and key 13 has no entry.
        assertEquals(new Integer(3), attributes.get(new Integer(1)));
        assertEquals(new Integer(9), attributes.get(new Integer(7)));
        assertEquals(Color.black, attributes.get(new Integer(3)));
        assertEquals(Color.yellow, attributes.get(new Integer(5)));
        assertEquals(new Integer(1), attributes.get(new Integer(4)));
        assertEquals(null, attributes.get(new Integer(13)));
    }
}

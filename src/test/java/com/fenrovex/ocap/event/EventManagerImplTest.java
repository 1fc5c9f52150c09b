/*
 * Posts remote key events through IfInit and observes where the event manager delivers them. Keys
 * can go to HAVi widgets through action and focus listeners, to user event listeners registered
 * with or without a resource client, and to a user event filter. Recorder collects every delivery
 * as text in a synchronized Vector, and its await method polls that text, so each assertion
 * compares the whole ordered sequence of deliveries. Client is a resource client whose answer to
 * requestRelease is fixed at construction, which shows which release calls an exclusive
 * reservation causes. Because the event manager is a shared singleton, most tests remove their
 * listeners at the end.
 */
package com.fenrovex.ocap.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.eejni.common.events.IREvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.davic.resources.ResourceStatusEvent;
import org.davic.resources.ResourceStatusListener;
import org.dvb.event.UserEvent;
import org.dvb.event.UserEventAvailableEvent;
import org.dvb.event.UserEventListener;
import org.dvb.event.UserEventRepository;
import org.dvb.event.UserEventUnavailableEvent;
import org.havi.ui.HGraphicButton;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HSinglelineEntry;
import org.havi.ui.HState;
import org.havi.ui.event.HActionEvent;
import org.havi.ui.event.HActionListener;
import org.havi.ui.event.HFocusEvent;
import org.havi.ui.event.HFocusListener;
import org.selvalix.event.EventManager;
import org.selvalix.event.UserEventAction;
import org.selvalix.event.UserEventFilter;
import org.junit.Test;

/**
 * Remote keys from the device's remote control reader through the event
 * manager: to the focused widget of a scene and to user event listeners,
 * exclusive reservations between clients and the filtered repository.
 */
public class EventManagerImplTest
{
    /** Records what it is told, as text. */
    static class Recorder extends Vector implements UserEventListener, HActionListener, HFocusListener
    {
        public synchronized void userEventReceived(UserEvent e)
        {
            // Records the code followed by p for KEY_PRESSED and r for any other type, so one
            // press of key 49 records 49p and then 49r.
            add(e.getCode() + (e.getType() == UserEvent.KEY_PRESSED ? "p" : "r"));
        }

        public synchronized void actionPerformed(HActionEvent e)
        {
            add("action " + e.getActionCommand());
        }

        public synchronized void focusGained(HFocusEvent e)
        {
            // Cuts the 12-character prefix 'org.havi.ui.' from the class name, so an
            // HGraphicButton source records as 'gained HGraphicButton'; the source must be in that
            // package for this to give the simple name.
            add("gained " + e.getSource().getClass().getName().substring(12));
        }

        public synchronized void focusLost(HFocusEvent e)
        {
            add("lost " + e.getSource().getClass().getName().substring(12));
        }

        /**
         * Waits on the recorder's own monitor in 50 ms steps, which releases the lock so the
         * listener methods can add entries. Nothing calls notify, so each step times out and
         * rechecks. After 15 s it returns the text even if it does not match, so the caller's
         * assertEquals shows the difference.
         */
        synchronized String await(String expected) throws InterruptedException
        {
            long end = System.currentTimeMillis() + 15000;
            while (!expected.equals(toString()) && System.currentTimeMillis() < end) {
                wait(50);
            }
            return toString();
        }
    }

    /** A resource client that records its calls and gives up its resource or not. */
    static class Client implements ResourceClient
    {
        private boolean giveUp;

        Vector calls = new Vector();

        Client(boolean giveUp)
        {
            this.giveUp = giveUp;
        }

        public boolean requestRelease(ResourceProxy proxy, Object data)
        {
            calls.add("requestRelease");
            // This fixed answer decides whether the manager may take the keys at once or has to
            // force them away.
            return giveUp;
        }

        public void release(ResourceProxy proxy)
        {
            calls.add("release");
        }

        public void notifyRelease(ResourceProxy proxy)
        {
            calls.add("notifyRelease");
        }
    }

    static void press(int code)
    {
        IfInit.postIREvent(new IREvent(code, 1));
        IfInit.postIREvent(new IREvent(code, 2));
    }

    static UserEventRepository repository(int code)
    {
        // A repository named 'test' that holds only the given key code.
        UserEventRepository repository = new UserEventRepository("test");
        repository.addKey(code);
        return repository;
    }

    @Test
    public void remoteKeysReachTheFocusedWidgetAndSharedListeners() throws Exception
    {
        HSceneTemplate template = new HSceneTemplate();
        template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, new Point(100, 100), HSceneTemplate.REQUIRED);
        template.setPreference(HSceneTemplate.SCENE_PIXEL_DIMENSION, new Dimension(600, 300), HSceneTemplate.REQUIRED);
        HScene scene = HSceneFactory.getInstance().getBestScene(template);
        Image image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        HGraphicButton button = new HGraphicButton(image, 10, 10, 100, 50);
        HSinglelineEntry entry = new HSinglelineEntry("", 10, 100, 300, 50, 10, new Font("SansSerif", Font.PLAIN,
                20), Color.white);
        // Sets only the right-hand neighbour of the button, so key 39 moves focus from the button
        // to the entry and the other directions stay unset.
        button.setFocusTraversal(null, null, null, entry);
        Recorder widgets = new Recorder();
        button.addHActionListener(widgets);
        button.addHFocusListener(widgets);
        entry.addHFocusListener(widgets);
        scene.add(button);
        scene.add(entry);
        scene.setVisible(true);
        button.requestFocus();
        Recorder shared = new Recorder();
        // No resource client is given, so this listener shares key 49 with the focused widget
        // instead of taking the key for itself.
        EventManager.getInstance().addUserEventListener(shared, repository(49));
        assertEquals("[gained HGraphicButton]", widgets.await("[gained HGraphicButton]"));

        // OK on the focused button fires its action, then 39 moves focus. The expected text lists
        // the action before the focus change because the keys are handled in the order they were
        // posted.
        press(10);
        press(39);
        assertEquals("[gained HGraphicButton, action ACTION, lost HGraphicButton, gained HSinglelineEntry]",
                widgets.await("[gained HGraphicButton, action ACTION, lost HGraphicButton, gained HSinglelineEntry]"));
        // Key 49 reaches both the shared listener and the entry that now has focus, and the entry
        // types '1'.
        press(49);

        assertEquals("[49p, 49r]", shared.await("[49p, 49r]"));
        long end = System.currentTimeMillis() + 15000;
        while (null == entry.getTextContent(HState.NORMAL_STATE) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals("1", entry.getTextContent(HState.NORMAL_STATE));
        EventManager.getInstance().removeUserEventListener(shared);
        scene.dispose();
    }

    @Test
    public void exclusiveKeysGoToTheirLastHolderAfterTheFormerOneIsAskedToRelease() throws Exception
    {
        org.dvb.event.EventManager manager = EventManager.getInstance();
        final Vector status = new Vector();
        ResourceStatusListener statusListener = new ResourceStatusListener() {
            public void statusChanged(ResourceStatusEvent e)
            {
                status.add(e.getClass());
            }
        };
        manager.addResourceStatusEventListener(statusListener);
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        Recorder shared = new Recorder();
        Client willing = new Client(true);
        Client holder = new Client(true);

        // Both exclusive reservations of key 403 succeed; the second one takes the key from the
        // first, whose client agrees to release it.
        assertTrue(manager.addUserEventListener(first, willing, repository(403)));
        assertTrue(manager.addUserEventListener(second, holder, repository(403)));
        manager.addUserEventListener(shared, repository(403));
        press(403);
        assertEquals("[403p, 403r]", second.await("[403p, 403r]"));
        // After the second holder is removed, the key is not handed back to the first holder: it
        // goes only to the shared listener, and the first recorder stays empty.
        manager.removeUserEventListener(second);
        press(403);
        assertEquals("[403p, 403r]", shared.await("[403p, 403r]"));

        assertEquals("[]", first.toString());
        // The willing client is asked and then told of the release but never receives release,
        // since it agreed. The current holder is never called.
        assertEquals("[requestRelease, notifyRelease]", willing.calls.toString());
        assertEquals("[]", holder.calls.toString());
        // Two unavailable events, one for each reservation, then one available event after the
        // holder was removed.
        assertEquals("[" + UserEventUnavailableEvent.class + ", " + UserEventUnavailableEvent.class + ", "
                + UserEventAvailableEvent.class + "]", status.toString());
        manager.removeResourceStatusEventListener(statusListener);
        manager.removeUserEventListener(shared);
    }

    @Test
    public void aHolderThatRefusesIsToldToReleaseAndLosesItsKeysAfterTheTimeout()
    {
        org.dvb.event.EventManager manager = EventManager.getInstance();
        Client refusing = new Client(false);
        Recorder listener = new Recorder();
        assertTrue(manager.addUserEventListener(listener, refusing, repository(404)));

        // The second reservation blocks while the refusing holder is asked and then forcibly
        // released. The call takes at least about 1.9 s, and the holder sees requestRelease,
        // release and notifyRelease in that order.
        long start = System.currentTimeMillis();
        assertTrue(manager.addUserEventListener(new Recorder(), new Client(true), repository(404)));

        assertTrue(System.currentTimeMillis() - start >= 1900);
        assertEquals("[requestRelease, release, notifyRelease]", refusing.calls.toString());
        try {
            // A null client is rejected with IllegalArgumentException, even for a listener the
            // manager already knows.
            manager.addUserEventListener(listener, null, repository(404));
            fail("a null client is refused");
        } catch (IllegalArgumentException e) {
            // expected
        }
    }

    @Test
    public void filterOfTheFilteredRepositorySeesItsKeysButNoMandatoryOnes() throws Exception
    {
        // The cast to the org.selvalix class is needed for setFilteredRepository and
        // setUserEventFilter.
        EventManager manager = (EventManager) EventManager.getInstance();
        try {
            // A repository holding key 38 is refused with IllegalArgumentException, so that key
            // cannot be filtered.
            manager.setFilteredRepository(repository(38));
            fail("arrow keys cannot be filtered");
        } catch (IllegalArgumentException e) {
            // expected
        }
        UserEventRepository filtered = repository(405);
        filtered.addKey(406);
        final Recorder filter = new Recorder();
        manager.setUserEventFilter(new UserEventFilter() {
            public UserEventAction filterUserEvent(UserEvent event)
            {
                filter.userEventReceived(event);
                // Returning null leaves the event to its normal delivery: the shared listener
                // below still receives both the press and the release.
                return null;
            }
        });
        Recorder shared = new Recorder();
        manager.addUserEventListener(shared, repository(405));
        manager.setFilteredRepository(filtered);
        press(405);
        assertEquals("[405p, 405r]", filter.await("[405p, 405r]"));
        assertEquals("[405p, 405r]", shared.await("[405p, 405r]"));
        // An empty repository ends the filtering so that later keys pass unfiltered; the filter
        // object itself stays set.
        manager.setFilteredRepository(new UserEventRepository("none"));
        manager.removeUserEventListener(shared);
    }
}

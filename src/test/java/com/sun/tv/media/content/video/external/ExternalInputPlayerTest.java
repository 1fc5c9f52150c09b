/*
 * Creates JMF players for the external composite inputs and checks the events they pass on. The
 * shared listener queues ControllerEvents, and await takes the first one of a wanted kind within
 * 15 s. IfInit.postDeviceEvent injects events that carry an input's source id and a code. This
 * lets a test check that a player reports only its own input and that each status arrives only
 * once.
 */
package com.sun.tv.media.content.video.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.fenrovex.eejni.common.events.ExtIPEvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;
import com.fenrovex.multisource.ExternalInput;
import com.fenrovex.tv.TvTestBox;

import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Players of the external inputs made by JMF's Manager: the input's AV
 * decoders are connected and the device's input events come back as player
 * events.
 */
public class ExternalInputPlayerTest
{
    /**
     * Filled by the listener under its own lock; await removes only what it consumes, so the rest
     * can be checked afterwards.
     */
    private final Vector events = new Vector();

    private final ControllerListener listener = new ControllerListener()
    {
        public void controllerUpdate(ControllerEvent event)
        {
            synchronized (events)
            {
                events.add(event);
                events.notifyAll();
            }
        }
    };

    @BeforeClass
    public static void boot() throws Exception
    {
        // composite 1 (video 0x05, audio 0x11) has a signal, composite 2 none
        TvTestBox.boot("med10-extinput-test", "input 0x05\ninput 0x11\n", true);
    }

    /**
     * Returns and removes the first queued event of the given kind, or waits on the queue's
     * monitor for the rest of the deadline. A deadline reached with no match fails with the queued
     * events named.
     */
    private ControllerEvent await(Class kind) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 15000;
        synchronized (events)
        {
            while (true)
            {
                for (int i = 0; i < events.size(); i++)
                    if (kind.isInstance(events.get(i)))
                        return (ControllerEvent) events.remove(i);
                long left = end - System.currentTimeMillis();
                if (left <= 0)
                    throw new AssertionError("no " + kind.getName() + " in " + events);
                events.wait(left);
            }
        }
    }

    @Test
    public void anInputPlaysOnTheDecodersAndItsDeviceEventsReachTheListener() throws Exception
    {
        Player player = Manager.createPlayer(new MediaLocator(ExternalInputConstants.SOURCE_STRING_CVBS1));
        player.addControllerListener(listener);
        player.start();
        // Both ConnectedEvent and SignalPresentEvent have to follow start before the state and
        // decoder checks run.
        await(ConnectedEvent.class);
        await(SignalPresentEvent.class);
        assertEquals(Player.Started, player.getState());
        // The cast relies on Manager giving this package's Handler for an external input locator.
        assertEquals(1, ((Handler) player).getVideoChannel().getDecodingStatus());
        assertNotNull(player.getControl("org.selvalix.media.ClosedCaptioningControl"));

        // Code 1 goes to the second input and code 3 to the first; only the first input's event
        // may reach this player, as a SignalNotPresentEvent.
        IfInit.postDeviceEvent(new ExtIPEvent(ExternalInputConstants.SOURCE_ID_CVBS2, 1));
        IfInit.postDeviceEvent(new ExtIPEvent(ExternalInputConstants.SOURCE_ID_CVBS1, 3));
        await(SignalNotPresentEvent.class);
        // Nothing left in the queue may be a DisconnectedEvent, which would come from the second
        // input's event, or a repeated ConnectedEvent or SignalPresentEvent.
        for (int i = 0; i < events.size(); i++)
        {
            assertFalse("another input's event came through", events.get(i) instanceof DisconnectedEvent);
            assertFalse("an input event came twice", events.get(i) instanceof ConnectedEvent
                    || events.get(i) instanceof SignalPresentEvent);
        }
        // The same code 1, now for this player's own input, gives a DisconnectedEvent. That shows
        // the earlier code 1 was dropped because of its source id.
        IfInit.postDeviceEvent(new ExtIPEvent(ExternalInputConstants.SOURCE_ID_CVBS1, 1));
        await(DisconnectedEvent.class);
        player.close();
    }

    @Test
    public void anInputWithoutSignalSaysSoAndAnUnknownInputHasNoPlayer() throws Exception
    {
        Player player = Manager.createPlayer(new MediaLocator(ExternalInputConstants.SOURCE_STRING_CVBS2));
        player.addControllerListener(listener);
        player.start();
        // The device file gives the second input no signal, so its player reports
        // SignalNotPresentEvent after start.
        await(SignalNotPresentEvent.class);
        player.close();
        // an input opened without an audio source reads its audio as disconnected
        ExternalInput videoOnly = new ExternalInput(ExternalInputConstants.SOURCE_ID_CVBS1, -1);
        assertEquals(1, videoOnly.getStatus()[0]);
        assertEquals(-1, videoOnly.getSourceIDs()[0]);
        videoOnly.close();
        try
        {
            // Manager has no handler for this input name, so it throws NoPlayerException instead
            // of returning a player.
            Manager.createPlayer(new MediaLocator("externalinput://scart1"));
            fail("a player for an unknown input");
        }
        catch (NoPlayerException expected)
        {
        }
    }
}

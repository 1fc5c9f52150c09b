/*
 * Boots the box once, scans the test frequencies and creates one service context that both tests
 * share. select asks the context to present a named service and waits for its first event, which
 * must be a NormalContentEvent. Controls are looked up by class name on the context's first
 * content handler, and the tests look them up again after each select. The language test checks
 * that a written audio language preference decides the language at a later selection. The freeze
 * test follows the decoding status of video channel 0.
 */
package com.fenrovex.davic.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.tv.TvTestBox;

import java.util.Arrays;
import java.util.Vector;

import javax.tv.service.navigation.ServiceList;
import javax.tv.service.selection.NormalContentEvent;
import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextEvent;
import javax.tv.service.selection.ServiceContextFactory;
import javax.tv.service.selection.ServiceContextListener;
import javax.tv.service.selection.ServiceMediaHandler;

import org.davic.media.AudioLanguageControl;
import org.davic.media.FreezeControl;
import org.davic.media.MediaFreezeException;
import org.dvb.user.GeneralPreference;
import org.dvb.user.UserPreferenceManager;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The audio language and freeze controls of the player of a selected service.
 */
public class AudioLanguageAndFreezeTest
{
    private static ServiceList services;

    private static ServiceContext context;

    /**
     * Filled by the context listener under its own monitor; notifyAll wakes a select that is
     * waiting for the first event.
     */
    private static final Vector events = new Vector();

    @BeforeClass
    public static void boot() throws Exception
    {
        TvTestBox.boot("med10-audio-test");
        services = TvTestBox.scan(TvTestBox.FREQUENCIES);
        context = ServiceContextFactory.getInstance().createServiceContext();
        context.addListener(new ServiceContextListener()
        {
            public void receiveServiceContextEvent(ServiceContextEvent event)
            {
                synchronized (events)
                {
                    events.add(event);
                    events.notifyAll();
                }
            }
        });
    }

    /** Selects a service and waits until it is presented. */
    private static void select(String name) throws Exception
    {
        events.clear();
        context.select(TvTestBox.find(services, name));
        synchronized (events)
        {
            // Waits at most 10 seconds; if no event arrived, events.get(0) throws and fails the
            // test instead of hanging.
            if (events.isEmpty())
                events.wait(10000);
        }
        assertEquals(NormalContentEvent.class, events.get(0).getClass());
    }

    private static Object control(String name)
    {
        // The first content handler is cast to ServiceMediaHandler, the player whose audio and
        // freeze controls the tests use.
        return ((ServiceMediaHandler) context.getServiceContentHandlers()[0]).getControl(name);
    }

    private static int videoStatus() throws Exception
    {
        return InterfaceManager.getInstance().getVideoChannel(0).getDecodingStatus();
    }

    @Test
    public void theLanguagesOfThePresentedServiceAreListedAndThePreferredOneIsPresented() throws Exception
    {
        select("KFVX-HD");
        AudioLanguageControl audio = (AudioLanguageControl) control("org.davic.media.AudioLanguageControl");
        assertEquals("[eng, spa]", Arrays.asList(audio.listAvailableLanguages()).toString());
        assertEquals("eng", audio.getCurrentLanguage());

        GeneralPreference language = new GeneralPreference(UserPreferenceManager.USER_AUDIO_LANG);
        language.add("spa");
        // After spa is written as the preferred language, KFVX-SD still presents eng, while
        // reselecting KFVX-HD, which lists spa, presents spa.
        UserPreferenceManager.getInstance().write(language);
        select("KFVX-SD");
        audio = (AudioLanguageControl) control("org.davic.media.AudioLanguageControl");
        assertEquals("eng", audio.getCurrentLanguage());
        select("KFVX-HD");
        audio = (AudioLanguageControl) control("org.davic.media.AudioLanguageControl");
        assertEquals("spa", audio.getCurrentLanguage());
    }

    @Test
    public void freezeHoldsThePictureUntilResumed() throws Exception
    {
        select("KFVX-SD");
        FreezeControl freeze = (FreezeControl) control("org.davic.media.FreezeControl");
        assertEquals(1, videoStatus());
        freeze.freeze();
        // Freezing moves the decoding status from 1 to 3 and resuming returns it to 1. A second
        // resume, with nothing frozen, must throw MediaFreezeException.
        assertEquals(3, videoStatus());
        freeze.resume();
        assertEquals(1, videoStatus());
        try
        {
            freeze.resume();
            fail("resumed a picture that was not frozen");
        }
        catch (MediaFreezeException expected)
        {
        }
    }
}

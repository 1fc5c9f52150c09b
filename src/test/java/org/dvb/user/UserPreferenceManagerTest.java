/*
 * Checks user preferences against a properties file that acts as the device's flash. earlierRun
 * writes two stored preferences and points the eejni.persistent system property at that file
 * before any test asks for the manager. Each test then reads, writes or filters preferences
 * through the singleton UserPreferenceManager. flash() reloads the file so the tests can see what
 * the manager stored. All tests share the one file and manager, so a write in one test stays
 * visible to later ones.
 */
package org.dvb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * User preferences through UserPreferenceManager and the device's flash
 * storage: values kept from an earlier run, written back for the next one,
 * listeners told, and names the manager does not know refused.
 */
public class UserPreferenceManagerTest
{
    /**
     * Shared by the setup, by flash() and, through the eejni.persistent property, by the manager;
     * earlierRun overwrites it on every run.
     */
    private static final File STORE = new File("target", "preference-test.properties");

    private static String values(Preference preference)
    {
        // Joins the favourites as a list string: {"fr", "en"} gives "[fr, en]", and a preference
        // with no values gives "[]".
        return Arrays.asList(preference.getFavourites()).toString();
    }

    private static Properties flash() throws Exception
    {
        Properties flash = new Properties();
        // Loads the file on every call, so each assertion sees what the manager has written by
        // then.
        InputStream in = new FileInputStream(STORE);
        flash.load(in);
        in.close();
        return flash;
    }

    /** The flash as an earlier run of the program left it. */
    @BeforeClass
    public static void earlierRun() throws Exception
    {
        Properties flash = new Properties();
        // Several values go in one string separated by NUL characters, first favourite first; the
        // test expects "fr\0en" to read back as [fr, en].
        flash.setProperty("Language", "fr\0en");
        flash.setProperty("Audio Language", "spa\0eng\0fra");
        OutputStream out = new FileOutputStream(STORE);
        flash.store(out, null);
        out.close();
        // Set only after the file has been written, and before any test calls getInstance.
        System.setProperty("eejni.persistent", STORE.getPath());
    }

    @Test
    public void preferencesAreKeptInFlashAndListenersAreTold() throws Exception
    {
        UserPreferenceManager manager = UserPreferenceManager.getInstance();
        Preference language = new GeneralPreference("Language");
        manager.read(language);
        assertEquals("[fr, en]", values(language));

        final Vector told = new Vector();
        manager.addUserPreferenceChangeListener(new UserPreferenceChangeListener()
        {
            public void receiveUserPreferenceChangeEvent(UserPreferenceChangeEvent event)
            {
                told.add(event.getName());
            }
        });
        // Puts "de" in front, and the earlier values stay behind it, so the stored string is
        // expected to be de, fr, en in that order.
        language.setMostFavourite("de");
        manager.write(language);
        // The file must already hold the new value when write returns, but the listener is polled
        // for up to 15 s because its event may arrive later.
        assertEquals("de\0fr\0en", flash().getProperty("Language"));
        long end = System.currentTimeMillis() + 15000;
        while (told.isEmpty() && System.currentTimeMillis() < end)
        {
            Thread.sleep(20);
        }
        assertEquals("[Language]", told.toString());
    }

    @Test
    public void namesTheManagerDoesNotKnowAreRefused() throws Exception
    {
        try
        {
            new GeneralPreference("Wallpaper");
            fail("unknown name accepted");
        }
        catch (IllegalArgumentException expected)
        {
        }
        try
        {
            // An anonymous Preference subclass gets past the name check in GeneralPreference's
            // constructor, so it is the manager's write that must refuse the name.
            UserPreferenceManager.getInstance().write(new Preference("Wallpaper", "blue") {});
            fail("unknown name written");
        }
        catch (UnsupportedPreferenceException expected)
        {
        }
        // A refused write must leave nothing for that name in the file.
        assertNull(flash().getProperty("Wallpaper"));
    }

    @Test
    public void readThroughAFacilityKeepsOnlyTheValuesItOffers()
    {
        UserPreferenceManager manager = UserPreferenceManager.getInstance();
        Preference audio = new GeneralPreference("Audio Language");
        // Only the values the facility offers are kept, in stored order: from spa, eng, fra only
        // eng and fra remain, because the facility does not offer spa.
        manager.read(audio, new Facility("Audio Language", new String[] { "eng", "fra", "deu" }));
        assertEquals("[eng, fra]", values(audio));
        // A facility named for a different preference leaves nothing, even though it offers eng,
        // so the result is empty rather than unfiltered.
        manager.read(audio, new Facility("Language", "eng"));
        assertEquals("[]", values(audio));
    }
}

/*
 * Builds tiny MPEG transport stream files from hand-made packets and plays them through JMF
 * players, checking duration, decoded PIDs, state after stop, language choice and failure cases.
 * Each file holds a PAT, PMTs and two PCR packets; the duration follows from the gap between the
 * two PCRs. Decoding is read back from InterfaceManager's first video and audio channels, and
 * controller events are consumed one at a time by await.
 */
package com.sun.tv.media.content.video.avchd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.tv.TvTestBox;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.DataStarvedEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;

import org.dvb.user.GeneralPreference;
import org.dvb.user.UserPreferenceManager;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Playing transport stream files through JMF's Manager: the file reader, the
 * file's own PAT and PMT, the decoders.
 */
public class FilePlaybackTest
{
    private final Vector events = new Vector();

    /**
     * Events come from the player's threads, so additions are synchronized and wake any waiting
     * await.
     */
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
        // The description holds only a tuner line and no multiplex, so all content here comes from
        // files; the fresh store keeps earlier language preferences out.
        TvTestBox.boot("med10-file-test", "tuner 0 3\n", true);
    }

    /** One 188-byte packet on a PID: a section (unit start) or a PCR in 27 MHz ticks. */
    private static byte[] packet(int pid, int[] section, long pcr)
    {
        // Unused bytes stay 0xFF stuffing; 0x47 is the sync byte and 0x40 the payload unit start
        // flag, set only for sections. The PID's upper bits share byte 1, so pid must stay below
        // 0x2000.
        byte[] p = new byte[188];
        java.util.Arrays.fill(p, (byte) 0xFF);
        p[0] = 0x47;
        p[1] = (byte) ((section != null ? 0x40 : 0) | (pid >> 8));
        p[2] = (byte) pid;
        if (section != null)
        {
            // Payload only with continuity counter 0; pointer field 0 puts the section right after
            // it at byte 5, so a section may hold at most 183 bytes.
            p[3] = 0x10;
            p[4] = 0;
            for (int i = 0; i < section.length; i++)
                p[5 + i] = (byte) section[i];
        }
        else
        {
            // The PCR base is the 27 MHz count divided by 300, a 90 kHz value; the extension is
            // left 0.
            long base = pcr / 300;
            // Adaptation field only, 183 bytes long so it fills the packet, with 0x10 as the PCR
            // flag.
            p[3] = 0x20;
            p[4] = (byte) 183;
            p[5] = 0x10;
            // The 33-bit base is spread over bytes 6 to 10. For 27000000 ticks the base is 90000,
            // giving bytes 0, 0, 175, 200 and 0x7E, that is one second.
            p[6] = (byte) (base >> 25);
            p[7] = (byte) (base >> 17);
            p[8] = (byte) (base >> 9);
            p[9] = (byte) (base >> 1);
            p[10] = (byte) (((base & 1) << 7) | 0x7E);
            p[11] = 0;
        }
        return p;
    }

    /** The PMT of program 1: video 0x111 (also the PCR), English audio 0x114, Spanish audio 0x115. */
    private static final int[] PMT_1 = { 0x02, 0xB0, 38, 0, 1, 0xC1, 0, 0, 0xE1, 0x11, 0xF0, 0,
            0x02, 0xE1, 0x11, 0xF0, 0,
            0x81, 0xE1, 0x14, 0xF0, 5, 0x0A, 3, 'e', 'n', 'g',
            0x81, 0xE1, 0x15, 0xF0, 5, 0x0A, 3, 's', 'p', 'a', 0, 0, 0, 0 };

    /**
     * Writes a transport stream file: program 1 (PMT 0x100) with video 0x111
     * (also the PCR), English audio 0x114 and Spanish audio 0x115, 10 s long;
     * without programs, only its PAT.
     */
    private static String writeClip(String name, boolean programs) throws IOException
    {
        int[] pat = programs ? new int[] { 0x00, 0xB0, 13, 0x20, 0x01, 0xC1, 0, 0, 0, 1, 0xE1, 0x00, 0, 0, 0, 0 }
                : new int[] { 0x00, 0xB0, 9, 0x20, 0x01, 0xC1, 0, 0, 0, 0, 0, 0 };
        // The PMT packet is written in both cases, so only the PAT decides whether program 1 is
        // found; PCRs at 1 s and 11 s give the 10 s duration.
        return write(name, new byte[][] { packet(0, pat, 0), packet(0x100, PMT_1, 0),
                packet(0x111, null, 27000000L), packet(0x111, null, 27000000L * 11) });
    }

    /**
     * Writes a file whose PAT lists program 2 (PMT 0x200: video 0x211, also
     * the PCR, 5 s long), then program 1 (PMT 0x100, without a clock); the
     * PMT of program 1 comes first.
     */
    private static String writeTwoPrograms(String name) throws IOException
    {
        int[] pat = { 0x00, 0xB0, 17, 0x20, 0x01, 0xC1, 0, 0, 0, 2, 0xE2, 0x00, 0, 1, 0xE1, 0x00, 0, 0, 0, 0 };
        int[] pmt2 = { 0x02, 0xB0, 18, 0, 2, 0xC1, 0, 0, 0xE2, 0x11, 0xF0, 0, 0x02, 0xE2, 0x11, 0xF0, 0, 0, 0, 0, 0 };
        // PMT_1 comes before pmt2 though the PAT lists program 2 first, so the player must follow
        // PAT order; PCRs on 0x211 at 1 s and 6 s give 5 s.
        return write(name, new byte[][] { packet(0, pat, 0), packet(0x100, PMT_1, 0), packet(0x200, pmt2, 0),
                packet(0x211, null, 27000000L), packet(0x211, null, 27000000L * 6) });
    }

    /** Writes the packets to a file under target and returns its "file:" URL. */
    private static String write(String name, byte[][] packets) throws IOException
    {
        File file = new File("target", name);
        FileOutputStream out = new FileOutputStream(file);
        for (int i = 0; i < packets.length; i++)
            out.write(packets[i]);
        out.close();
        // An absolute "file:" URL keeps the MediaLocator independent of the working directory.
        return "file:" + file.getAbsolutePath();
    }

    /**
     * Removes and returns the first event of that class, waiting at most 8 s in total, else throws
     * an AssertionError listing what arrived.
     */
    private ControllerEvent await(Class kind) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 8000;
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

    private static String decoded(boolean video) throws Exception
    {
        InterfaceManager manager = InterfaceManager.getInstance();
        Object info = video ? (Object) manager.getVideoChannel(0).getPictureInfo()
                : manager.getAudioChannel(0).getAudioStreamInfo();
        // String.valueOf turns a missing info into "null", which the tests compare against when
        // nothing is decoded.
        return String.valueOf(info);
    }

    @Test
    public void aTransportStreamFilePlaysItsComponentsStopsAndPlaysAgain() throws Exception
    {
        Player player = Manager.createPlayer(new MediaLocator(writeClip("med10-clip.mts", true)));
        player.addControllerListener(listener);
        // The duration is known before start, from the PCR gap.
        assertEquals(10.0, player.getDuration().getSeconds(), 0.01);
        player.start();
        await(StartEvent.class);
        // 273 and 276 are 0x111 and 0x114, the video and the English audio of program 1.
        assertTrue(decoded(true), decoded(true).indexOf("pid=273,") > 0);
        assertTrue(decoded(false), decoded(false).indexOf("pid=276,") > 0);
        player.stop();
        await(StopByRequestEvent.class);
        // Stopping returns the player to Prefetched and empties the video decoder.
        assertEquals(Player.Prefetched, player.getState());
        assertEquals("null", decoded(true));
        // After deallocate a new start must decode the same video again.
        player.deallocate();
        player.start();
        await(StartEvent.class);
        assertTrue(decoded(true), decoded(true).indexOf("pid=273,") > 0);
        player.close();
    }

    @Test
    public void aFileOfTwoProgramsPlaysTheFirstProgramOfItsPatWithThatProgramsDuration() throws Exception
    {
        Player player = Manager.createPlayer(new MediaLocator(writeTwoPrograms("med10-two.mts")));
        player.addControllerListener(listener);
        player.start();
        await(StartEvent.class);
        // 529 is 0x211, the video of program 2, which has no audio stream.
        assertTrue(decoded(true), decoded(true).indexOf("pid=529,") > 0);
        assertEquals("null", decoded(false));
        // The duration is that of program 2's clock.
        assertEquals(5.0, player.getDuration().getSeconds(), 0.01);
        player.close();
    }

    @Test
    public void theAudioOfThePreferredLanguageIsChosen() throws Exception
    {
        // Preferring Spanish must pick audio 0x115, that is 277; English is written back
        // afterwards so later tests on the same store see it.
        GeneralPreference language = new GeneralPreference(UserPreferenceManager.USER_AUDIO_LANG);
        language.add("spa");
        UserPreferenceManager.getInstance().write(language);
        Player player = Manager.createPlayer(new MediaLocator(writeClip("med10-spanish.m2ts", true)));
        player.addControllerListener(listener);
        player.start();
        await(StartEvent.class);
        assertTrue(decoded(false), decoded(false).indexOf("pid=277,") > 0);
        player.close();
        language.removeAll();
        language.add("eng");
        UserPreferenceManager.getInstance().write(language);
    }

    @Test
    public void aFileWithoutProgramsStarvesAndAMissingFileHasNoPlayer() throws Exception
    {
        Player player = Manager.createPlayer(new MediaLocator(writeClip("med10-empty.mts", false)));
        player.addControllerListener(listener);
        player.start();
        // With no program in the PAT the player starves instead of starting and stays Realized.
        await(DataStarvedEvent.class);
        assertEquals(Player.Realized, player.getState());
        player.close();
        try
        {
            // A missing file gets no player at all: createPlayer throws NoPlayerException.
            Manager.createPlayer(new MediaLocator("file:" + new File("target", "med10-none.mts").getAbsolutePath()));
            fail("a player for a missing file");
        }
        catch (NoPlayerException expected)
        {
        }
    }
}

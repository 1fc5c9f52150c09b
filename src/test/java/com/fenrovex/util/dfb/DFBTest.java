/*
 * Writes a valid 64x48 JPEG and a text file with a .jpeg name, starts the device event manager,
 * then asks DFB for surfaces from them through a recording requestor. Results arrive through
 * notifySuccess or notifyFailure, possibly on another thread, so the tests poll the requestor. The
 * JPEG decoder is switched on or off per test and is switched back on after the test that turns it
 * off.
 */
package com.fenrovex.util.dfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenrovex.util.event.DeviceEventManager;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * JPEG files are decoded to DFB surfaces through DFB and the device's JPEG
 * events, and the surface is blitted onto the window surface.
 */
public class DFBTest
{
    private static String picture;

    private static String broken;

    /** Records what each request is told: "ok WxH" or "fail code". */
    private static class Requestor implements DFBSurfaceRequestor
    {
        /**
         * A synchronized Vector, since callbacks may come from the event thread while the test
         * reads it.
         */
        final Vector results = new Vector();

        /**
         * Kept so a test can blit and release the decoded surface.
         */
        DFBSurface surface;

        public void notifySuccess(DFBSurface s)
        {
            surface = s;
            results.add("ok " + s.getWidth() + "x" + s.getHeight());
        }

        public void notifyFailure(int failure)
        {
            results.add("fail " + failure);
        }

        /**
         * Polls every 20 ms for about 5 s and returns the first result, or null when none came,
         * which then fails the caller's assertEquals.
         */
        Object first() throws InterruptedException
        {
            for (int i = 0; i < 250 && results.isEmpty(); i++)
            {
                Thread.sleep(20);
            }
            return results.isEmpty() ? null : results.get(0);
        }
    }

    @BeforeClass
    public static void files() throws Exception
    {
        // nanoTime keeps each run's files distinct under target.
        String name = "target/dfb-test-" + System.nanoTime();
        picture = name + ".jpg";
        // A freshly created BufferedImage is all black, so only its 64x48 size matters for the "ok
        // 64x48" check.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(picture));
        broken = name + "-broken.jpeg";
        FileWriter writer = new FileWriter(broken);
        writer.write("not a picture");
        writer.close();
        // started at boot by InterfaceInitializer: it hands the device's JPEG events to DFB
        DeviceEventManager.getInstance().initialize();
    }

    @Test
    public void jpegFileBecomesASurfaceThatBlitsOntoTheWindow() throws Exception
    {
        assertTrue(DFB.getInstance().activateJpegDecoder(true));
        Requestor requestor = new Requestor();
        DFB.getInstance().getSurfaceFromFile(requestor, picture);
        assertEquals("ok 64x48", requestor.first());

        DFBSurface window = DFB.getInstance().getWindowSurface();
        assertEquals(1920, window.getWidth());
        window.blit(requestor.surface, null, 100, 100);
        assertEquals(DFBSurfaceRequestFailureType.DFB_OK, window.getResult());
        window.stretchBlit(requestor.surface, null, new Rectangle(0, 0, 640, 480));
        assertEquals(DFBSurfaceRequestFailureType.DFB_OK, window.getResult());

        // After release the surface no longer works as a blit source: the window result becomes 21
        // instead of DFB_OK.
        requestor.surface.release();
        window.blit(requestor.surface, null, 0, 0);
        assertEquals(21, window.getResult());
    }

    @Test
    public void fileThatDoesNotDecodeFails() throws Exception
    {
        assertTrue(DFB.getInstance().activateJpegDecoder(true));
        Requestor requestor = new Requestor();
        DFB.getInstance().getSurfaceFromFile(requestor, broken);
        assertEquals("fail 20", requestor.first());
        // Waiting 200 ms more shows that a failed decode is reported once only.
        Thread.sleep(200);
        assertEquals("[fail 20]", requestor.results.toString()); // told once
    }

    @Test
    public void requestsOutOfRangeAreRefusedAtOnce()
    {
        Requestor requestor = new Requestor();
        // These requests are answered synchronously, so results are read directly without first():
        // the PNG path returns null with failure 20, and the argument pairs 9,7 and 1,8 give 21
        // and 22.
        assertNull(DFB.getInstance().getSurfaceFromFile(requestor, "target/picture.png"));
        DFB.getInstance().getSurfaceFromFile(requestor, picture, 9, 7);
        DFB.getInstance().getSurfaceFromFile(requestor, picture, 1, 8);
        assertEquals("[fail 20, fail 21, fail 22]", requestor.results.toString());
    }

    @Test
    public void requestFailsWhileTheDecoderIsOff() throws Exception
    {
        assertTrue(DFB.getInstance().activateJpegDecoder(false));
        try
        {
            Requestor requestor = new Requestor();
            DFB.getInstance().getSurfaceFromFile(requestor, picture);
            assertEquals("fail 32", requestor.first());
        }
        finally
        {
            // Switched back on in finally because JUnit does not fix test order, and
            // requestsOutOfRangeAreRefusedAtOnce does not switch the decoder on itself.
            DFB.getInstance().activateJpegDecoder(true);
        }
    }
}

/*
 * Drives the default HScreen and its background, graphics and video devices, then checks the
 * result on the layer manager's planes through LMScreen and LMPlane. Tests reserve devices with a
 * Client that records its calls and choose configurations from templates with
 * getBestConfiguration. They also set a background colour or connect a demux through
 * InterfaceManager. Each test then asserts both the HAVi state and the plane state. The tests that
 * reserve a device release it before they end.
 */
package org.havi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrovex.eejni.common.nativeclasses.LMScreen;
import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.multisource.AVChannels;
import com.fenrovex.multisource.AVRequestor;
import com.fenrovex.multisource.AVSourceTypes;
import com.fenrovex.multisource.InterfaceManager;

import java.awt.Color;
import java.util.Vector;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.davic.resources.ResourceStatusEvent;
import org.davic.resources.ResourceStatusListener;
import org.havi.ui.event.HScreenConfigurationEvent;
import org.havi.ui.event.HScreenConfigurationListener;
import org.havi.ui.event.HScreenDeviceReleasedEvent;
import org.havi.ui.event.HScreenDeviceReservedEvent;
import org.junit.Test;

/**
 * The default screen and its devices as the boot opens them on the device's
 * layer manager: reservation, best configurations, the background colour and
 * the video source reaching the planes.
 */
public class HScreenDevicesTest
{
    /** A resource client that records the calls it gets. */
    static class Client implements ResourceClient
    {
        /**
         * What requestRelease answers: true means the client gives the device up when asked, false
         * means it refuses and the device has to force the release.
         */
        private boolean giveUp;

        /**
         * Callback names in the order they arrived, compared as one list string in the assertions.
         */
        Vector calls = new Vector();

        Client(boolean giveUp)
        {
            this.giveUp = giveUp;
        }

        public boolean requestRelease(ResourceProxy proxy, Object data)
        {
            calls.add("requestRelease");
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

    private final HScreen screen = HScreen.getDefaultHScreen();

    @Test
    public void backgroundColourOfTheReservedDeviceReachesTheBackgroundPlane() throws Exception
    {
        HBackgroundDevice device = screen.getDefaultHBackgroundDevice();
        final Vector events = new Vector();
        device.addResourceStatusEventListener(new ResourceStatusListener() {
            public void statusChanged(ResourceStatusEvent event)
            {
                events.add(event.getClass());
            }
        });
        device.addScreenConfigurationListener(new HScreenConfigurationListener() {
            public void report(HScreenConfigurationEvent event)
            {
                events.add(event.getClass());
            }
        });
        // The listeners are added before this call so that the reserved event is the first one
        // recorded, and the configuration can only be set while the device is reserved.
        assertTrue(device.reserveDevice(new Client(true)));

        HBackgroundConfigTemplate template = new HBackgroundConfigTemplate();
        // REQUIRED allows only configurations whose single colour can be changed, so the one
        // chosen accepts setColor.
        template.setPreference(HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR, HScreenConfigTemplate.REQUIRED);
        HBackgroundConfiguration config = screen.getBestConfiguration(new HBackgroundConfigTemplate[] { template });
        assertTrue(device.setBackgroundConfiguration(config));
        // The colour is set after the configuration has been applied to the device, and it is
        // still expected to reach the plane.
        config.setColor(Color.blue);
        // Releasing does not reset the colour: the plane and the current configuration must still
        // show blue after this.
        device.releaseDevice();

        assertEquals(Color.blue, LMScreen.openScreen(0).openPlane(4, 1, null).getBackgroundSolidColor());
        assertEquals(Color.blue, device.getCurrentConfiguration().getColor());
        assertEquals(HBackgroundConfigTemplate.REQUIRED, device.getCurrentConfiguration().getConfigTemplate()
                .getPreferencePriority(HBackgroundConfigTemplate.CHANGEABLE_SINGLE_COLOR));
        // Exactly one event each for the reserve, the configuration change and the release, in
        // that order.
        assertEquals("[" + HScreenDeviceReservedEvent.class + ", " + HScreenConfigurationEvent.class + ", "
                + HScreenDeviceReleasedEvent.class + "]", events.toString());
        // After release no client holds the device.
        assertNull(device.getClient());
    }

    @Test
    public void reservingAHeldDeviceAsksItsHolderAndForcesARefusingOne()
    {
        HGraphicsDevice device = screen.getDefaultHGraphicsDevice();
        Client willing = new Client(true);
        Client refusing = new Client(false);
        Client next = new Client(true);

        assertTrue(device.reserveDevice(willing));
        // The willing holder is asked and agrees, so the device passes to refusing.
        assertTrue(device.reserveDevice(refusing));
        // Refusing is asked and says no, so the device takes it back by force and gives it to
        // next.
        assertTrue(device.reserveDevice(next));

        // The willing holder is asked, agrees, and is only told afterwards; it gets no release
        // call.
        assertEquals("[requestRelease, notifyRelease]", willing.calls.toString());
        // The refusing holder is asked and says no; release is then forced on it, and after that
        // it is told.
        assertEquals("[requestRelease, release, notifyRelease]", refusing.calls.toString());
        assertSame(next, device.getClient());
        // A null client is refused.
        assertFalse(device.reserveDevice(null));
        // Frees the graphics device so that other tests can reserve it.
        device.releaseDevice();
    }

    @Test
    public void bestGraphicsConfigurationMeetsEachRequiredAreaAndNoneMeetsAnUnknownOne()
    {
        HGraphicsConfigTemplate quarter = new HGraphicsConfigTemplate();
        // The top-left quarter in normalised screen coordinates: x, y, width and height, each from
        // 0 to 1.
        quarter.setPreference(HScreenConfigTemplate.SCREEN_RECTANGLE, new HScreenRectangle(0, 0, 0.5f, 0.5f),
                HScreenConfigTemplate.REQUIRED);
        HGraphicsConfiguration config = screen.getDefaultHGraphicsDevice().getBestConfiguration(quarter);
        assertEquals(new HScreenRectangle(0, 0, 0.5f, 0.5f), config.getScreenArea());
        assertTrue(quarter.isConfigSupported(config));

        HGraphicsConfigTemplate odd = new HGraphicsConfigTemplate();
        odd.setPreference(HScreenConfigTemplate.SCREEN_RECTANGLE, new HScreenRectangle(0.1f, 0.1f, 0.3f, 0.3f),
                HScreenConfigTemplate.REQUIRED);
        // No configuration of the device covers this area, so a template that requires it gets
        // null.
        assertNull(screen.getDefaultHGraphicsDevice().getBestConfiguration(odd));
        // Across several templates, one that can be met is enough to get a result, even though the
        // first template cannot be met.
        assertNotNull(screen.getBestConfiguration(new HGraphicsConfigTemplate[] { odd, quarter }));

        // each quarter is an area of the device, found by the device's own index
        HScreenRectangle[] quarters = { new HScreenRectangle(0.5f, 0, 0.5f, 0.5f),
                new HScreenRectangle(0.5f, 0.5f, 0.5f, 0.5f), new HScreenRectangle(0, 0.5f, 0.5f, 0.5f) };
        for (int i = 0; i < quarters.length; i++)
        {
            HGraphicsConfigTemplate area = new HGraphicsConfigTemplate();
            area.setPreference(HScreenConfigTemplate.SCREEN_RECTANGLE, quarters[i], HScreenConfigTemplate.REQUIRED);
            // Two templates that cannot be met come before the real one, so a match has to come
            // from the third entry and not just the first.
            config = screen.getDefaultHGraphicsDevice().getBestConfiguration(
                    new HGraphicsConfigTemplate[] { odd, odd, area });
            assertEquals(quarters[i], config.getScreenArea());
        }
    }

    @Test
    public void connectingADemuxShowsItsVideoChannelOnTheFocusedVideoPlane() throws Exception
    {
        InterfaceManager manager = InterfaceManager.getInstance();
        // Connects demux 0 as the source of both channel types; the requestor's stop callback does
        // nothing.
        AVChannels channels = manager.connectAVChannels(manager.getDemux(0), new AVRequestor() {
            public void requestAVStop(int reason)
            {
            }
        }, AVSourceTypes.DEMUX, AVSourceTypes.DEMUX);
        LMPlane plane = LMScreen.openScreen(0).openPlane(0, 1, null);

        // The video plane handed back is the default HVideoDevice itself.
        assertSame(screen.getDefaultHVideoDevice(), channels.getVideoPlane());
        assertNotNull(plane.getVideoPlaneSource());
        // The plane's source is the native video channel behind the connected channel, and
        // connecting must also enable the plane.
        assertSame(channels.getVideoChannel().getJniVideoChannel(), plane.getVideoPlaneSource());
        assertTrue(plane.isPlaneEnabled());
    }
}

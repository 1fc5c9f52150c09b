/*
 * Starts the USB manager against a device description written to a temporary directory, then
 * checks its status events and how reservations pass between clients. The description names one
 * device with two existing mount directories and one missing path, giving a connect event, two
 * mounts and a mount error. Listeners added before the device event thread starts collect events
 * into static vectors shared by all tests. Because test order is not fixed, each test notes the
 * vector size and waits for entries past it. Ownership is read back through
 * ResourceAssociationClass.
 */
package com.fenrovex.resourcemanager.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenrovex.resourcemanager.database.Resource;
import com.fenrovex.resourcemanager.database.ResourceAssociationClass;
import com.fenrovex.util.event.DeviceEventManager;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The USB device of a test device description is connected and mounted when the
 * USB manager starts, as InterfaceInitializer starts it; two clients reserve and
 * release it through UsbProxy, and a reserved mount point is unmounted.
 */
public class UsbManagerTest
{
    /** The device status events, in order. */
    private static final Vector statusEvents = new Vector();

    /** The statuses of the reserve events, in order. */
    private static final Vector reserveEvents = new Vector();

    /** What the clients were told, in order. */
    private static final Vector clientCalls = new Vector();

    /**
     * First mount directory, compared with the mount locations the device reports.
     */
    private static String lun0;

    private static String lun1;

    private static UsbManager manager;

    /** A client that gives the device up when asked (requestRelease false makes it release). */
    private static class Client implements UsbClient
    {
        private final String name;

        Client(String name)
        {
            this.name = name;
        }

        /**
         * Records the call under the client's name and answers false; the second-client test
         * expects a release call on this client to follow.
         */
        public boolean requestRelease(ResourceProxy proxy, Object data)
        {
            clientCalls.add(name + " requestRelease");
            return false;
        }

        public void release(ResourceProxy proxy)
        {
            clientCalls.add(name + " release");
        }

        public void notifyRelease(ResourceProxy proxy)
        {
            clientCalls.add(name + " notifyRelease");
        }
    }

    /**
     * Polls every 20 ms for at most 250 rounds, about 5 seconds, then asserts at least count
     * entries, printing the events seen on failure.
     */
    private static void await(Vector events, int count) throws InterruptedException
    {
        for (int i = 0; i < 250 && events.size() < count; i++)
        {
            Thread.sleep(20);
        }
        assertTrue("events " + events, events.size() >= count);
    }

    @BeforeClass
    public static void plugIn() throws Exception
    {
        // The nanoTime suffix gives each run its own directory.
        File base = new File("target", "usb-test-" + System.nanoTime()).getAbsoluteFile();
        lun0 = new File(base, "lun0").getPath();
        lun1 = new File(base, "lun1").getPath();
        new File(lun0).mkdirs();
        new File(lun1).mkdirs();
        File description = new File(base, "device.txt");
        FileWriter writer = new FileWriter(description);
        writer.write("usb sdt msc 0x0781 0x5567 \"Maker\" \"Stick\" 123 " + lun0 + "," + lun1 + "," + base
                + "/missing\n");
        writer.close();
        // Set before the manager is created so it reads this description.
        System.setProperty("eejni.device", description.getPath());

        // as InterfaceInitializer starts them: the manager, then the device event thread
        manager = UsbManager.getInstance();
        manager.addUsbDeviceStatusListener(new UsbDeviceStatusListener() {
            public void notifyUsbDeviceStatusEvent(UsbDeviceStatusEvent e)
            {
                statusEvents.add(e);
            }
        });
        manager.addUsbReserveStatusListener(new UsbReserveStatusListener() {
            public void notifyUsbReserveStatusEvent(UsbReserveStatusEvent e)
            {
                reserveEvents.add(new Integer(e.getStatus()));
            }
        });
        DeviceEventManager.getInstance().initialize();
        // Connect, two mounts and the error for the missing third path.
        await(statusEvents, 4);
    }

    @Test
    public void deviceConnectsAndMountsAtStart()
    {
        assertTrue(statusEvents.get(0) instanceof UsbConnectEvent);
        assertEquals(UsbDeviceStatusEvent.MOUNT_EVENT, ((UsbDeviceStatusEvent) statusEvents.get(1)).getEventType());
        assertEquals(UsbDeviceStatusEvent.MOUNT_EVENT, ((UsbDeviceStatusEvent) statusEvents.get(2)).getEventType());
        UsbErrorEvent error = (UsbErrorEvent) statusEvents.get(3);
        assertEquals(UsbErrorEvent.ERROR_MOUNT, error.getErrorType());

        Mountable device = (Mountable) manager.getUsbDevice("sdt");
        // Mount points are numbered from 1: index 1 reports lun0.
        assertEquals(lun0, device.getMountLocation(1));
        assertTrue(device.isMounted(1));
        assertEquals(0x0781, manager.getDeviceProperties("sdt").getVendorId());
        assertEquals("Stick", manager.getDeviceProperties("sdt").getProductName());
        // An unknown device name gives null properties.
        assertNull(manager.getDeviceProperties("sdz"));
    }

    @Test
    public void secondClientTakesTheDeviceAndReleasesIt() throws Exception
    {
        UsbDevice device = manager.getUsbDevice("sdt");
        Client first = new Client("A");
        Client second = new Client("B");
        UsbProxy firstProxy = new UsbProxy(first);
        UsbProxy secondProxy = new UsbProxy(second);
        // Earlier tests may have added reserve events, so waits count from this size.
        int reserves = reserveEvents.size();
        clientCalls.clear();

        firstProxy.reserve(device);
        await(reserveEvents, reserves + 1);
        assertSame(first, ResourceAssociationClass.getInstance().getUsbOwner(device));

        // The manager asks the first client to release; its false answer and release call let the
        // second client in, reported as RESERVED.
        secondProxy.reserve(device);
        await(reserveEvents, reserves + 2);
        assertEquals(new Integer(UsbReserveStatusEvent.RESERVED), reserveEvents.get(reserves + 1));
        assertSame(second, ResourceAssociationClass.getInstance().getUsbOwner(device));
        firstProxy.release(device); // no longer its owner: nothing happens
        assertSame(second, ResourceAssociationClass.getInstance().getUsbOwner(device));

        secondProxy.release(device);
        assertEquals("[A requestRelease, A release, B notifyRelease]", clientCalls.toString());
        // Once the owner releases, the device is no longer listed as associated.
        assertFalse(ResourceAssociationClass.getInstance().doesDeviceExists(device));
    }

    @Test
    public void conflictResolverRefusesTheSecondClient() throws Exception
    {
        UsbDevice device = manager.getUsbDevice("sdt");
        Client first = new Client("A");
        UsbProxy firstProxy = new UsbProxy(first);
        int reserves = reserveEvents.size();
        firstProxy.reserve(device);
        await(reserveEvents, reserves + 1);

        // A resolver refusing every request makes the second reservation end with
        // PERMISSION_UNAVAILABLE.
        manager.addConflictResolver(new ConflictResolver() {
            public boolean allow(Resource resource, ResourceClient client)
            {
                return false;
            }
        });
        try
        {
            new UsbProxy(new Client("B")).reserve(device);
            await(reserveEvents, reserves + 2);
        }
        finally
        {
            // Removed in finally so later tests reserve without it even if the wait fails.
            manager.removeConflictResolver();
        }
        assertEquals(new Integer(UsbReserveStatusEvent.PERMISSION_UNAVAILABLE), reserveEvents.get(reserves + 1));
        assertSame(first, ResourceAssociationClass.getInstance().getUsbOwner(device));
        firstProxy.release(device);
    }

    @Test
    public void deviceThatIsNotConnectedCannotBeReserved() throws Exception
    {
        int reserves = reserveEvents.size();
        // A device object built under a name the manager never connected is refused with
        // DEVICE_NOT_EXISTS.
        new UsbProxy(new Client("A")).reserve(new MountableUsbDevice("sdq", UsbConstants.USB_MSC));
        await(reserveEvents, reserves + 1);
        assertEquals(new Integer(UsbReserveStatusEvent.DEVICE_NOT_EXISTS), reserveEvents.get(reserves));
    }

    @Test
    public void onlyAReservedDeviceIsUnmounted() throws Exception
    {
        UsbDevice device = manager.getUsbDevice("sdt");
        UsbProxy proxy = new UsbProxy(new Client("A"));
        int events = statusEvents.size();
        proxy.unMount("sdt", lun1);
        // An event that should not come cannot be awaited, so the test sleeps and checks the count
        // has not moved.
        Thread.sleep(300);
        assertEquals(events, statusEvents.size());

        int reserves = reserveEvents.size();
        proxy.reserve(device);
        await(reserveEvents, reserves + 1);
        proxy.unMount("sdt", lun1);
        await(statusEvents, events + 1);
        UsbUnmountEvent unmount = (UsbUnmountEvent) statusEvents.get(events);
        assertEquals(lun1, unmount.getMntPnts()[0]);
        // Only lun0 stays mounted after the unmount.
        assertEquals(1, ((Mountable) device).getTotalMntPnts());
        assertEquals(lun0, ((Mountable) device).getMountLocation(1));
        proxy.release(device);
    }
}

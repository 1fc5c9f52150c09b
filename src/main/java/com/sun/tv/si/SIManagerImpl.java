package com.sun.tv.si;

import com.fenrovex.basictv.Scan;
import com.fenrovex.davic.net.tuning.NetworkInterfaceImpl;
import com.fenrovex.davic.net.tuning.StreamTableImpl;
import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.nativeclasses.Demux;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InputSource;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.ResourceStatusChangeEvent;
import com.fenrovex.tv.DTVSIDataStore;
import com.fenrovex.tv.DTVSIEventListenerImpl;
import com.fenrovex.util.event.SIEventManager;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.media.PackageManager;
import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestor;
import javax.tv.service.Service;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.navigation.ServiceTypeFilter;

import org.davic.mpeg.TransportStream;
import org.davic.net.tuning.NetworkInterface;
import org.davic.net.tuning.NetworkInterfaceController;
import org.davic.net.tuning.NetworkInterfaceException;
import org.davic.net.tuning.NetworkInterfaceManager;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.selvalix.net.OcapLocator;

/**
 * The JavaTV SI manager. All instances share one state: the SI data store
 * and the transport streams known from persistence.
 * <p>
 * Loading this class joins the platform once: the SI of tuner demuxes is
 * routed to the SI data manager (<code>DTVSIEventListenerImpl</code> is
 * registered with a running <code>SIEventManager</code>, which is also told
 * of the demuxes connected before it existed), and JMF finds the
 * <code>com.sun.tv</code> protocols and content handlers (the prefix is put
 * first on the <code>PackageManager</code> protocol and content lists).
 */
public class SIManagerImpl extends javax.tv.service.SIManager implements ResourceClient {

    private static final String JMF_PREFIX = "com.sun.tv";

    /** transport stream id (Integer) to frequency (Integer), from persistence */
    private static Hashtable transportStreams = new Hashtable();

    /** the services of the persisted transport streams, last populated */
    private static Vector services = new Vector();

    static {
        // Runs once per class loader, on first use of the class and before any instance exists.
        joinPlatform();
    }

    /**
     * Creates an SI manager; see <code>SIManager.createInstance()</code>.
     */
    public SIManagerImpl() {
        super();
    }

    private static void joinPlatform() {
        SIEventManager siEventManager = SIEventManager.getInstance();
        // The listener is registered before the connected demuxes are announced, so those
        // announcements reach it.
        siEventManager.addDTVSIEventListener(DTVSIEventListenerImpl.getInstance());
        announceConnectedDemuxes(siEventManager);

        Vector protocols = PackageManager.getProtocolPrefixList();
        // The contains checks keep the prefix from being added twice. It goes first so the
        // com.sun.tv handlers are found before others, and the lists are written back with set.
        if (!protocols.contains(JMF_PREFIX)) {
            protocols.insertElementAt(JMF_PREFIX, 0);
            PackageManager.setProtocolPrefixList(protocols);
        }
        Vector contents = PackageManager.getContentPrefixList();
        if (!contents.contains(JMF_PREFIX)) {
            contents.insertElementAt(JMF_PREFIX, 0);
            PackageManager.setContentPrefixList(contents);
        }
    }

    /**
     * Tells the SI event manager of the demuxes that were connected before
     * it listened for demux connections.
     */
    private static void announceConnectedDemuxes(SIEventManager siEventManager) {
        int[] demuxIds = null;
        try {
            // If enumeration fails, nothing is announced; the failure is only printed.
            demuxIds = Demux.enumerateDemux();
        } catch (DemuxException e) {
            e.printStackTrace();
        }
        if (demuxIds == null) {
            return;
        }
        InterfaceManager manager = InterfaceManager.getInstance();
        for (int i = 0; i < demuxIds.length; i++) {
            final Demultiplexer demux = manager.getDemux(demuxIds[i]);
            // Only demuxes connected to an input source are announced.
            if (demux == null || demux.getConnectedInputSource() == null) {
                continue;
            }
            // A made-up status event reporting the demux as CONNECTED; its getters read the demux
            // when they are called.
            siEventManager.notifyResourceStatusChangeEvent(new ResourceStatusChangeEvent() {
                public int getInputSourceType() {
                    return demux.getInputSourceType();
                }

                public int getResourceId() {
                    return demux.getAVSourceID();
                }

                public int getInputSourceId() {
                    return demux.getInputSourceID();
                }

                public int getStatus() {
                    return CONNECTED;
                }
            });
        }
    }

    /**
     * Rebuilds the services from what is persisted: the transport streams of
     * the current delivery system (read into the stream table from the
     * preferences) are registered with the SI data store by frequency, the
     * channel table of each stream whose services the store does not hold is
     * received as the scan receives it, and the services the store holds for
     * them are collected.
     */
    public void populateServices() {
        int deliverySystemType = InterfaceManager.getInstance().getDeliverySystemType();
        DTVSIDataStore store = DTVSIDataStore.getInstance();
        HashMap streamTable = StreamTableImpl.getInstance().getTransportStreamTable(deliverySystemType);
        if (streamTable != null) {
            // Iteration here and below works on a snapshot, unaffected by later changes to the
            // shared table.
            streamTable = new HashMap(streamTable);
            // Tuning happens before the services lock is taken, so getAllServices callers are not
            // blocked meanwhile.
            receiveChannelTables(deliverySystemType, streamTable);
        }

        synchronized (services) {
            transportStreams.clear();
            services.clear();
            // With no stream table, the cleared state stays: no transport streams and no services.
            if (streamTable == null) {
                return;
            }
            Iterator it = streamTable.keySet().iterator();
            while (it.hasNext()) {
                TransportStream ts = (TransportStream) it.next();
                OcapLocator loc = (OcapLocator) streamTable.get(ts);
                if (ts == null || loc == null) {
                    continue;
                }
                int tsId = ts.getTransportStreamId();
                int frequency = loc.getFrequency();
                // The frequency is stored only when the store maps it to a different or no stream
                // id.
                if (store.getTransportStreamId(frequency) != tsId) {
                    store.storeFreqTSInfo(frequency, tsId, deliverySystemType);
                }
                transportStreams.put(new Integer(tsId), new Integer(frequency));
                ServiceImpl[] found = store.getServices(tsId);
                if (found != null) {
                    for (int i = 0; i < found.length; i++) {
                        if (found[i] != null) {
                            services.add(found[i]);
                        }
                    }
                }
            }
        }
        Trace.debugLog(8, 4, "JAVATV: SIManagerImpl: populateServices: "
                + transportStreams.size() + " transport streams, " + services.size() + " services");
    }

    /**
     * Receives the channel table of each saved transport stream whose
     * services the SI data store does not hold, through the scan's own path
     * (<code>NetworkInterfaceController.scanToFrequency</code>) on a network
     * interface of the delivery system, reserved for the time of it. The SI
     * pids are then set back to normal, as after a scan.
     */
    private void receiveChannelTables(int deliverySystemType, HashMap streamTable) {
        DTVSIDataStore store = DTVSIDataStore.getInstance();
        Vector frequencies = new Vector();
        Iterator it = streamTable.keySet().iterator();
        while (it.hasNext()) {
            TransportStream ts = (TransportStream) it.next();
            OcapLocator loc = (OcapLocator) streamTable.get(ts);
            // Only streams whose services the store lacks are tuned to.
            if (ts != null && loc != null && store.getServices(ts.getTransportStreamId()) == null) {
                frequencies.add(new Integer(loc.getFrequency()));
            }
        }
        NetworkInterface[] interfaces = NetworkInterfaceManager.getInstance()
                .getNetworkInterfacesOfDeliveryType(deliverySystemType);
        // Nothing is reserved when no stream is missing or no interface exists.
        if (frequencies.isEmpty() || interfaces.length == 0) {
            return;
        }
        NetworkInterfaceController controller = new NetworkInterfaceController(this);
        try {
            // The first interface of the delivery type is used; reserve can throw, and then
            // finally finds nothing to release.
            controller.reserve(interfaces[0], null);
            // Stops early once the interface has been taken, since getNetworkInterface then
            // returns null.
            for (int i = 0; i < frequencies.size() && controller.getNetworkInterface() != null; i++) {
                controller.scanToFrequency(((Integer) frequencies.get(i)).intValue());
            }
            Scan.setNewSIPids(InterfaceManager.getInstance().getConnectedDemux((InputSource) interfaces[0]), 1);
            ((NetworkInterfaceImpl) interfaces[0]).setTransportStream(null);
        } catch (NetworkInterfaceException e) {
            Trace.debugLog(8, 3, "JAVATV: SIManagerImpl: channel tables not received: " + e.getMessage());
        } finally {
            // Released only if still held; a forced release has already given it up.
            if (controller.getNetworkInterface() != null) {
                try {
                    controller.release();
                } catch (NetworkInterfaceException e) {
                    Trace.debugLog(8, 3, "JAVATV: SIManagerImpl: release: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Keeps the network interface while the saved channel tables are received.
     */
    public boolean requestRelease(ResourceProxy proxy, Object requestData) {
        // Never gives the interface up on request; only a forced release through release() takes
        // it.
        return false;
    }

    /**
     * Releases the network interface when it must be given up.
     */
    public void release(ResourceProxy proxy) {
        try {
            ((NetworkInterfaceController) proxy).release();
        } catch (NetworkInterfaceException e) {
            Trace.debugLog(8, 3, "JAVATV: SIManagerImpl: release: " + e.getMessage());
        }
    }

    /**
     * The network interface was taken: the channel tables not received yet
     * are left for when their streams are tuned.
     */
    public void notifyRelease(ResourceProxy proxy) {
        Trace.debugLog(8, 3, "JAVATV: SIManagerImpl: network interface taken while receiving channel tables");
    }

    /**
     * Returns the service that a locator names: by frequency and program
     * number, by source id or by service name.
     *
     * @throws InvalidLocatorException if the locator names no known service
     */
    public Service getService(Locator locator) throws InvalidLocatorException {
        if (locator == null) {
            throw new NullPointerException("locator is null");
        }
        if (!(locator instanceof OcapLocator)) {
            throw new InvalidLocatorException(locator, "not an ocap locator");
        }
        OcapLocator loc = (OcapLocator) locator;
        Service service = null;
        // Frequency and a positive program number are looked up directly, by a locator without
        // PIDs.
        if (loc.getFrequency() >= 0 && loc.getProgramNumber() > 0) {
            try {
                ServiceDetailsImpl details = DTVSIDataStore.getInstance().getServiceDetails(
                        new OcapLocator(loc.getFrequency(), loc.getProgramNumber(), -1));
                if (details != null) {
                    service = details.getService();
                }
            } catch (org.davic.net.InvalidLocatorException e) {
                // The davic exception is turned into the javax.tv one this method declares.
                throw new InvalidLocatorException(locator, e.getMessage());
            }
        } else if (loc.getSourceID() != -1 || loc.getServiceName() != null) {
            Service[] all = getAllServices();
            for (int i = 0; i < all.length && service == null; i++) {
                ServiceImpl candidate = (ServiceImpl) all[i];
                // A service name takes precedence over a source id and matches ignoring case. The
                // first match in getAllServices order wins.
                if (loc.getServiceName() != null) {
                    if (loc.getServiceName().equalsIgnoreCase(candidate.getName())) {
                        service = candidate;
                    }
                } else {
                    // Each candidate's source id comes from its service details in the store.
                    ServiceDetailsImpl details = DTVSIDataStore.getInstance().getServiceDetails(
                            (OcapLocator) candidate.getLocator());
                    if (details != null && details.getSourceId() == loc.getSourceID()) {
                        service = candidate;
                    }
                }
            }
        }
        if (service == null) {
            throw new InvalidLocatorException(locator, "no such service");
        }
        return service;
    }

    /**
     * Returns the known services of the filter's service type (all known
     * services for a null filter).
     */
    public ServiceList filterServices(ServiceTypeFilter filter) {
        Service[] all = getAllServices();
        Vector matching = new Vector();
        for (int i = 0; i < all.length; i++) {
            // A null filter keeps every service.
            if (filter == null
                    || ((ServiceImpl) all[i]).getServiceType() == filter.getFilterValue()) {
                matching.add(all[i]);
            }
        }
        return new ServiceListImpl((Service[]) matching.toArray(new Service[matching.size()]));
    }

    /**
     * Retrieves, asynchronously, the SI element(s) that a locator names:
     * service details, a program event or service components.
     *
     * @throws InvalidLocatorException if the locator is not an ocap locator
     */
    public SIRequest retrieveSIElement(Locator locator, SIRequestor requestor)
            throws InvalidLocatorException {
        if (locator == null || requestor == null) {
            throw new NullPointerException("locator or requestor is null");
        }
        if (!(locator instanceof OcapLocator)) {
            throw new InvalidLocatorException(locator, "not an ocap locator");
        }
        return new SIRequestImpl(requestor, locator, 1);
    }

    /**
     * The services of the SI data store for the current delivery system and
     * those collected by <code>populateServices</code>, each once.
     */
    private Service[] getAllServices() {
        Vector all = new Vector();
        ServiceList stored = DTVSIDataStore.getInstance().getAllServices();
        if (stored != null) {
            for (int i = 0; i < stored.size(); i++) {
                Service s = stored.getService(i);
                // Store services come first; populated services are added after them only if not
                // equal to one already present.
                if (s != null && !all.contains(s)) {
                    all.add(s);
                }
            }
        }
        // Locked, because populateServices clears and refills this vector.
        synchronized (services) {
            for (int i = 0; i < services.size(); i++) {
                if (!all.contains(services.get(i))) {
                    all.add(services.get(i));
                }
            }
        }
        return (Service[]) all.toArray(new Service[all.size()]);
    }
}

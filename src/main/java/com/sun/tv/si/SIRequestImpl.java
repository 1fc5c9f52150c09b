package com.sun.tv.si;

import com.fenrovex.debug.Trace;
import com.fenrovex.multisource.TunerDemuxInfo;
import com.fenrovex.ocap.si.DescriptorImpl;
import com.fenrovex.ocap.si.PATProgramImpl;
import com.fenrovex.ocap.si.PMTElementaryStreamInfoImpl;
import com.fenrovex.ocap.si.ProgramAssociationTableImpl;
import com.fenrovex.ocap.si.ProgramMapTableImpl;
import com.fenrovex.tv.DTVSIDataManager;
import com.fenrovex.tv.DTVSIDataStore;
import com.fenrovex.tv.PmtListener;
import com.fenrovex.tv.TransportDetails;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.ArrayList;

import javax.tv.locator.Locator;
import javax.tv.service.SIElement;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestFailureType;
import javax.tv.service.SIRequestor;
import javax.tv.service.SIRetrievable;
import javax.tv.service.ServiceInformationType;

import org.davic.net.InvalidLocatorException;
import org.selvalix.net.OcapLocator;
import org.selvalix.si.Descriptor;
import org.selvalix.si.PATProgram;
import org.selvalix.si.PMTElementaryStreamInfo;
import org.selvalix.si.ProgramMapTable;

/**
 * An asynchronous retrieval of SI from the SI data store. The request is
 * served on the thread pool; the requestor gets <code>notifySuccess</code>
 * with the retrieved objects, or <code>notifyFailure</code>. Kinds:
 * <ul>
 * <li>1: the SI element(s) the locator names (service details, program
 * event or service components),</li>
 * <li>2: the components of a service (waits for its PMT if none is known),</li>
 * <li>3: the description of a service,</li>
 * <li>11: the PAT of the transport stream on the locator's frequency,</li>
 * <li>12: the PMT of the locator's program (waits for it if not known).</li>
 * </ul>
 */
public class SIRequestImpl implements SIRequest, PmtListener {

    private static final int PMT_WAIT = 3000;

    private SIRequestor requestor = null;
    private Object locator = null;
    private int kind = -1;

    private boolean done = false;
    private boolean canceled = false;
    private boolean pmtReceived = false;
    private final Object lock = new Object();

    /**
     * Creates the request and starts serving it.
     *
     * @param requestor the object to receive the result
     * @param locator the locator of the requested SI
     * @param kind the kind of the request (1, 2, 3, 11 or 12)
     */
    public SIRequestImpl(SIRequestor requestor, Object locator, int kind) {
        if (requestor == null) {
            throw new NullPointerException("SIRequestor null");
        }
        this.requestor = requestor;
        this.locator = locator;
        this.kind = kind;
        ThreadPool.getInstance().addToPool(requestor, new Runnable() {
            public void run() {
                serve();
            }
        });
    }

    /**
     * Cancels the request if its result has not been delivered yet; the
     * requestor then gets <code>notifyFailure(CANCELED)</code>.
     *
     * @return true if the request was canceled
     */
    public boolean cancel() {
        synchronized (lock) {
            if (done) {
                return false;
            }
            canceled = true;
            done = true;
            lock.notifyAll();
        }
        requestor.notifyFailure(SIRequestFailureType.CANCELED);
        return true;
    }

    /**
     * Told by the SI data manager when the PMT that a request waits for has
     * been processed.
     */
    public void notifyPmtChange(Locator target, TunerDemuxInfo info) {
        synchronized (lock) {
            pmtReceived = true;
            lock.notifyAll();
        }
    }

    private void serve() {
        Object[] result = null;
        try {
            if (!(locator instanceof OcapLocator)) {
                result = null;
            } else {
                OcapLocator loc = (OcapLocator) locator;
                switch (kind) {
                    case 1:
                        result = DTVSIDataStore.getInstance().getElements(loc);
                        break;
                    case 2:
                        result = retrieveComponents(loc);
                        break;
                    case 3:
                        result = retrieveDescription(loc);
                        break;
                    case 11:
                        result = retrievePat(loc);
                        break;
                    case 12:
                        result = retrievePmt(loc);
                        break;
                    default:
                        Trace.debugLog(8, 3, "JAVATV: SIRequestImpl: unknown request kind " + kind);
                        break;
                }
            }
        } catch (InvalidLocatorException e) {
            Trace.debugLog(8, 3, "JAVATV: SIRequestImpl: invalid locator " + locator);
            result = null;
        }
        synchronized (lock) {
            if (done) {
                return;
            }
            done = true;
        }
        if (result == null || result.length == 0) {
            requestor.notifyFailure(SIRequestFailureType.DATA_UNAVAILABLE);
        } else {
            SIRetrievable[] retrieved = new SIRetrievable[result.length];
            for (int i = 0; i < result.length; i++) {
                retrieved[i] = (SIRetrievable) result[i];
            }
            requestor.notifySuccess(retrieved);
        }
    }

    private ServiceDetailsImpl getDetails(OcapLocator loc) throws InvalidLocatorException {
        OcapLocator serviceLoc = new OcapLocator(loc.getFrequency(), loc.getProgramNumber(), -1);
        return DTVSIDataStore.getInstance().getServiceDetails(serviceLoc);
    }

    /**
     * Waits until the PMT of the locator's program has been processed, the
     * request is canceled or the wait times out.
     */
    private void waitForPmt(OcapLocator loc) throws InvalidLocatorException {
        OcapLocator serviceLoc = new OcapLocator(loc.getFrequency(), loc.getProgramNumber(), -1);
        DTVSIDataManager manager = DTVSIDataManager.getInstance();
        manager.addPmtProcessedListener(this, serviceLoc);
        try {
            synchronized (lock) {
                long end = System.currentTimeMillis() + PMT_WAIT;
                while (!pmtReceived && !canceled) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        break;
                    }
                    try {
                        lock.wait(left);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        } finally {
            manager.removePmtProcessedListener(this, serviceLoc);
        }
    }

    /**
     * Returns the components of the locator's service, waiting for its PMT
     * when none are known yet; null when the service is unknown.
     */
    private ArrayList components(OcapLocator loc) throws InvalidLocatorException {
        ServiceDetailsImpl details = getDetails(loc);
        if (details == null) {
            return null;
        }
        ArrayList components = details.getServiceComponents();
        if (components == null || components.isEmpty()) {
            waitForPmt(loc);
            components = details.getServiceComponents();
        }
        return components;
    }

    private Object[] retrieveComponents(OcapLocator loc) throws InvalidLocatorException {
        ArrayList components = components(loc);
        if (components == null) {
            return null;
        }
        return components.toArray(new SIElement[components.size()]);
    }

    private Object[] retrieveDescription(OcapLocator loc) throws InvalidLocatorException {
        ServiceDetailsImpl details = getDetails(loc);
        if (details == null || details.getDescription() == null) {
            return null;
        }
        return new Object[] {details.getDescription()};
    }

    private Object[] retrievePat(OcapLocator loc) {
        DTVSIDataStore store = DTVSIDataStore.getInstance();
        int tsId = store.getTransportStreamId(loc.getFrequency());
        if (tsId == -1) {
            return null;
        }
        TransportDetails transport = store.getTransportDetailsFromTSID(tsId);
        ServiceImpl[] services = store.getServices(tsId);
        if (transport == null || services == null) {
            return null;
        }
        ArrayList programs = new ArrayList();
        for (int i = 0; i < services.length; i++) {
            if (services[i] == null || !(services[i].getLocator() instanceof OcapLocator)) {
                continue;
            }
            int program = ((OcapLocator) services[i].getLocator()).getProgramNumber();
            short pmtPid = transport.getPmtPid(program);
            if (pmtPid > 0) {
                programs.add(new PATProgramImpl(pmtPid, program));
            }
        }
        if (programs.isEmpty()) {
            return null;
        }
        PATProgram[] patPrograms = (PATProgram[]) programs.toArray(new PATProgram[programs.size()]);
        return new Object[] {new ProgramAssociationTableImpl(patPrograms, (short) 0x00, loc,
                ServiceInformationType.SCTE_SI)};
    }

    private Object[] retrievePmt(OcapLocator loc) throws InvalidLocatorException {
        ArrayList components = components(loc);
        if (components == null || components.isEmpty()) {
            return null;
        }
        return new Object[] {programMapTable(getDetails(loc), loc)};
    }

    /**
     * Returns the PMT of a service from its details and components, as a
     * request retrieves it and as PMT change listeners are told of it.
     *
     * @param details the details of the service
     * @param loc the locator of the service
     * @return the PMT
     */
    public static ProgramMapTable programMapTable(ServiceDetailsImpl details, OcapLocator loc) {
        ArrayList components = details.getServiceComponents();
        PMTElementaryStreamInfo[] streams = new PMTElementaryStreamInfo[components.size()];
        for (int i = 0; i < components.size(); i++) {
            ServiceComponentImpl component = (ServiceComponentImpl) components.get(i);
            String language = component.getAssociatedLanguage();
            // the stream's language, as its ISO 639 language descriptor (tag 0x0A)
            Descriptor[] descriptors = (language == null || language.length() != 3) ? new Descriptor[0]
                    : new Descriptor[] {new DescriptorImpl((language + "\0").getBytes(), (short) 0x0A)};
            streams[i] = new PMTElementaryStreamInfoImpl(descriptors,
                    component.getStreamFormat(), String.valueOf(component.getLocator()),
                    (short) component.getComponentPid());
        }
        return new ProgramMapTableImpl(new Descriptor[0], details.getPcrPid(),
                streams, loc.getProgramNumber(), loc, ServiceInformationType.SCTE_SI,
                (short) 0x02);
    }
}

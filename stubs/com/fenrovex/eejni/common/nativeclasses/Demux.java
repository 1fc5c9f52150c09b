// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.Demux.DemuxCapability;
import com.fenrovex.eejni.common.dataobjects.Demux.DemuxResourceStatus;
import com.fenrovex.eejni.common.dataobjects.Demux.DemuxSecFilterCondition;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.DeviceDescription;
import com.fenrovex.eejni.common.util.Multiplex;
import com.fenrovex.eejni.common.util.SIStore;

import java.util.Hashtable;

/**
 * A demultiplexer of the stand-in device. The number of demultiplexers comes from the
 * "demuxes" record of the device description (none: 2). Its source is a Tuner or an
 * MFReader; while its SI filtering runs it delivers the system information of the
 * multiplex that source receives (see {@link SIStore}). Audio, video and PCR PIDs and
 * section filters are kept and answered back.
 */
public class Demux {

    /** Filters (table and section filters together) one demultiplexer has. */
    private static final int MAX_FILTERS = 32;

    /** Demultiplexer id. */
    private int demuxId;

    /** Source: a Tuner or an MFReader, null before setSource. */
    private Object source = null;

    /** SI mode set with setSIPids, -1 when cleared. */
    private int siMode = -1;

    /** Audio, video and PCR PIDs by type (0 video, 1 audio, 2 PCR), -1 when cleared. */
    private int[] avPids = {-1, -1, -1};

    /** Whether each of the AV PIDs is filtered. */
    private boolean[] avFiltering = {false, false, false};

    /** Section filters: Object[] {int[] parameters, condition, Boolean running} by Integer id. */
    private Hashtable sectionFilters = new Hashtable();

    /** Whether section data goes to the registered callback. */
    private boolean sectionCallback = false;

    /** The next filter id. */
    private int nextFilterId = 1;

    /**
     * Creates an opened demultiplexer.
     *
     * @param demuxId demultiplexer id
     */
    private Demux(int demuxId) {
        this.demuxId = demuxId;
    }

    /**
     * Lists the demultiplexers of the device.
     *
     * @return the demultiplexer ids
     * @throws DemuxException never
     */
    public static int[] enumerateDemux() throws DemuxException {
        int[] ids = new int[DeviceDescription.count("demuxes", 0, 2)];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i;
        }
        return ids;
    }

    /**
     * Returns what a demultiplexer offers.
     *
     * @param demuxId the demultiplexer
     * @return its capability, null if there is no such demultiplexer
     */
    public static DemuxCapability getCapability(int demuxId) {
        if (!exists(demuxId)) {
            return null;
        }
        return new DemuxCapability(demuxId, MAX_FILTERS);
    }

    /**
     * Opens a demultiplexer.
     *
     * @param demuxId the demultiplexer
     * @return it, null if there is no such demultiplexer
     */
    public static Demux open(int demuxId) {
        if (!exists(demuxId)) {
            return null;
        }
        SIStore.detach(demuxId);
        return new Demux(demuxId);
    }

    /**
     * Closes the demultiplexer; it forgets its source, filters and tables.
     */
    public synchronized void close() {
        SIStore.detach(demuxId);
        source = null;
        sectionFilters.clear();
    }

    /**
     * Returns how much of the demultiplexer is in use.
     *
     * @return the resource status
     */
    public synchronized DemuxResourceStatus getResourceStatus() {
        int pids = 0;
        for (int i = 0; i < avPids.length; i++) {
            if (avPids[i] != -1) {
                pids++;
            }
        }
        return new DemuxResourceStatus(SIStore.filterCount(demuxId), sectionFilters.size(), pids);
    }

    /**
     * Connects the demultiplexer to its source.
     *
     * @param source a Tuner or an MFReader
     */
    public synchronized void setSource(Object source) {
        this.source = source;
        SIStore.attach(demuxId, multiplex());
    }

    /**
     * Sets the SI mode (0 scan, 1 normal).
     *
     * @param mode the mode
     */
    public synchronized void setSIPids(int mode) {
        siMode = mode;
    }

    /**
     * Clears the SI mode.
     *
     * @param mode the mode set before
     */
    public synchronized void clearSIPids(int mode) {
        if (siMode == mode) {
            siMode = -1;
        }
    }

    /**
     * Starts SI filtering: the demultiplexer delivers the tables of the multiplex its
     * source receives now.
     */
    public synchronized void startSIFiltering() {
        SIStore.attach(demuxId, multiplex());
        SIStore.start(demuxId);
    }

    /**
     * Stops SI filtering.
     */
    public synchronized void stopSIFiltering() {
        SIStore.stop(demuxId);
    }

    /**
     * Sets table filters on PIDs; while SI filtering runs they deliver their tables.
     *
     * @param pids the PIDs
     * @param kind 2 PMT, 203 EIT, 204 ETT
     * @return one filter id a PID
     * @throws DemuxException without PIDs, or when the filters run out
     */
    public synchronized int[] setDataPid(int[] pids, int kind) throws DemuxException {
        if (pids == null || pids.length == 0) {
            throw new DemuxException("no PIDs to filter", 1);
        }
        if (SIStore.filterCount(demuxId) + sectionFilters.size() + pids.length > MAX_FILTERS) {
            throw new DemuxException("demux " + demuxId + " has no free filter", 2);
        }
        int[] filterIds = new int[pids.length];
        for (int i = 0; i < pids.length; i++) {
            filterIds[i] = nextFilterId++;
            SIStore.addFilter(demuxId, filterIds[i], kind, pids[i]);
        }
        return filterIds;
    }

    /**
     * Removes table filters.
     *
     * @param filterIds the filter ids setDataPid gave
     */
    public synchronized void clearDataPid(int[] filterIds) {
        for (int i = 0; filterIds != null && i < filterIds.length; i++) {
            SIStore.removeFilter(demuxId, filterIds[i]);
        }
    }

    /**
     * Sets an audio, video or PCR PID.
     *
     * @param pid  the PID
     * @param type 0 video, 1 audio, 2 PCR
     */
    public synchronized void setAVPid(int pid, int type) {
        if (type >= 0 && type < avPids.length) {
            avPids[type] = pid;
        }
        if (type == 2 && source instanceof MFReader) {
            ((MFReader) source).setPlayedPcrPid(pid);
        }
    }

    /**
     * Clears an audio, video or PCR PID.
     *
     * @param type 0 video, 1 audio, 2 PCR
     */
    public synchronized void clearAVPid(int type) {
        if (type >= 0 && type < avPids.length) {
            avPids[type] = -1;
            avFiltering[type] = false;
        }
    }

    /**
     * Starts filtering an audio, video or PCR PID.
     *
     * @param type 0 video, 1 audio, 2 PCR
     */
    public synchronized void startAVPidFiltering(int type) {
        if (type >= 0 && type < avPids.length && avPids[type] != -1) {
            avFiltering[type] = true;
        }
    }

    /**
     * Stops filtering an audio, video or PCR PID.
     *
     * @param type 0 video, 1 audio, 2 PCR
     */
    public synchronized void stopAVPidFiltering(int type) {
        if (type >= 0 && type < avPids.length) {
            avFiltering[type] = false;
        }
    }

    /**
     * Sets a section filter.
     *
     * @param pid       the PID
     * @param tableId   the table id
     * @param extension the table id extension
     * @param mode      the filter mode
     * @param condition the match condition
     * @return the filter id, -1 when the filters run out
     */
    public synchronized int setSectionFilter(int pid, int tableId, int extension, int mode,
                                             DemuxSecFilterCondition condition) {
        if (SIStore.filterCount(demuxId) + sectionFilters.size() >= MAX_FILTERS) {
            return -1;
        }
        int filterId = nextFilterId++;
        sectionFilters.put(new Integer(filterId),
                           new Object[] {new int[] {pid, tableId, extension, mode}, condition, Boolean.FALSE});
        return filterId;
    }

    /**
     * Removes a section filter.
     *
     * @param filterId the filter id
     */
    public synchronized void clearSectionFilter(int filterId) {
        sectionFilters.remove(new Integer(filterId));
    }

    /**
     * Starts a section filter.
     *
     * @param filterId the filter id
     */
    public synchronized void startSectionFiltering(int filterId) {
        Object[] filter = (Object[]) sectionFilters.get(new Integer(filterId));
        if (filter != null) {
            filter[2] = Boolean.TRUE;
        }
    }

    /**
     * Stops a section filter.
     *
     * @param filterId the filter id
     */
    public synchronized void stopSectionFiltering(int filterId) {
        Object[] filter = (Object[]) sectionFilters.get(new Integer(filterId));
        if (filter != null) {
            filter[2] = Boolean.FALSE;
        }
    }

    /**
     * Sends section data to the registered callback from now on.
     */
    public synchronized void registerSectionCallback() {
        sectionCallback = true;
    }

    /**
     * Returns an audio, video or PCR PID, for the decoders fed by the demultiplexer.
     *
     * @param type 0 video, 1 audio, 2 PCR
     * @return the PID, -1 when not set or not filtered
     */
    synchronized int filteredPid(int type) {
        return avFiltering[type] ? avPids[type] : -1;
    }

    /**
     * Returns the multiplex the source receives now.
     *
     * @return the multiplex, null without signal
     */
    synchronized Multiplex multiplex() {
        if (source instanceof Tuner) {
            return ((Tuner) source).lockedMultiplex();
        }
        if (source instanceof MFReader) {
            return ((MFReader) source).getMultiplex();
        }
        return null;
    }

    /**
     * Tells whether the device has a demultiplexer.
     *
     * @param demuxId the demultiplexer
     * @return true if it has
     */
    private static boolean exists(int demuxId) {
        return demuxId >= 0 && demuxId < DeviceDescription.count("demuxes", 0, 2);
    }
}

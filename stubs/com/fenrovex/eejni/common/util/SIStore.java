// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.util;

import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The system information state of each demultiplexer of the stand-in device: the
 * multiplex it sees, whether its SI filtering runs, its table filters and the tables it
 * already delivered. Starting the filtering delivers, as SIEvents, the PAT, the PMT of
 * each program and, when the multiplex carries PSIP, the TVCT, MGT and STT; a table
 * filter delivers the tables on its PIDs (kind 2 PMT, 203 EIT, 204 ETT). A table is new
 * (isNewVersion) the first time a demultiplexer delivers it after the multiplex changed
 * or the table was cleared; clearing a table while filtering runs delivers it again, as
 * the next repetition on the air would.
 */
public final class SIStore {

    /** Table id of the PAT. */
    public static final int PAT = 0x00;

    /** Table id of the PMT. */
    public static final int PMT = 0x02;

    /** Table id of the MGT. */
    public static final int MGT = 0xC7;

    /** Table id of the TVCT. */
    public static final int TVCT = 0xC8;

    /** Table id of the EIT. */
    public static final int EIT = 0xCB;

    /** Table id of the ETT. */
    public static final int ETT = 0xCC;

    /** Table id of the STT. */
    public static final int STT = 0xCD;

    /** State of each demultiplexer, by Integer id. */
    private static Hashtable states = new Hashtable();

    /** The state of one demultiplexer. */
    private static class State {

        /** The multiplex the demultiplexer sees, null without signal. */
        Multiplex mux;

        /** Whether SI filtering runs. */
        boolean running;

        /** Tables delivered since the last change, by key. */
        Hashtable delivered = new Hashtable();

        /** Table filters, int[] {kind, pid} by Integer filter id. */
        Hashtable filters = new Hashtable();
    }

    /** Not to be created. */
    private SIStore() {
    }

    /**
     * Sets the multiplex a demultiplexer sees; a different one makes every table new.
     *
     * @param demuxId the demultiplexer
     * @param mux     the multiplex, null without signal
     */
    public static synchronized void attach(int demuxId, Multiplex mux) {
        State state = state(demuxId);
        if (state.mux != mux) {
            state.delivered.clear();
        }
        state.mux = mux;
    }

    /**
     * Forgets a demultiplexer that closes.
     *
     * @param demuxId the demultiplexer
     */
    public static synchronized void detach(int demuxId) {
        states.remove(new Integer(demuxId));
    }

    /**
     * Returns the multiplex a demultiplexer sees.
     *
     * @param demuxId the demultiplexer
     * @return the multiplex
     * @throws SIException if the demultiplexer sees none
     */
    public static synchronized Multiplex multiplex(int demuxId) throws SIException {
        State state = (State) states.get(new Integer(demuxId));
        if (state == null || state.mux == null) {
            throw new SIException("demux " + demuxId + " receives no multiplex", 1);
        }
        return state.mux;
    }

    /**
     * Starts the SI filtering of a demultiplexer: it delivers its tables.
     *
     * @param demuxId the demultiplexer
     */
    public static synchronized void start(int demuxId) {
        State state = state(demuxId);
        state.running = true;
        deliver(demuxId, state, -1, -1);
    }

    /**
     * Stops the SI filtering of a demultiplexer.
     *
     * @param demuxId the demultiplexer
     */
    public static synchronized void stop(int demuxId) {
        state(demuxId).running = false;
    }

    /**
     * Adds a table filter; while filtering runs it delivers the tables on its PID.
     *
     * @param demuxId  the demultiplexer
     * @param filterId the filter id
     * @param kind     2 PMT, 203 EIT, 204 ETT (other kinds deliver nothing)
     * @param pid      the PID
     */
    public static synchronized void addFilter(int demuxId, int filterId, int kind, int pid) {
        State state = state(demuxId);
        state.filters.put(new Integer(filterId), new int[] {kind, pid});
        if (state.running && state.mux != null) {
            Vector tables = new Vector();
            filterTables(state.mux, kind, pid, tables);
            post(demuxId, state, tables, -1, -1);
        }
    }

    /**
     * Removes a table filter.
     *
     * @param demuxId  the demultiplexer
     * @param filterId the filter id
     */
    public static synchronized void removeFilter(int demuxId, int filterId) {
        state(demuxId).filters.remove(new Integer(filterId));
    }

    /**
     * Returns how many table filters a demultiplexer has.
     *
     * @param demuxId the demultiplexer
     * @return the number of filters
     */
    public static synchronized int filterCount(int demuxId) {
        return state(demuxId).filters.size();
    }

    /**
     * Clears a table of a demultiplexer so that it is new again; while filtering runs it
     * is delivered again.
     *
     * @param demuxId the demultiplexer
     * @param tableId the table id
     * @param param1  the table parameter (program number, source id, ETM id), -1 for all
     */
    public static synchronized void clear(int demuxId, int tableId, int param1) {
        State state = state(demuxId);
        String prefix = tableId + "/" + (param1 == -1 ? "" : param1 + "/");
        Enumeration keys = state.delivered.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (key.startsWith(prefix)) {
                state.delivered.remove(key);
            }
        }
        deliver(demuxId, state, tableId, param1);
    }

    /**
     * Clears every table of every demultiplexer; those that filter deliver them again.
     */
    public static synchronized void clearAll() {
        Enumeration ids = states.keys();
        while (ids.hasMoreElements()) {
            Integer id = (Integer) ids.nextElement();
            State state = (State) states.get(id);
            state.delivered.clear();
            deliver(id.intValue(), state, -1, -1);
        }
    }

    /**
     * Returns the state of a demultiplexer, made on first use.
     *
     * @param demuxId the demultiplexer
     * @return its state
     */
    private static State state(int demuxId) {
        Integer key = new Integer(demuxId);
        State state = (State) states.get(key);
        if (state == null) {
            state = new State();
            states.put(key, state);
        }
        return state;
    }

    /**
     * Delivers the tables a running demultiplexer receives, or some of them.
     *
     * @param demuxId the demultiplexer
     * @param state   its state
     * @param tableId only this table id, -1 for all
     * @param param1  only this table parameter, -1 for all
     */
    private static void deliver(int demuxId, State state, int tableId, int param1) {
        if (!state.running || state.mux == null) {
            return;
        }
        Multiplex mux = state.mux;
        Vector tables = new Vector();
        tables.add(new int[] {PAT, 0, 0});
        if (mux.hasPsip()) {
            tables.add(new int[] {TVCT, 0, Multiplex.PSIP_PID});
            tables.add(new int[] {MGT, 0, Multiplex.PSIP_PID});
        }
        Vector programs = mux.getPrograms();
        for (int i = 0; i < programs.size(); i++) {
            Multiplex.Program program = (Multiplex.Program) programs.get(i);
            tables.add(new int[] {PMT, program.number, program.pmtPid});
        }
        if (mux.hasPsip()) {
            tables.add(new int[] {STT, 0, Multiplex.PSIP_PID});
        }
        Enumeration filters = state.filters.elements();
        while (filters.hasMoreElements()) {
            int[] filter = (int[]) filters.nextElement();
            filterTables(mux, filter[0], filter[1], tables);
        }
        post(demuxId, state, tables, tableId, param1);
    }

    /**
     * Lists the tables a filter receives.
     *
     * @param mux    the multiplex
     * @param kind   2 PMT, 203 EIT, 204 ETT
     * @param pid    the PID
     * @param tables where to add them, as int[] {table id, param1, pid}
     */
    private static void filterTables(Multiplex mux, int kind, int pid, Vector tables) {
        long now = System.currentTimeMillis();
        Vector programs = mux.getPrograms();
        Vector channels = mux.getChannels();
        if (kind == 2) {
            for (int i = 0; i < programs.size(); i++) {
                Multiplex.Program program = (Multiplex.Program) programs.get(i);
                if (program.pmtPid == pid) {
                    tables.add(new int[] {PMT, program.number, pid});
                }
            }
        } else if (kind == 203 || kind == 204) {
            for (int i = 0; i < channels.size(); i++) {
                Multiplex.Channel channel = (Multiplex.Channel) channels.get(i);
                if (mux.findChannel(channel.sourceId) != channel) {
                    continue;
                }
                if (kind == 204 && pid == Multiplex.CHANNEL_ETT_PID) {
                    if (channel.text != null) {
                        tables.add(new int[] {ETT, channel.sourceId << 16, pid});
                    }
                    continue;
                }
                int block = pid - (kind == 203 ? Multiplex.EIT_PID_BASE : Multiplex.ETT_PID_BASE);
                Vector events = mux.eventsIn(channel.sourceId, block, now);
                if (kind == 203 && !events.isEmpty()) {
                    tables.add(new int[] {EIT, channel.sourceId, pid});
                }
                for (int e = 0; kind == 204 && e < events.size(); e++) {
                    Multiplex.GuideEvent event = (Multiplex.GuideEvent) events.get(e);
                    if (event.text != null) {
                        tables.add(new int[] {ETT, (event.sourceId << 16) | (event.eventId << 2) | 2, pid});
                    }
                }
            }
        }
    }

    /**
     * Posts the listed tables that match, once each.
     *
     * @param demuxId the demultiplexer
     * @param state   its state
     * @param tables  the tables, as int[] {table id, param1, pid}
     * @param tableId only this table id, -1 for all
     * @param param1  only this table parameter, -1 for all
     */
    private static void post(int demuxId, State state, Vector tables, int tableId, int param1) {
        Hashtable posted = new Hashtable();
        for (int i = 0; i < tables.size(); i++) {
            int[] table = (int[]) tables.get(i);
            if ((tableId != -1 && table[0] != tableId) || (param1 != -1 && table[1] != param1)) {
                continue;
            }
            String key = table[0] + "/" + table[1] + "/" + table[2];
            if (posted.put(key, key) != null) {
                continue;
            }
            boolean isNew = state.delivered.put(key, key) == null;
            IfInit.postSIEvent(new SIEvent(table[0], demuxId, state.mux.getTransportStreamId(),
                                           isNew, table[1], table[2]));
        }
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells that a demultiplexer received a table of system information. The table itself
 * is read with the SystemInfo calls for the same demultiplexer.
 */
public class SIEvent extends JNIEvent {

    /** Table id (0x00 PAT, 0x02 PMT, 0xC7 MGT, 0xC8 TVCT, 0xCB EIT, 0xCC ETT, 0xCD STT). */
    private int tableId;

    /** Demultiplexer that received the table. */
    private int demuxId;

    /** Transport stream id of the multiplex. */
    private int transportStreamId;

    /** Whether the table is new to the demultiplexer. */
    private boolean newVersion;

    /** Table parameter: program number (PMT), source id (EIT), ETM id (ETT). */
    private int param1;

    /** PID the table came on. */
    private int pid;

    /**
     * Creates the event.
     *
     * @param tableId           table id
     * @param demuxId           demultiplexer that received the table
     * @param transportStreamId transport stream id of the multiplex
     * @param newVersion        whether the table is new to the demultiplexer
     * @param param1            program number (PMT), source id (EIT), ETM id (ETT), else 0
     * @param pid               PID the table came on
     */
    public SIEvent(int tableId, int demuxId, int transportStreamId, boolean newVersion,
                   int param1, int pid) {
        this.tableId = tableId;
        this.demuxId = demuxId;
        this.transportStreamId = transportStreamId;
        this.newVersion = newVersion;
        this.param1 = param1;
        this.pid = pid;
    }

    /**
     * Returns the table id.
     *
     * @return the table id
     */
    public int getTableId() {
        return tableId;
    }

    /**
     * Returns the demultiplexer that received the table.
     *
     * @return the demultiplexer id
     */
    public int getDemuxID() {
        return demuxId;
    }

    /**
     * Returns the transport stream id of the multiplex.
     *
     * @return the transport stream id
     */
    public int getTransportStreamID() {
        return transportStreamId;
    }

    /**
     * Tells whether the table is new to the demultiplexer (not delivered since it was
     * last cleared).
     *
     * @return true for a new table
     */
    public boolean isNewVersion() {
        return newVersion;
    }

    /**
     * Returns the table parameter: program number (PMT), source id (EIT), ETM id (ETT).
     *
     * @return the table parameter
     */
    public int getParam1() {
        return param1;
    }

    /**
     * Returns the PID the table came on.
     *
     * @return the PID
     */
    public int getPid() {
        return pid;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "SIEvent[table=0x" + Integer.toHexString(tableId) + ", demux=" + demuxId
            + ", ts=" + transportStreamId + ", new=" + newVersion + ", param1=" + param1
            + ", pid=" + pid + "]";
    }
}

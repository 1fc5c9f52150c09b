/*
 * Callback taking a demux id, transport stream id and PMT PID.
 */
package com.fenrovex.tv;

public interface PatListener
{
    void notifyPatChange(int demuxId, int transportStreamId, int pmtPid);
}

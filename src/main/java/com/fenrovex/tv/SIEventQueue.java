/*
 * Serializes SI table events onto one worker thread. addToQueue appends a DTVSIEvent under the
 * queue's lock and wakes the waiting thread, run takes events off the front in FIFO order, and
 * processEvent routes each one by table id to the shared DTVSIDataManager instance.
 * removeAllElements purges pending events for a demux under the same lock, so an event that run
 * has already taken is not affected. The thread must be started for anything queued to be
 * processed, and its loop never exits.
 */
package com.fenrovex.tv;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.multisource.TunerDemuxInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * DVB/ATSC SI Event Handler queue thread.
 */
class SIEventQueue extends Thread
{

    /** The FIFO queue. */
    private List queue = null;

    /** The Singleton SIDataManager object instance. */
    private static DTVSIDataManager siDataManager = DTVSIDataManager.getInstance();

    /**
     * Constructor.
     */
    SIEventQueue()
    {
        queue = new LinkedList();
    }

    /**
     * Remove all the Events for particular demux from the Queue.
     * 
     * @param demuxID
     *            identifier of the demultiplexer.
     */
    public void removeAllElements(int demuxID)
    {
        // Holding the queue lock stops addToQueue and the run loop from changing the list during
        // the scan, so the indices stay valid.
        synchronized (queue)
        {
            DTVSIEvent dtvSIEvent = null;
            TunerDemuxInfo tunerDemuxInfo;
            for (int i = 0; i < queue.size(); i++)
            {
                dtvSIEvent = (DTVSIEvent) queue.get(i);
                // Null events, and events with no TunerDemuxInfo, cannot be matched to a demux and
                // stay in the queue.
                if (dtvSIEvent != null)
                {
                    tunerDemuxInfo = dtvSIEvent.getTunerDemuxInfo();
                    if (tunerDemuxInfo != null)
                    {
                        if (demuxID == tunerDemuxInfo.demuxId)
                        {
                            queue.remove(i);
                            // the next element moved into this index
                            i--;
                        }
                    }
                }
            }
        }
    }

    /**
     * Add event to the Queue.
     * 
     * @param dtvSIEvent
     *            SI data to be added.
     */
    public void addToQueue(DTVSIEvent dtvSIEvent)
    {

        synchronized (queue)
        {
            queue.add(dtvSIEvent);
            // Wakes the run thread if it is parked in queue.wait(); notifyAll is called while
            // holding the lock, as Object.notifyAll requires.
            queue.notifyAll();
        }
    }

    public void run()
    {
        DTVSIEvent dtvSIEvent = null;
        while (true)
        {
            // do not process the previous event again if the queue is empty on wake-up
            dtvSIEvent = null;
            synchronized (queue)
            {
                try
                {
                    // Waits only once rather than in a loop; a wake-up with the queue still empty,
                    // for example after removeAllElements emptied it, is handled by the check
                    // below.
                    if (queue.isEmpty())
                    {

                        queue.wait();

                    }
                    if (!queue.isEmpty())
                    {
                        // remove(0) takes the oldest entry, which gives FIFO order.
                        dtvSIEvent = (DTVSIEvent) queue.remove(0);
                    }

                }
                catch (Exception e)
                {
                    // An interrupted wait() or any other exception is logged, and the loop
                    // continues with a null event.
                    Trace
                            .debugLog(
                                    8,
                                    5,
                                    "DTVSIEventListenerImpl: run() Exception while noftifying SIData listeners "
                                            + e);
                    e.printStackTrace();
                }
            }
            // Processing happens outside the lock, so producers can keep adding while a table is
            // handled; processEvent ignores a null event.
            processEvent(dtvSIEvent);
        }
    }

    void processEvent(DTVSIEvent dtvSIEvent)
    {
        // Null events arrive here after empty wake-ups or exceptions; events without an SIEvent
        // are also skipped.
        if (dtvSIEvent == null)
        {
            return;
        }

        SIEvent siEvent = dtvSIEvent.getSIEvent();
        if (siEvent == null)
        {
            return;
        }

        // Routes by table id to the matching DTVSIDataManager method; for example, an event with
        // table id 0x02 goes to processPmt.
        switch (siEvent.getTableId())
        {
            case 0x00:
                siDataManager.processPat(dtvSIEvent);
                break;

            case 0x02:
                siDataManager.processPmt(dtvSIEvent);
                break;

            case 0xC7:
                siDataManager.processMgt(dtvSIEvent);
                break;

            case 0xC8:
                siDataManager.processTvct(dtvSIEvent);
                break;      
              
            case 0xC9:
                siDataManager.processCvct(dtvSIEvent);
                break;           
            // Table id 0xCA is accepted and dropped with no processing and no log entry, unlike
            // unknown ids.
            case 0xCA:
                break;
  
            case 0xCB:
                siDataManager.processEit(dtvSIEvent);
                break;

            case 0xCC:
                siDataManager.processEtt(dtvSIEvent);
                break;
                
            case 0xCD:
                siDataManager.processStt(dtvSIEvent);
                break;
            // Any other id is only logged, and the event is discarded.
            default:
                Trace.debugLog(8, 5,
                        "DTVSIEventListenerImpl:  notifyListeners Table id not matches");
                break;
        }

    }

}

/*
 * Wraps a native Demux handle that is opened on the first setInputSource call and released by
 * close. Most operations do nothing when no handle is open. It tracks audio, video and PCR PIDs
 * (type 1, 0 and 2) with a started flag for each. It also tracks the SI PID mode and the native
 * filter IDs for each data table, kept in tableFilterMap. Connecting and disconnecting an input
 * source send a DemuxStatusChangeEvent through InterfaceManager. prepareToTune clears the AV and
 * data PIDs but keeps the input, while disconnectInputSource takes down everything and closes the
 * handle.
 */
package com.fenrovex.multisource;

import com.fenrovex.eejni.common.dataobjects.Demux.DemuxCapability;
import com.fenrovex.eejni.common.dataobjects.Demux.DemuxResourceStatus;
import com.fenrovex.eejni.common.dataobjects.Demux.DemuxSecFilterCondition;
import com.fenrovex.eejni.common.nativeclasses.Demux;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.tv.DTVSIEventListenerImpl;

import java.util.Enumeration;
import java.util.Hashtable;

import org.davic.mpeg.TransportStream;

// referenced classes of package com.fenrovex.multisource:
//            AVSource, DemuxStatusChangeEvent, InputSource, InterfaceManager

public class Demultiplexer extends AVSource
{

    /**
     * Starts with no native handle; avSourceType 2 is AVSourceTypes.DEMUX, and every other ID is
     * the -1 sentinel.
     */
    protected Demultiplexer(int avSourceID)
    {
        frequency = -1;
        audioPid = -1;
        videoPid = -1;
        pcrPid = -1;
        jniDemux = null;
        demuxTask = -1;
        connectedInputSource = null;
        tableFilterMap = new Hashtable();
        siFilteringStarted = false;
        audioStarted = false;
        videoStarted = false;
        pcrStarted = false;
        demuxMode = -1;
        currentTS = null;
        inputSourceID = -1;
        inputSourceType = -1;
        this.avSourceID = avSourceID;
        avSourceType = 2;
    }

    // type: 0 = video, 1 = audio, 2 = PCR
    public synchronized void setAVPid(int pid, int type)
        throws DemuxException
    {
        // A PID of -1 means "none" and is ignored, and nothing happens before a handle exists; a
        // type other than 0, 1 or 2 is also ignored.
        if (pid == -1)
            return;
        if (jniDemux == null)
            return;
        if (type == 0)
        {
            // Replacing a PID goes through clearAVPid first, which stops filtering and resets the
            // started flag, so that the next start really restarts. For example, with video at
            // 256, setAVPid(512, 0) stops and clears 256, then sets 512, starts it and stores 512.
            if (videoPid != -1)
                clearAVPid(type);
            jniDemux.setAVPid(pid, type);
            startAVPidFiltering(type);
            // The field is stored only after both native calls succeed, so a throw leaves it at -1
            // or at its previous value.
            videoPid = pid;
        } else
        if (type == 1)
        {
            if (audioPid != -1)
                clearAVPid(type);
            jniDemux.setAVPid(pid, type);
            startAVPidFiltering(type);
            audioPid = pid;
        } else
        if (type == 2)
        {
            if (pcrPid != -1)
                clearAVPid(type);
            jniDemux.setAVPid(pid, type);
            startAVPidFiltering(type);
            pcrPid = pid;
        }
    }

    /**
     * Opens the native handle for this demux ID if needed, points it at the input's native source,
     * then records the input and sends a CONNECTED (0) event. If open or setSource throws, nothing
     * is recorded and no event is sent.
     */
    protected void setInputSource(InputSource inputsource)
        throws DemuxException
    {
        if (jniDemux == null)
            jniDemux = Demux.open(avSourceID);
        jniDemux.setSource(inputsource.getConnectedJniSource());
        inputSourceID = inputsource.getInputSourceID();
        inputSourceType = inputsource.getInputSourceType();
        connectedInputSource = inputsource;
        DemuxStatusChangeEvent demuxstatuschangeevent = new DemuxStatusChangeEvent(this, 0);
        InterfaceManager.getInstance().dispatchEvent(demuxstatuschangeevent);
    }

    public synchronized void clearAVPid(int i)
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        // Clears only a PID that is set, and stops its filtering before the native clear.
        if (i == 0 && videoPid != -1)
        {
            stopAVPidFiltering(i);
            jniDemux.clearAVPid(i);
            videoPid = -1;
        } else
        if (i == 1 && audioPid != -1)
        {
            stopAVPidFiltering(i);
            jniDemux.clearAVPid(i);
            audioPid = -1;
        } else
        if (i == 2 && pcrPid != -1)
        {
            stopAVPidFiltering(i);
            jniDemux.clearAVPid(i);
            pcrPid = -1;
        }
    }

    public synchronized void clearSectionFilter(int i)
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        else
        {
            jniDemux.clearSectionFilter(i);
            return;
        }
    }

    public synchronized void clearSIPids()
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        // demuxMode -1 means no SI PIDs are set; otherwise the mode that was set is passed back to
        // the native clear.
        if (demuxMode == -1)
        {
            return;
        } else
        {
            jniDemux.clearSIPids(demuxMode);
            demuxMode = -1;
            return;
        }
    }

    public void close()
        throws DemuxException
    {
        // Dropping the handle makes later calls no-ops until setInputSource opens a new one; this
        // method is not synchronized.
        if (jniDemux == null)
        {
            return;
        } else
        {
            jniDemux.close();
            jniDemux = null;
            return;
        }
    }

    public synchronized DemuxResourceStatus getResourceStatus()
        throws DemuxException
    {
        // Returns null when no handle is open.
        if (jniDemux == null)
            return null;
        else
            return jniDemux.getResourceStatus();
    }

    /**
     * Returns the native handle itself, or null before setInputSource or after close.
     */
    public Object getConnectedJniSource()
    {
        return jniDemux;
    }

    public static DemuxCapability getCapability(int i)
        throws DemuxException
    {
        return Demux.getCapability(i);
    }

    public synchronized int setSectionFilter(int i, int j, int k, int l, DemuxSecFilterCondition demuxsecfiltercondition)
        throws DemuxException
    {
        // Returns -1 in place of a filter ID when no handle is open.
        if (jniDemux == null)
            return -1;
        else
            return jniDemux.setSectionFilter(i, j, k, l, demuxsecfiltercondition);
    }

    public synchronized void setSIPids(int demuxMode)
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        // Only the first mode takes effect; later calls are ignored until clearSIPids resets
        // demuxMode to -1.
        if (this.demuxMode != -1)
        {
            return;
        } else
        {
            jniDemux.setSIPids(demuxMode);
            this.demuxMode = demuxMode;
            return;
        }
    }

    /**
     * The started flags make a repeated start for a type a no-op; it is called only from setAVPid,
     * which already holds this object's monitor.
     */
    private void startAVPidFiltering(int i)
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        if (i == 0 && !videoStarted)
        {
            jniDemux.startAVPidFiltering(i);
            videoStarted = true;
        } else
        if (i == 1 && !audioStarted)
        {
            jniDemux.startAVPidFiltering(i);
            audioStarted = true;
        } else
        if (i == 2 && !pcrStarted)
        {
            jniDemux.startAVPidFiltering(i);
            pcrStarted = true;
        }
    }

    public synchronized void startSectionFiltering(int i)
        throws DemuxException
    {
        if (jniDemux == null)
        {
            return;
        } else
        {
            jniDemux.startSectionFiltering(i);
            return;
        }
    }

    /**
     * Mirrors startAVPidFiltering: the native stop runs only for a type whose flag shows it
     * started.
     */
    private void stopAVPidFiltering(int i)
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        if (i == 0 && videoStarted)
        {
            jniDemux.stopAVPidFiltering(i);
            videoStarted = false;
        } else
        if (i == 1 && audioStarted)
        {
            jniDemux.stopAVPidFiltering(i);
            audioStarted = false;
        } else
        if (i == 2 && pcrStarted)
        {
            jniDemux.stopAVPidFiltering(i);
            pcrStarted = false;
        }
    }

    public synchronized void stopSectionFiltering(int i)
        throws DemuxException
    {
        if (jniDemux == null)
        {
            return;
        } else
        {
            jniDemux.stopSectionFiltering(i);
            return;
        }
    }

    public void setFrequency(int frequency)
    {
        // Stored only; disconnectInputSource resets the frequency to -1, while setTS's stream
        // reference is kept until it is replaced.
        this.frequency = frequency;
    }

    public void setTS(TransportStream transportstream)
    {
        currentTS = transportstream;
    }

    public synchronized void clearDataPid(int i)
        throws DemuxException
    {
        if (jniDemux == null)
        {
            return;
        } else
        {
            Object obj = null;
            Integer integer = new Integer(i);
            // Keys are table numbers boxed as Integer, and values are the filter-ID arrays
            // returned by the native setDataPid.
            int filterIds[] = (int[])tableFilterMap.get(integer);
            if (filterIds != null)
            {
                jniDemux.clearDataPid(filterIds);
                // The entry is removed only after the native clear returns, so a throw leaves it
                // in the map.
                tableFilterMap.remove(new Integer(i));
            }
            return;
        }
    }

    public synchronized void setDataPid(int pids[], int i)
        throws DemuxException
    {
        try
        {
            if (jniDemux == null)
            {
                return;
            } else
            {
                int filterIds[] = null;
                Integer integer = new Integer(i);
                // An existing entry for the same table is cleared first, so its native filters are
                // released before new ones are requested.
                if (tableFilterMap.containsKey(integer))
                    clearDataPid(i);
                try
                {
                    filterIds = jniDemux.setDataPid(pids, i);
                    tableFilterMap.put(new Integer(i), filterIds);
                }
                catch (DemuxException demuxexception)
                {
                    if (null != filterIds)
                        jniDemux.clearDataPid(filterIds);
                    // A failed native set is printed, not rethrown, and leaves the table with no
                    // entry, because the old one was already removed.
                    demuxexception.printStackTrace();
                }
                return;
            }
        }
        catch (DemuxException demuxexception)
        {
            // Errors from the earlier clear are also only printed, so callers never see a
            // DemuxException from this method.
            demuxexception.printStackTrace();
        }
    }

    public void registerSectionCallback()
        throws DemuxException
    {
        if (jniDemux == null)
        {
            return;
        } else
        {
            jniDemux.registerSectionCallback();
            return;
        }
    }

    public void startSIFiltering()
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        // The flag keeps the native start from being called twice; unlike most methods here, this
        // one is not synchronized.
        if (siFilteringStarted)
        {
            return;
        } else
        {
            jniDemux.startSIFiltering();
            siFilteringStarted = true;
            return;
        }
    }

    public void stopSIFiltering()
        throws DemuxException
    {
        if (jniDemux == null)
            return;
        if (!siFilteringStarted)
        {
            return;
        } else
        {
            jniDemux.stopSIFiltering();
            siFilteringStarted = false;
            return;
        }
    }

    public InputSource getConnectedInputSource()
    {
        return connectedInputSource;
    }

    public int getFrequency()
    {
        return frequency;
    }

    public TransportStream getTs()
    {
        return currentTS;
    }

    protected void setDemuxTask(int demuxTask)
    {
        this.demuxTask = demuxTask;
    }

    public int getDemuxTask()
    {
        return demuxTask;
    }

    boolean isThisInputSourceConnected(InputSource inputsource)
    {
        return inputsource == connectedInputSource;
    }

    /**
     * Takes everything down in order: SI filtering stops before the SI PIDs are cleared, then the
     * audio, video and PCR PIDs are cleared, then the AV channels are disconnected. The handle is
     * closed last, so every step before it still has the handle.
     */
    public void disconnectInputSource()
        throws DemuxException
    {
        synchronized (InterfaceManager.getInstance().getLock())
        {
            stopSIFiltering();
            clearSIPids();
            clearAVPid(1);
            clearAVPid(0);
            clearAVPid(2);
            try
            {
                // An AVException is only logged, so the teardown goes on and the DISCONNECTED
                // event is still sent.
                disconnectAV();
            }
            catch (AVException avexception)
            {
                avexception.printStackTrace();
                System.err.println((new StringBuffer()).append("AVException at disconnectAV with error code").append(avexception.getErrorCode()).toString());
            }
            // The event is sent before the input ID and type are reset; because its getters read
            // this object when called, only a listener that reads them before the reset sees the
            // old values.
            DemuxStatusChangeEvent demuxstatuschangeevent = new DemuxStatusChangeEvent(this, DemuxStatusChangeEvent.DISCONNECTED);
            InterfaceManager.getInstance().dispatchEvent(demuxstatuschangeevent);
            // The input source is told it was released while the reference is still held.
            getConnectedInputSource().notifyRelease();
            frequency = -1;
            inputSourceID = -1;
            inputSourceType = -1;
            connectedInputSource = null;
            // Drops the data filter entries without the native clearDataPid calls that
            // clearAllDatapids makes.
            tableFilterMap.clear();
            audioID = -1;
            audioPid = -1;
            videoPid = -1;
            pcrPid = -1;
            demuxTask = -1;
            close();
        }
    }

    public int getInputSourceType()
    {
        return inputSourceType;
    }

    public int getInputSourceID()
    {
        return inputSourceID;
    }

    /**
     * Gets ready to retune without dropping the input source or the handle. Attached channels are
     * asked to stop with reason 1, which AVRequestor names TUNE, and are then stopped. After that
     * the video, audio and PCR PIDs are cleared, the SI notifications for this demux ID are
     * cleared, and every data filter is removed; the SI PIDs are left alone.
     */
    public void prepareToTune()
        throws AVException, DemuxException
    {
        VideoChannel videochannel = null;
        AudioChannel audiochannel = null;
        // A channel ID of -1 means nothing is attached, so no lookup is made and that channel is
        // skipped.
        if (connectedVideoChannelID != -1)
            videochannel = InterfaceManager.getInstance().getVideoChannel(connectedVideoChannelID);
        if (connectedAudioChannelID != -1)
            audiochannel = InterfaceManager.getInstance().getAudioChannel(connectedAudioChannelID);
        if (videochannel != null)
        {
            videochannel.requestAVStop(1);
            videochannel.stop();
        }
        clearAVPid(0);
        if (audiochannel != null)
        {
            audiochannel.requestAVStop(1);
            audiochannel.stop();
        }
        clearAVPid(1);
        clearAVPid(2);
        DTVSIEventListenerImpl.getInstance().clearNotifications(avSourceID);
        clearAllDatapids();
    }

    protected boolean isThisDataSourceConnected(Object obj)
    {
        // Asks the connected input source; returns false when there is none.
        if (connectedInputSource != null)
            return connectedInputSource.isThisDataSourceConnected(obj);
        else
            return false;
    }

    protected void clearAllDatapids()
        throws DemuxException
    {
        Object obj = null;
        // Clears the native filters for each stored table in turn, then empties the map; if a
        // native clear throws, the tables after it are not cleared and the map keeps all its
        // entries.
        Enumeration enumeration = tableFilterMap.elements();
        do
        {
            if (!enumeration.hasMoreElements())
                break;
            int filterIds[] = (int[])enumeration.nextElement();
            if (filterIds != null)
                jniDemux.clearDataPid(filterIds);
        } while (true);
        tableFilterMap.clear();
    }

    public static final int SECTION_FILTER = 100;
    public static final int AVPLAY = 200;
    public static final int PVR = 300;
    private int frequency;
    private int audioPid;
    private int videoPid;
    private int pcrPid;
    /**
     * The native handle is null until setInputSource and again after close; most methods check it
     * first.
     */
    private Demux jniDemux;
    private int demuxTask;
    private InputSource connectedInputSource;
    /**
     * Maps each table number (Integer) to the filter-ID array that setDataPid got back for it.
     */
    private Hashtable tableFilterMap;
    private boolean siFilteringStarted;
    private boolean audioStarted;
    private boolean videoStarted;
    private boolean pcrStarted;
    /**
     * The SI PID mode now set, or -1 when none is set.
     */
    private int demuxMode;
    private TransportStream currentTS;
    private int inputSourceID;
    private int inputSourceType;
}

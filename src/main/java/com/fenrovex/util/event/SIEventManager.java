/*
 * Routes SI events read in a loop from IfInit.siEventRecv on a background thread to either tuner
 * or file listeners, chosen by the map that holds the event's demux id. Resource status change
 * events from InterfaceManager fill those two maps, keyed by demux id. getInstance creates the
 * single instance and starts its receive thread. Listeners can be added or removed from other
 * threads while events are dispatched.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;
import com.fenrovex.multisource.FileDemuxInfo;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.ResourceStatusChangeEvent;
import com.fenrovex.multisource.ResourceStatusChangeEventListener;
import com.fenrovex.multisource.TunerDemuxInfo;

import java.util.HashMap;
import java.util.Vector;

public final class SIEventManager implements ResourceStatusChangeEventListener, Runnable
{

    /**
     * Set once, by the first getInstance call, and never reset.
     */
    private static SIEventManager eventManager = null;
    private Vector dtvSIEventVector = new Vector();
    private Vector fileSIEventVector = new Vector();
	private HashMap tunerDemuxes = new HashMap();
	private HashMap fileDemuxes = new HashMap();

    /**
     * Checked only before each receive call, so setting it stops the loop after the current
     * siEventRecv returns.
     */
    public boolean killed = false;
    
    private SIEventManager()
    {
        /* add manager for demux status change handling */
        InterfaceManager.getInstance().addDemuxStatusChangeEventListener( this );
    }
    
    /**
     * Synchronized so concurrent first calls create one instance and start one receive thread.
     */
    public synchronized static SIEventManager getInstance()
    {
        if (eventManager == null)
        {
            eventManager = new SIEventManager();
            (new Thread(eventManager)).start();
        }
        return eventManager;
    }

    public void addDTVSIEventListener(SIEventListener l)
    {        
       if(dtvSIEventVector == null)
       {  
          synchronized( this )
          {
             dtvSIEventVector = new Vector();
          }
       }

       dtvSIEventVector.add(l);
    }

    public void addFileSIEventListener(SIEventListener l)
    {        
       if(fileSIEventVector == null)
       {  
          synchronized( this )
          {
             fileSIEventVector = new Vector();
          }
       }

       fileSIEventVector.add(l);
    }

    public void removeDTVSIEventListener(SIEventListener l) 
    {
       if(dtvSIEventVector != null)
          dtvSIEventVector.remove(l);
    }

    public void removeFileSIEventListener(SIEventListener l) 
    {
       if(fileSIEventVector != null)
          fileSIEventVector.remove(l);
    }

    protected void dispatchEvent(SIEvent evt)
    {
    	TunerDemuxInfo info;
    	FileDemuxInfo fileInfo;
    	// Boxed so the lookup matches the Integer keys stored in notifyResourceStatusChangeEvent.
    	Integer demuxKey = new Integer(evt.getDemuxID());

    	synchronized( tunerDemuxes )
    	{
    		info = (TunerDemuxInfo)tunerDemuxes.get( demuxKey );
    	}
    	synchronized( fileDemuxes )
    	{
    		fileInfo = (FileDemuxInfo)fileDemuxes.get( demuxKey );
    	}

    	// The tuner map wins: an id registered in both maps reaches only the tuner listeners, and
    	// an id in neither map is dropped.
    	if (info != null)
    	{
    		synchronized( dtvSIEventVector )
    		{
    			if (dtvSIEventVector != null)
    			{
    				// Runs while holding the Vector's own lock, which Vector.add and remove also
    				// take, so listener changes wait until this loop ends.
    				for (int i = 0; i < dtvSIEventVector.size(); i++)
    				{
    					SIEventListener listener = (SIEventListener) dtvSIEventVector.get(i);
    					listener.notifySIEvent(info, evt);
    				}
    			}
    		}
    	}
    	else if (fileInfo != null)
    	{
    		synchronized( fileSIEventVector )
    		{
    			if (fileSIEventVector != null)
    			{
    				for (int i = 0; i < fileSIEventVector.size(); i++)
    				{
    					SIEventListener listener = (SIEventListener) fileSIEventVector.get(i);
    					listener.notifySIEvent(fileInfo, evt);
    				}
    			}
    		}
    	}
    }    
    
    public void run() 
    {
       IfInit mgr = new IfInit();
    
       JNIEvent Event = null; 
       
       while (!killed) 
       {
          Event = mgr.siEventRecv();
    
          // A null or non-SI result fails the instanceof test and is skipped.
          if(Event instanceof SIEvent)
          {
             if(dtvSIEventVector != null && fileSIEventVector != null )
             {
                dispatchEvent((SIEvent) Event);
             }
          }
       }
    }

	/**
	 * Tracks the demuxes opened or released for tuner and file input sources.
	 */
	public void notifyResourceStatusChangeEvent(ResourceStatusChangeEvent evt)
	{
		// Only input source types 0 and 1 are handled; other types change nothing.
		if (evt != null)
		{
			// input source type 0: tuner
			if (evt.getInputSourceType() == 0)
			{
				// status 0 registers the demux, any other status drops it
				if (evt.getStatus() == 0)
				{
					// For example, status 0 with resource id 3 and input source id 1 stores key 3
					// mapping to demuxId 3 and tunerId 1; a later event for id 3 with any other
					// status removes it, so SI events for demux 3 then reach no listener.
					TunerDemuxInfo info = new TunerDemuxInfo();

					info.demuxId = evt.getResourceId();
					info.tunerId = evt.getInputSourceId();
					synchronized( tunerDemuxes )
					{
						tunerDemuxes.put( new Integer(info.demuxId), info);
					}
				}
				else
				{
					synchronized( tunerDemuxes )
					{
						tunerDemuxes.remove(new Integer(evt.getResourceId()));
					}
				}
			}
			// input source type 1: file
			else if (evt.getInputSourceType() == 1)
			{
				// A file demux uses the same status rule, storing the input source id as inputId.
				if (evt.getStatus() == 0)
				{
					FileDemuxInfo info = new FileDemuxInfo();

					info.demuxId = evt.getResourceId();
					info.inputId = evt.getInputSourceId();
					synchronized( fileDemuxes )
					{
						fileDemuxes.put( new Integer(info.demuxId), info);
					}
				}
				else
				{
					synchronized( fileDemuxes )
					{
						fileDemuxes.remove(new Integer(evt.getResourceId()));
					}
				}
			}
		}
	}
}

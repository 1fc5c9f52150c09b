/*
 * Runs one background thread that takes CCEvent objects from a native receiver and hands each one,
 * in turn, to every registered JNICCEventListener. getInstance creates the only instance, and the
 * constructor starts the thread at once, so events can arrive before any listener is registered.
 * Those events are dropped, because the listener vector is only created by the first
 * addJNICCEventListener call.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.atsc.events.CCEvent;
import com.fenrovex.eejni.atsc.nativeclasses.CC.USIfInit;

import java.util.Vector;

public final class CCEventManager extends Thread
{

    private static CCEventManager ccEventmanager = null;
    private Vector ccEventVector = null;

    protected CCEventManager()
    {
       start();
    }
    
    public synchronized static CCEventManager getInstance()
    {
        if (ccEventmanager == null)
            ccEventmanager = new CCEventManager();
        return ccEventmanager;
    }

    /**
     * The vector is created here on first use, and a listener already present (by equals) is
     * ignored, so each listener is notified once per event.
     */
    public void addJNICCEventListener(JNICCEventListener l)
    {
       if(ccEventVector == null)
       {
          ccEventVector = new Vector();
       }
    
       if (!ccEventVector.contains(l)) 
       {
          ccEventVector.add(l);
       }
    }

    public void removeJNICCEventListener(JNICCEventListener l) 
    {
       if(ccEventVector != null)
          ccEventVector.remove(l);
    }

    protected void dispatchEvent(CCEvent evt)
    {        
       synchronized( ccEventVector )
       {
         if (ccEventVector != null)
         {
            for (int i = 0; i < ccEventVector.size(); i++) 
            {
                JNICCEventListener listener = (JNICCEventListener) ccEventVector.get(i);
                listener.notifyCCEvent(evt);
            }
         }
       }
    }    
    
    public void run() 
    {
       boolean killEventThread = false;
       USIfInit mgr = new USIfInit();
    
       CCEvent rcEvent = null; 
       
       while (true) 
       {
          rcEvent = mgr.eventRecv();
    
          // This check also rejects a null result from eventRecv.
          if(rcEvent instanceof CCEvent)
          {
             if(ccEventVector != null)
             {
                dispatchEvent((CCEvent) rcEvent);
                rcEvent = null;
    
                if (killEventThread) 
                {
                  break;
                }
             }
          }
       }
    
    }

}

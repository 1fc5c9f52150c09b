package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.IREvent;

public interface RCEventListener
{
   /**
    * Notifies the listener of a remote control event.
    */
   public void notifyRCEvent(IREvent event);
}

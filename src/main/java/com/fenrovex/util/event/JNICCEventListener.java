package com.fenrovex.util.event;

import com.fenrovex.eejni.atsc.events.CCEvent;

public interface JNICCEventListener
{
   /**
    * Notifies the listener of a CC event.
    */
   public void notifyCCEvent(CCEvent event);
}

/*
 * Callback contract that delivers an SIEvent paired with a TunerDemuxInfo in one call.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.multisource.TunerDemuxInfo;

import java.util.EventListener;

public interface DTVSIEventListener extends EventListener
{
   public void notifySIEvent(TunerDemuxInfo info, SIEvent cceTunerEvent);
}

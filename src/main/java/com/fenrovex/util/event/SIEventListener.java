/*
 * Callback contract that delivers an SIEvent paired with an InputSourceDemuxInfo in one call.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.multisource.InputSourceDemuxInfo;

import java.util.EventListener;

public interface SIEventListener extends EventListener
{
	public void notifySIEvent(InputSourceDemuxInfo info, SIEvent cceTunerEvent);
}

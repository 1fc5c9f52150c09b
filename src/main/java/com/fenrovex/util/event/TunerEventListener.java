/*
 * Callback contract that receives a TunerEvent directly rather than the general JNIEvent type.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.TunerEvent;

public interface TunerEventListener
{
   public void notifyTunerEvent(TunerEvent cceTunerEvent);
}

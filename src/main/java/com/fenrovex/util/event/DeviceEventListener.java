/*
 * Callback that DeviceEventManager calls on its event thread for each event in a category the
 * listener registered for.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.JNIEvent;

public interface DeviceEventListener
{
   public void notifyDeviceEvent(JNIEvent cceDeviceEvent);
}

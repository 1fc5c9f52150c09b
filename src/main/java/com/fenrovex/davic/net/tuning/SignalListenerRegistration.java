/*
 * Lets callers add and remove signal availability listeners; NetworkInterfaceImpl ignores
 * duplicate adds.
 */
package com.fenrovex.davic.net.tuning;

public interface SignalListenerRegistration {
    public void addSignalAvailabilityListener(SignalAvailabilityListener listener);

    public void removeSignalAvailabilityListener(
        SignalAvailabilityListener listener);

}

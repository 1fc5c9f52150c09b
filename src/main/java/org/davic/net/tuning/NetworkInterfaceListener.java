package org.davic.net.tuning;

import java.util.EventListener;

/**
 * {@code NetworkInterfaceListener} receives the tuning events of a {@link NetworkInterface}.
 * 
 */
public interface NetworkInterfaceListener extends EventListener {

    /**
     * Called for each event of the network interface the listener is registered with.
     * 
     * @param anEvent
     *            the event
     */
    public void receiveNIEvent(NetworkInterfaceEvent anEvent);
}

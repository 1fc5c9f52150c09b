/*
 * A NetworkInterfaceEvent subtype with no state of its own; it only passes the source upward.
 */
package org.davic.net.tuning;

public class NetworkInterfaceTuningEvent extends NetworkInterfaceEvent 
{
    private static final long serialVersionUID = 1L;

    public NetworkInterfaceTuningEvent (Object source)
    {
        super (source);
    }       
}

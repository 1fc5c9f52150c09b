/*
 * A ResourceStatusEvent subtype that only stores a source object; getSource delegates to the
 * superclass and returns that same object.
 */
package org.davic.net.tuning;

import org.davic.resources.ResourceStatusEvent;

public class NetworkInterfaceReservedEvent extends ResourceStatusEvent 
{
    private static final long serialVersionUID = 1L;

    public NetworkInterfaceReservedEvent (Object source)
    {
        super (source);
    }
    
    public Object getSource ()
    {
        return super.getSource ();
    }
}

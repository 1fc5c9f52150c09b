/*
 * A NetworkInterfaceException subtype with no extra state; both constructors forward to the
 * superclass, one with a message.
 */
package org.davic.net.tuning;

public class NotTunedException extends NetworkInterfaceException 
{
    private static final long serialVersionUID = 1L;

    public NotTunedException()
    {
        super();
    }
    
    public NotTunedException(String why)
    {
        super(why);
    }
}

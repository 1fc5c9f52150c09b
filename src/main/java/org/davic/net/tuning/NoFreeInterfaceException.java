/*
 * A NetworkInterfaceException subtype with no extra state; both constructors forward to the
 * superclass, one with a reason.
 */
package org.davic.net.tuning;

public class NoFreeInterfaceException extends NetworkInterfaceException 
{
    private static final long serialVersionUID = 1L;

    public NoFreeInterfaceException()
    {
        super();
    }
    
    public NoFreeInterfaceException(String reason)
    {
        super(reason);
    }
}

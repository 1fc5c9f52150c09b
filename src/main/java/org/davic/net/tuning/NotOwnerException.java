/*
 * A NetworkInterfaceException subtype with no extra state; both constructors forward to the
 * superclass, one with a message.
 */
package org.davic.net.tuning;

public class NotOwnerException extends NetworkInterfaceException 
{
    private static final long serialVersionUID = 1L;

    public NotOwnerException()
    {
        super();
    }
    
    public NotOwnerException(String why)
    {
        super(why);
    }
}

package org.dvb.application;

/**
 * Thrown by methods of the AppProxy interface to indicate that a parameter contains an
 * unknown profile identifier associated with the targeted service.
 * 
 */
public class IllegalProfileParameterException extends Exception
{
    /*
     * Creates a new instance of the exception object.
     */
    public IllegalProfileParameterException()
    {

    }

    /**
     * Creates a new instance of the exception object.
     * 
     * @param s
     *            an additional message
     */
    public IllegalProfileParameterException(String s)
    {
        super(s);

    }
}

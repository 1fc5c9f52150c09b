package com.fenrovex.init;

public class InvalidInitializerException extends Exception
{

    /**
     * added because extending serializable
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public InvalidInitializerException()
    {

    }

    /**
     * @param message
     */
    public InvalidInitializerException(String message)
    {
        super(message);
    }

}

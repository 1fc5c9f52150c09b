package org.dvb.application;

/**
 * Thrown by methods of the AppProxy interface to indicate that a language defined
 * through a parameter is not available.
 * 
 */
public class LanguageNotAvailableException extends Exception
{
    /**
     * Creates a new instance of the exception object.
     */
    public LanguageNotAvailableException()
    {

    }

    /**
     * Creates a new instance of the exception object.
     * 
     * @param s
     *            An additional message.
     */
    public LanguageNotAvailableException(String s)
    {
        super(s);
    }
}

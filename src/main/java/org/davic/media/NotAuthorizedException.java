package org.davic.media;

/**
 * Thrown when an operation on the presented media is not allowed.
 * 
 */
public class NotAuthorizedException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception without a message.
     */
    public NotAuthorizedException() {
        super();
    }

    /**
     * Creates the exception with a message.
     * 
     * @param reason
     *            the reason why the operation is not allowed
     */
    public NotAuthorizedException(String reason) {
        super(reason);
    }
}

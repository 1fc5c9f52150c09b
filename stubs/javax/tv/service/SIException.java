// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * Thrown when service information cannot be retrieved.
 */
public class SIException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception without a detail message.
     */
    public SIException() {
        // Unlike JavaTV, this stub has no constructor taking a reason.
        super();
    }
}

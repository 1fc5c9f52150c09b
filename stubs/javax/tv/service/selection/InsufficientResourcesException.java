// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * Thrown when an operation needs resources that the receiver does not have
 * free.
 */
public class InsufficientResourcesException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception.
     *
     * @param reason a detail message
     */
    public InsufficientResourcesException(String reason) {
        super(reason);
    }
}

// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

/**
 * Thrown when a service list cannot be sorted in the requested order.
 */
public class SortNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception without a detail message.
     */
    public SortNotAvailableException() {
        // JavaTV also offers a reason-message constructor; this stub lacks it.
        super();
    }
}

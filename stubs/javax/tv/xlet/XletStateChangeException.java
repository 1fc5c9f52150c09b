// Stand-in for the JavaTV API (javax.tv.xlet), written from the tree's callers.
package javax.tv.xlet;

/**
 * Thrown by an xlet that cannot, or will not, change state as asked.
 */
public class XletStateChangeException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception without a detail message.
     */
    public XletStateChangeException() {
        super();
    }
}

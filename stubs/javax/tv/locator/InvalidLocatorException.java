// Stand-in for the JavaTV API (javax.tv.locator), written from the tree's callers.
package javax.tv.locator;

/**
 * Thrown when a locator does not reference a resource that the called
 * operation can handle.
 */
public class InvalidLocatorException extends Exception {

    private static final long serialVersionUID = 1L;

    /** The locator that was refused. */
    private final Locator invalidLocator;

    /**
     * Creates the exception for a refused locator.
     *
     * @param locator the locator that was refused
     * @param reason a detail message
     */
    public InvalidLocatorException(Locator locator, String reason) {
        super(reason);
        invalidLocator = locator;
    }
}

// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * Why an asynchronous SI request failed. Each type is a single instance, so
 * types are compared with <code>==</code>.
 */
public class SIRequestFailureType {

    /** The request was canceled. */
    public static final SIRequestFailureType CANCELED = new SIRequestFailureType("CANCELED");

    /** The requested data is not available. */
    public static final SIRequestFailureType DATA_UNAVAILABLE = new SIRequestFailureType("DATA_UNAVAILABLE");

    private final String name;

    /**
     * Creates a failure type.
     *
     * @param name the name of the type
     */
    protected SIRequestFailureType(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this failure type.
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}

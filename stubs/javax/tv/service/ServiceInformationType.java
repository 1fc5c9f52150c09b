// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * The format of the service information that an element was built from.
 * The tree builds its elements from SCTE service information; where it
 * passes the format as a number (the abstract services) it uses
 * {@link #UNKNOWN}.
 */
public class ServiceInformationType {

    /** Service information in SCTE format. */
    public static final ServiceInformationType SCTE_SI = new ServiceInformationType("SCTE_SI");

    /** The number that stands for a format that is not known. */
    public static final int UNKNOWN = 0;

    private final String name;

    /**
     * Creates a service information format.
     *
     * @param name the name of the format
     */
    protected ServiceInformationType(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this format.
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}

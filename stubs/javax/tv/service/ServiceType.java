// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * The type of a service. Each type is a single instance, so types are
 * compared with <code>==</code>.
 */
public class ServiceType {

    /** An analog television service. */
    public static final ServiceType ANALOG_TV = new ServiceType("ANALOG_TV");

    /** A digital television service. */
    public static final ServiceType DIGITAL_TV = new ServiceType("DIGITAL_TV");

    /** A digital radio service. */
    public static final ServiceType DIGITAL_RADIO = new ServiceType("DIGITAL_RADIO");

    /** A data broadcast service. */
    public static final ServiceType DATA_BROADCAST = new ServiceType("DATA_BROADCAST");

    /** A service of unknown type. */
    public static final ServiceType UNKNOWN = new ServiceType("UNKNOWN");

    private final String name;

    /**
     * Creates a service type.
     *
     * @param name the name of the type
     */
    protected ServiceType(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this service type.
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}

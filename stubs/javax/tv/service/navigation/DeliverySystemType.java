// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

/**
 * The kind of network that carries a service. Each kind is a single
 * instance, so kinds are compared with <code>==</code>.
 */
public class DeliverySystemType {

    /** Satellite networks. */
    public static final DeliverySystemType SATELLITE = new DeliverySystemType("SATELLITE");

    /** Cable networks. */
    public static final DeliverySystemType CABLE = new DeliverySystemType("CABLE");

    /** Terrestrial networks. */
    public static final DeliverySystemType TERRESTRIAL = new DeliverySystemType("TERRESTRIAL");

    private final String name;

    /**
     * Creates a delivery system kind.
     *
     * @param name the name of the kind
     */
    protected DeliverySystemType(String name) {
        this.name = name;
    }

    /**
     * Returns the name of this delivery system kind.
     *
     * @return the name
     */
    public String toString() {
        return name;
    }
}

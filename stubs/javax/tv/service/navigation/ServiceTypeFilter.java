// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import javax.tv.service.ServiceType;

/**
 * Selects the services of one service type (see
 * <code>SIManager.filterServices</code>).
 */
public class ServiceTypeFilter {

    /**
     * Unlike JavaTV's class, this stub defines no accept(Service).
     */
    private final ServiceType type;

    /**
     * Creates a filter that passes the services of a type.
     *
     * @param type the service type to pass
     */
    public ServiceTypeFilter(ServiceType type) {
        if (type == null) {
            throw new NullPointerException("service type is null");
        }
        this.type = type;
    }

    /**
     * Returns the service type this filter passes.
     *
     * @return the service type
     */
    public ServiceType getFilterValue() {
        return type;
    }
}

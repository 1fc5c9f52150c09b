// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import javax.tv.service.SIChangeEvent;
import javax.tv.service.SIChangeType;

/**
 * Reports that a component of a service was added, removed or changed.
 */
public class ServiceComponentChangeEvent extends SIChangeEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a component change event.
     *
     * @param service the details of the service whose components changed
     * @param type the kind of change
     * @param component the component concerned
     */
    public ServiceComponentChangeEvent(ServiceDetails service, SIChangeType type,
            ServiceComponent component) {
        super(service, type, component);
    }
}

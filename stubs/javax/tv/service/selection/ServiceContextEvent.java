// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

import java.util.EventObject;

/**
 * The base of the events that a service context sends to its listeners.
 */
public class ServiceContextEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * Creates an event of a service context.
     *
     * @param source the service context that sends the event
     */
    public ServiceContextEvent(ServiceContext source) {
        super(source);
    }

    /**
     * Returns the service context that sent the event.
     *
     * @return the service context
     */
    public ServiceContext getServiceContext() {
        return (ServiceContext) getSource();
    }
}

// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * Sent when a service context has been destroyed.
 */
public class ServiceContextDestroyedEvent extends ServiceContextEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the event.
     *
     * @param source the service context that was destroyed
     */
    public ServiceContextDestroyedEvent(ServiceContext source) {
        super(source);
    }
}

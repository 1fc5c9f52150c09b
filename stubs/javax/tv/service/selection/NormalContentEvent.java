// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * Sent when a service context presents the selected service normally.
 */
public class NormalContentEvent extends ServiceContextEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the event.
     *
     * @param source the service context that presents the service
     */
    public NormalContentEvent(ServiceContext source) {
        super(source);
    }
}

// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * Sent when the selection of a service in a service context fails.
 */
public class SelectionFailedEvent extends ServiceContextEvent {

    private static final long serialVersionUID = 1L;

    /** Why the selection failed (the codes that ServiceContextImpl passes). */
    private final int reason;

    /**
     * Creates the event.
     *
     * @param source the service context whose selection failed
     * @param reason why the selection failed
     */
    public SelectionFailedEvent(ServiceContext source, int reason) {
        super(source);
        this.reason = reason;
    }

    /**
     * Returns why the selection failed.
     *
     * @return the reason code
     */
    public int getReason() {
        return reason;
    }
}

// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * Sent when a service context stops presenting a service.
 */
public class PresentationTerminatedEvent extends ServiceContextEvent {

    private static final long serialVersionUID = 1L;

    /** Why the presentation ended (the codes that ServiceContextImpl passes). */
    private final int reason;

    /**
     * Creates the event.
     *
     * @param source the service context that stopped presenting
     * @param reason why the presentation ended
     */
    public PresentationTerminatedEvent(ServiceContext source, int reason) {
        super(source);
        this.reason = reason;
    }

    /**
     * Returns why the presentation ended.
     *
     * @return the reason code
     */
    public int getReason() {
        return reason;
    }
}

// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

import java.util.EventListener;

/**
 * Receives the events of a service context (selection done or failed,
 * presentation ended, context destroyed...).
 */
public interface ServiceContextListener extends EventListener {

    /**
     * Called for each event of the service context the listener is
     * registered with.
     *
     * @param event the event
     */
    public void receiveServiceContextEvent(ServiceContextEvent event);
}

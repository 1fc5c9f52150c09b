// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import java.util.EventListener;

/**
 * Receives the changes of the components of a service.
 */
public interface ServiceComponentChangeListener extends EventListener {

    /**
     * Called when a component of a service changes.
     *
     * @param event the change
     */
    public void notifyChange(ServiceComponentChangeEvent event);
}

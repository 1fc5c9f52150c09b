// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * An environment in which one service at a time is selected and presented.
 * The tree's implementation is <code>com.sun.tv.ServiceContextImpl</code>,
 * created by {@link ServiceContextFactory}.
 */
public interface ServiceContext {

    /**
     * Selects a service for presentation, asynchronously; the outcome reaches
     * the listeners as an event.
     *
     * @param selection the service
     */
    public void select(javax.tv.service.Service selection) throws SecurityException;

    /**
     * Selects components of a service for presentation.
     *
     * @param components locators of the components
     */
    public void select(javax.tv.locator.Locator[] components)
            throws javax.tv.locator.InvalidLocatorException, InvalidServiceComponentException,
            SecurityException;

    /**
     * Stops presenting the selected service.
     */
    public void stop() throws SecurityException;

    /**
     * Stops presenting and releases the context for good.
     */
    public void destroy() throws SecurityException;

    /**
     * Returns the handlers presenting the selected service.
     *
     * @return the handlers, none when nothing is presented
     */
    public ServiceContentHandler[] getServiceContentHandlers() throws SecurityException;

    /**
     * Returns the service being presented.
     *
     * @return the service, null when none is presented
     */
    public javax.tv.service.Service getService();

    /**
     * Adds a listener for the events of this context.
     *
     * @param listener the listener
     */
    public void addListener(ServiceContextListener listener);

    /**
     * Removes a listener.
     *
     * @param listener the listener
     */
    public void removeListener(ServiceContextListener listener);
}

// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.navigation.ServiceTypeFilter;

/**
 * The entry point to the service information database. The tree's
 * implementation is <code>com.sun.tv.si.SIManagerImpl</code>.
 */
public abstract class SIManager {

    /**
     * Creates a manager; only the implementation calls it.
     */
    protected SIManager() {
    }

    /**
     * Creates a new service information manager.
     *
     * @return a new <code>com.sun.tv.si.SIManagerImpl</code>
     */
    public static SIManager createInstance() {
        return new com.sun.tv.si.SIManagerImpl();
    }

    /**
     * Returns the known services that pass the given filter.
     *
     * @param filter the filter to apply
     * @return the services that pass the filter
     */
    public abstract ServiceList filterServices(ServiceTypeFilter filter);

    /**
     * Returns the service that a locator references.
     *
     * @param locator the locator of the service
     * @return the service
     * @throws InvalidLocatorException if the locator does not reference a
     *             known service
     */
    public abstract Service getService(Locator locator) throws InvalidLocatorException;

    /**
     * Retrieves, asynchronously, the SI element(s) that a locator references.
     *
     * @param locator   the locator of the element(s)
     * @param requestor the object that receives the result
     * @return the request, which may be canceled
     * @throws InvalidLocatorException if the locator cannot reference SI
     */
    public abstract SIRequest retrieveSIElement(Locator locator, SIRequestor requestor)
            throws InvalidLocatorException;
}

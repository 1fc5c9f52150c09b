// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

import javax.tv.locator.Locator;

/**
 * A service (a channel) that can be selected for presentation.
 */
public interface Service {

    /**
     * Returns the locator that identifies this service.
     *
     * @return the locator of this service
     */
    public Locator getLocator();

    /**
     * Returns the short name of this service.
     *
     * @return the name
     */
    public String getName();

    /**
     * Returns the type of this service (digital TV, radio, ...).
     *
     * @return the type
     */
    public ServiceType getServiceType();
}

// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

import javax.tv.locator.Locator;

/**
 * One element of service information (service details, a component, a
 * program event...), identified by its locator.
 */
public interface SIElement extends SIRetrievable {

    /**
     * Returns the locator that identifies this element.
     *
     * @return the locator of this element
     */
    public Locator getLocator();
}

// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import javax.tv.service.SIElement;

/**
 * The textual description of a service.
 */
public interface ServiceDescription extends SIElement {

    /**
     * Returns the description text of the service.
     *
     * @return the text
     */
    public String getServiceDescription();
}

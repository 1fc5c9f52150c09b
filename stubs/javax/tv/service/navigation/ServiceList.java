// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import javax.tv.service.Service;

/**
 * An ordered list of services.
 */
public interface ServiceList {

    /**
     * Returns the number of services in this list.
     *
     * @return the number of services
     */
    public int size();

    /**
     * Returns the service at a position of this list.
     *
     * @param index the position, from 0
     * @return the service at that position
     */
    public Service getService(int index);

    /**
     * Returns a copy of this list sorted by service number.
     *
     * @return the sorted list
     * @throws SortNotAvailableException if the services have no numbers
     */
    public ServiceList sortByNumber() throws SortNotAvailableException;
}

// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import javax.tv.service.SIElement;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestor;
import javax.tv.service.Service;
import javax.tv.service.ServiceType;
import javax.tv.service.guide.ProgramSchedule;

/**
 * The detailed service information of a service: its names, type,
 * delivery system, components and program schedule.
 */
public interface ServiceDetails extends SIElement {

    /**
     * Returns the service these details describe.
     *
     * @return the service
     */
    public Service getService();

    /**
     * Returns the long name of the service.
     *
     * @return the long name
     */
    public String getLongName();

    /**
     * Returns the type of the service.
     *
     * @return the service type
     */
    public ServiceType getServiceType();

    /**
     * Returns the kind of network that carries the service.
     *
     * @return the delivery system type
     */
    public DeliverySystemType getDeliverySystemType();

    /**
     * Returns the program schedule of the service.
     *
     * @return the program schedule
     */
    public ProgramSchedule getProgramSchedule();

    /**
     * Asks for the components of the service.
     *
     * @param requestor the party that receives the result
     * @return the pending request
     */
    public SIRequest retrieveComponents(SIRequestor requestor);

    /**
     * Asks for the textual description of the service.
     *
     * @param requestor the party that receives the result
     * @return the pending request
     */
    public SIRequest retrieveServiceDescription(SIRequestor requestor);

    /**
     * Unregisters a listener of the component changes of the service.
     *
     * @param listener the listener to remove
     */
    public void removeServiceComponentChangeListener(ServiceComponentChangeListener listener);
}

package com.sun.tv.si;

import com.fenrovex.debug.Trace;

import java.util.Date;

import javax.tv.locator.InvalidLocatorException;
import javax.tv.locator.Locator;
import javax.tv.service.SIElement;
import javax.tv.service.SIManager;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.navigation.ServiceDescription;

/**
 * Holds a service's locator, description text and the time that text was last updated.
 */
public class ServiceDescriptionImpl implements ServiceDescription, SIElement {

    private Date updatedTime;
    private String description;
    private Locator serviceLocator = null;

    /*
     * Description: Constructor that constructs the ServiceDescriptionImpl
     * object with the description, locator and update time of description
     */
    public ServiceDescriptionImpl(Locator locator, String description,
                                  long updatedTime) {
        this.serviceLocator = locator;
        this.description = description;
        // The long is taken as milliseconds since the epoch, as java.util.Date expects.
        this.updatedTime = new Date(updatedTime);
    }

    /*
     * Description: Returns the description for the service
     */
    public String getServiceDescription() {
        return description;
    }

    /*
     * Description: Returns the Java Date object holding the time when this
     * service description was last updated
     */
    public java.util.Date getUpdateTime() {
        return updatedTime;
    }

    /*
     * Description: Returns the locator associated with the service
     */
    public javax.tv.locator.Locator getLocator() {
        return serviceLocator;
    }

    /*
     * Description: Returns ServiceInformationType object associated with the
     * SIElement
     */
    public javax.tv.service.ServiceInformationType getServiceInformationType() {
        // Stays null when no service matches the locator or the locator is rejected.
        ServiceInformationType type = null;
        try {
            SIManagerImpl sim = (SIManagerImpl) SIManager.createInstance();
            ServiceImpl service = (ServiceImpl) sim.getService(serviceLocator);
            if(service != null)
                type = service.getServiceInformationType();
        }catch (InvalidLocatorException e) {
            Trace.debugLog(8, 5,
                    "JAVATV: ServiceDescriptionImpl: SERVICEDESCRIPTIONIMPL:"
                            + "EXCEPTION IN GETSERVICEINFORMATIONTYPE" + e);
        }
        return type;
    }

    public boolean equals(Object obj) {
        boolean retVal = false;
        if (obj instanceof ServiceDescriptionImpl) {
            ServiceDescriptionImpl impl = (ServiceDescriptionImpl) obj;
            // The locator must match exactly but the description ignores case; neither may be
            // null.
            if (impl.getLocator().equals(this.getLocator())
                    && impl.getServiceDescription().equalsIgnoreCase(
                    this.getServiceDescription())) {
                retVal = true;
            }
        }
        return retVal;
    }

    public int hashCode() {
        int temp = 0;
        for (int i = 0; i < description.length(); i++) {
            // Folds case so that descriptions equal under equalsIgnoreCase hash alike, e.g. "Ab"
            // and "aB" both give 31*97+98 = 3105.
            temp = 31 * temp + Character.toLowerCase(
                    Character.toUpperCase(description.charAt(i)));
        }
        // Adding the locator hash keeps hashCode in step with the locator part of equals.
        temp += serviceLocator.hashCode();
        return temp;
    }
}

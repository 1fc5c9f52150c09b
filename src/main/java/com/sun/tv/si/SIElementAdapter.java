package com.sun.tv.si;

import java.util.Date;

import javax.tv.locator.Locator;
import javax.tv.service.SIElement;
import javax.tv.service.ServiceInformationType;

import org.selvalix.net.OcapLocator;

/**
 * Common base of the SI elements kept in the SI data store: it holds the
 * locator that identifies the element, the time the element was last
 * updated and the kind of SI it was built from.
 */
public class SIElementAdapter implements SIElement {

    private OcapLocator locator = null;
    private Date updateTime = null;
    private ServiceInformationType siType = null;

    /**
     * Creates an SI element.
     *
     * @param locator the locator identifying the element
     * @param updateTime the time the element was last updated
     * @param siType the kind of SI the element comes from
     */
    public SIElementAdapter(OcapLocator locator, Date updateTime,
            ServiceInformationType siType) {
        this.locator = locator;
        this.updateTime = updateTime;
        this.siType = siType;
    }

    /**
     * Returns the locator that identifies this element.
     *
     * @return an <code>OcapLocator</code>, or null if none was given
     */
    public Locator getLocator() {
        return locator;
    }

    /**
     * Returns the time this element was last updated.
     *
     * @return the update time
     */
    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the kind of SI this element was built from.
     *
     * @return the service information type
     */
    public ServiceInformationType getServiceInformationType() {
        return siType;
    }
}

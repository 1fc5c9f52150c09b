package com.sun.tv.si;

import com.fenrovex.tv.DTVSIDataStore;

import java.util.Date;

import javax.tv.locator.Locator;
import javax.tv.service.Service;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.ServiceType;

import org.selvalix.net.OcapLocator;

/**
 * A service (virtual channel) as the SI describes it: its locator, short
 * name, type and major/minor channel numbers. Broadcast services are
 * created with their <code>ServiceDetailsImpl</code> and filled in from
 * the virtual channel table; abstract services give all values at once.
 */
public class ServiceImpl implements Service {

    private Locator locator = null;
    private Date updateTime = null;
    private ServiceInformationType siType = null;
    private String serviceName = null;
    private ServiceType serviceType = ServiceType.UNKNOWN;
    private int majorNumber = -1;
    private int minorNumber = -1;

    /**
     * Creates a broadcast service whose names and numbers are set later
     * from the SI.
     *
     * @param locator the service locator (frequency and program number)
     * @param updateTime the time the service was last updated
     * @param siType the kind of SI the service comes from
     */
    public ServiceImpl(OcapLocator locator, Date updateTime,
            ServiceInformationType siType) {
        this.locator = locator;
        this.updateTime = updateTime;
        this.siType = siType;
    }

    /**
     * Creates a service with all its values.
     *
     * @param name the service name
     * @param hasMultipleInstances whether the service is carried more than once
     *        (services are kept once here, so it is not stored)
     * @param serviceTypeCode the type code: 1 analog TV, 2 digital TV,
     *        3 digital radio, 4 data broadcast, other values unknown
     * @param siTypeCode the SI type code; <code>ServiceInformationType.UNKNOWN</code>
     *        when the service is not described by broadcast SI
     * @param serviceNumber the (major) service number
     * @param minorNumber the minor number
     * @param updateTime the creation time
     * @param locator the service locator
     */
    public ServiceImpl(String name, boolean hasMultipleInstances, int serviceTypeCode,
            int siTypeCode, int serviceNumber, int minorNumber, Date updateTime,
            Locator locator) {
        this.serviceName = name;
        this.serviceType = toServiceType(serviceTypeCode);
        this.siType = (siTypeCode == ServiceInformationType.UNKNOWN)
                ? null : ServiceInformationType.SCTE_SI;
        this.majorNumber = serviceNumber;
        this.minorNumber = minorNumber;
        this.updateTime = updateTime;
        this.locator = locator;
    }

    /**
     * Returns the locator of this service.
     */
    public Locator getLocator() {
        return locator;
    }

    /**
     * Returns the short name of this service, or an empty string if the SI
     * gave none.
     */
    public String getName() {
        return (serviceName == null) ? "" : serviceName;
    }

    /**
     * Returns the type of this service.
     */
    public ServiceType getServiceType() {
        return serviceType;
    }

    /**
     * Returns the kind of SI this service was built from, or null for a
     * service not described by broadcast SI.
     */
    public ServiceInformationType getServiceInformationType() {
        return siType;
    }

    /**
     * Returns the service (major channel) number, -1 if unknown.
     */
    public int getServiceNumber() {
        return majorNumber;
    }

    /**
     * Returns the minor channel number, -1 if unknown.
     */
    public int getMinorNumber() {
        return minorNumber;
    }

    /**
     * Returns the id of the transport stream that carries this service, as
     * the SI data store knows it from the service's frequency; -1 if unknown.
     */
    public int getTransportStreamId() {
        if (!(locator instanceof OcapLocator)) {
            return -1;
        }
        return DTVSIDataStore.getInstance().getTransportStreamId(
                ((OcapLocator) locator).getFrequency());
    }

    /**
     * Sets the short name of the service.
     */
    public void setServiceName(String name) {
        serviceName = name;
        updateTime = new Date();
    }

    /**
     * Sets the type of the service.
     */
    public void setServiceType(ServiceType type) {
        serviceType = (type == null) ? ServiceType.UNKNOWN : type;
        updateTime = new Date();
    }

    /**
     * Sets the major channel number.
     */
    public void setMajorNumber(int major) {
        majorNumber = major;
    }

    /**
     * Sets the minor channel number.
     */
    public void setMinorNumber(int minor) {
        minorNumber = minor;
    }

    /**
     * Two services are equal when they have the same locator.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceImpl)) {
            return false;
        }
        Locator other = ((ServiceImpl) obj).getLocator();
        if (locator == null || other == null) {
            return locator == other;
        }
        return locator.toString().equalsIgnoreCase(other.toString());
    }

    public int hashCode() {
        return (locator == null) ? 0 : locator.toString().toLowerCase().hashCode();
    }

    public String toString() {
        return getName() + " " + majorNumber + "-" + minorNumber + " " + locator;
    }

    private static ServiceType toServiceType(int code) {
        switch (code) {
            case 1:
                return ServiceType.ANALOG_TV;
            case 2:
                return ServiceType.DIGITAL_TV;
            case 3:
                return ServiceType.DIGITAL_RADIO;
            case 4:
                return ServiceType.DATA_BROADCAST;
            default:
                return ServiceType.UNKNOWN;
        }
    }
}

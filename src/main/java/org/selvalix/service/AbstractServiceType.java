package org.selvalix.service;

/**
 * {@code AbstractServiceType} holds the service type of the abstract services.
 * 
 */
public interface AbstractServiceType {

    /**
     * Service type of an abstract service. It lies above the 6-bit range of the broadcast service_type values, so it
     * never matches a broadcast service.
     */
    public static final int OCAP_ABSTRACT_SERVICE = 0x100;
}

package com.sun.tv.si;

import java.util.Arrays;
import java.util.Comparator;

import javax.tv.service.Service;
import javax.tv.service.navigation.ServiceList;
import javax.tv.service.navigation.SortNotAvailableException;

/**
 * An ordered, unchangeable list of services.
 */
public class ServiceListImpl implements ServiceList {

    private Service[] services = null;

    /**
     * Creates a list holding the given services in the given order; null
     * entries are left out.
     *
     * @param services the services, may be null for an empty list
     */
    public ServiceListImpl(Service[] services) {
        int count = 0;
        if (services != null) {
            for (int i = 0; i < services.length; i++) {
                if (services[i] != null) {
                    count++;
                }
            }
        }
        this.services = new Service[count];
        count = 0;
        if (services != null) {
            for (int i = 0; i < services.length; i++) {
                if (services[i] != null) {
                    this.services[count++] = services[i];
                }
            }
        }
    }

    /**
     * Returns the number of services in the list.
     */
    public int size() {
        return services.length;
    }

    /**
     * Returns the service at the given index.
     *
     * @throws IndexOutOfBoundsException if the index is not in the list
     */
    public Service getService(int index) {
        if (index < 0 || index >= services.length) {
            throw new IndexOutOfBoundsException("index " + index);
        }
        return services[index];
    }

    /**
     * Returns a new list of the same services sorted by major, then minor
     * channel number.
     *
     * @throws SortNotAvailableException if a service has no channel number
     */
    public ServiceList sortByNumber() throws SortNotAvailableException {
        Service[] sorted = new Service[services.length];
        System.arraycopy(services, 0, sorted, 0, services.length);
        for (int i = 0; i < sorted.length; i++) {
            if (!(sorted[i] instanceof ServiceImpl)
                    || ((ServiceImpl) sorted[i]).getServiceNumber() < 0) {
                throw new SortNotAvailableException();
            }
        }
        Arrays.sort(sorted, new Comparator() {
            public int compare(Object o1, Object o2) {
                ServiceImpl s1 = (ServiceImpl) o1;
                ServiceImpl s2 = (ServiceImpl) o2;
                if (s1.getServiceNumber() != s2.getServiceNumber()) {
                    return s1.getServiceNumber() < s2.getServiceNumber() ? -1 : 1;
                }
                if (s1.getMinorNumber() != s2.getMinorNumber()) {
                    return s1.getMinorNumber() < s2.getMinorNumber() ? -1 : 1;
                }
                return 0;
            }
        });
        return new ServiceListImpl(sorted);
    }
}

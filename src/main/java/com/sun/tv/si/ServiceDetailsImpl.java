/*
 * Holds the navigation details of one service, built from an OcapLocator. The constructor creates
 * a ServiceImpl and a ProgramScheduleImpl from that same locator. Service components are tracked
 * in a list. addSrvcComponent and removeUnwantedComponents tell the registered listeners about
 * changes on the caller's thread, while notifyListeners hands each delivery to the shared thread
 * pool. Provider name, PCR PID and the triplet identifiers are plain settable values. Time-shifted
 * service updaters are kept in a list that every method locks on; each updater is registered with
 * the current program schedule when it is added and unregistered from it when the list is cleared.
 */
package com.sun.tv.si;

import com.fenrovex.tv.TimeShiftedSrvcEventUpdater;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.tv.service.SIChangeType;
import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestor;
import javax.tv.service.Service;
import javax.tv.service.ServiceInformationType;
import javax.tv.service.ServiceType;
import javax.tv.service.guide.ProgramSchedule;
import javax.tv.service.navigation.DeliverySystemType;
import javax.tv.service.navigation.ServiceComponent;
import javax.tv.service.navigation.ServiceComponentChangeEvent;
import javax.tv.service.navigation.ServiceComponentChangeListener;
import javax.tv.service.navigation.ServiceDescription;
import javax.tv.service.navigation.ServiceDetails;
import javax.tv.service.navigation.ServiceProviderInformation;

import org.selvalix.net.OcapLocator;

/**
 * ServiceDetailsImpl inherits SIElementAdapter and implements ServiceDetails
 * interface
 * 
 */

public class ServiceDetailsImpl extends SIElementAdapter implements
        ServiceDetails, ServiceProviderInformation {

    private ServiceImpl srvc;
    private ProgramSchedule pgmSchedule;
    private String longName;
    private java.util.Vector srvcCompChangeListeners;
    private DeliverySystemType deliverySystemType;
    private ArrayList components;
    private ThreadPool pool;
    private String providerName;
    private ServiceDescription description;
    private int pcrPid;
    /**
     * Holds TimeShiftedSrvcEventUpdater objects and serves as the lock for all four time-shifted
     * methods. It has package access rather than private.
     */
    List timeShiftedServiceList;
    private int tsId;
    private int sourceId;
    private int freq;
    private int progNumber;

    public ServiceDetailsImpl(OcapLocator ocapLocator, long notifyDate,
            ServiceInformationType servType) {

        // The same notifyDate timestamp becomes two separate Date objects, one for the adapter and
        // one for the ServiceImpl.
        super(ocapLocator, new Date(notifyDate), servType);

        srvc = null;
        // Stays null until the first component is added, so getServiceComponents can return null.
        components = null;
        pgmSchedule = null;
        longName = null;
        srvcCompChangeListeners = new Vector();
        deliverySystemType = null;
        pool = ThreadPool.getInstance();
        description = null;
        // A value of -1 means no PCR PID has been set yet; equals compares this field.
        pcrPid = -1;
        timeShiftedServiceList = new ArrayList();
        Date updatedTime = new Date(notifyDate);
        srvc = new ServiceImpl(ocapLocator, updatedTime, servType);
        pgmSchedule = new ProgramScheduleImpl(ocapLocator);
    }

    public void setDescription(ServiceDescription desc) {
        description = desc;
    }

    public ServiceDescription getDescription() {
        return description;
    }

    public void setProgramSchedule(ProgramSchedule pgmSched) {
        // Any ProgramSchedule that is not a ProgramScheduleImpl throws ClassCastException here.
        // Set the schedule before adding time-shifted updaters, because adding and removing them
        // both use whichever schedule is current.
        pgmSchedule = (ProgramScheduleImpl) pgmSched;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public ArrayList getServiceComponents() {
        return components;
    }

    public void addSrvcComponent(ServiceComponent sc) {

        if (sc == null) {
            return;
        }

        if (components == null)
            components = new ArrayList();

        // A component equal to one already held is ignored and no event is sent for it.
        if (components.contains(sc) == false) {
            components.add(sc);
            //report this component added to any listeners
            ServiceComponentChangeEvent event = null;
            // Listeners run one after another on the caller's thread, so a slow listener delays
            // the caller.
            for (int i = 0; i < srvcCompChangeListeners.size(); i++) {
                event = new ServiceComponentChangeEvent(this,
                        SIChangeType.ADD, sc);
                ServiceComponentChangeListener listener = (ServiceComponentChangeListener) srvcCompChangeListeners
                        .elementAt(i);
                listener.notifyChange(event);
            }
        }
        return;
    }

    /**
     * Remove components from the arraylist that are not in the list of
     * the updated components
     * @param updatedComs
     */
    public void removeUnwantedComponents(ArrayList updatedComs) {

        // A null argument changes nothing, but an empty list removes every component.
        if (updatedComs == null || components == null)
            return;
        boolean exists = false;
        //this is to signal any listeners
        List compsToBeRemoved = new ArrayList();
        // Each held component is checked against the whole updated list. For example, held [A,B,C]
        // and updated [B] marks A and C for removal.
        for (int j = 0; j < components.size(); j++) {
            for (int i = 0; i < updatedComs.size(); i++) {
                if (components.get(j).equals(updatedComs.get(i))) {
                    exists = true;
                }
            }
            if (exists == false) {
                compsToBeRemoved.add(components.get(j));
            }
            // The flag is reset so the next component starts out as not found.
            exists = false;
        }
        // The block runs only if something was removed. Each removed component then produces its
        // own REMOVE event, which goes to every listener.
        if (components.removeAll(compsToBeRemoved)) {
            for (int i = 0; i < compsToBeRemoved.size(); i++) {
                //notify listeners of each removed component
                ServiceComponentChangeEvent event = new ServiceComponentChangeEvent(
                        this, SIChangeType.REMOVE,
                        (ServiceComponent) compsToBeRemoved.get(i));
                for (int j = 0; j < srvcCompChangeListeners.size(); j++) {
                    ServiceComponentChangeListener listener = (ServiceComponentChangeListener) srvcCompChangeListeners
                            .elementAt(j);
                    listener.notifyChange(event);
                }
            }
        }
        compsToBeRemoved = null;
        return;
    }

    public void setDeliverySystemType(DeliverySystemType type) {
        deliverySystemType = type;
    }

    //notify service component change to application
    public void notifyListeners(ServiceComponentImpl sc, SIChangeType type) {

        ServiceComponentChangeEvent positiveEvent = null;
        if (srvcCompChangeListeners != null) {
            // One event object is shared by all listeners. Each delivery is queued in the pool
            // under its listener, so this method does not wait for listeners to finish.
            positiveEvent = new ServiceComponentChangeEvent(this, type, sc);
            for (int i = 0; i < srvcCompChangeListeners.size(); i++) {
                ServiceComponentChangeListener listener = (ServiceComponentChangeListener) srvcCompChangeListeners
                        .get(i);
                //don't block notifying listener
                NotifyServiceComponentChangeThread work = new NotifyServiceComponentChangeThread(
                        positiveEvent, listener);
                pool.addToPool(listener, work);
            }
        }
    }

    public void addServiceComponentChangeListener(
            ServiceComponentChangeListener sccl) {
        // Null is rejected, but duplicates are not checked, so a listener added twice is notified
        // twice.
        if (sccl == null) {
            throw new NullPointerException("Listener is null");
        }
        srvcCompChangeListeners.add(sccl);
        return;
    }

    @Override
    public DeliverySystemType getDeliverySystemType() {
        return deliverySystemType;
    }

    @Override
    public String getLongName() {
        if (longName == null) {
            // Falls back to the service's name and caches it. After that, only setLongName changes
            // the value.
            longName = srvc.getName();
        }
        return longName;
    }

    @Override
    public ProgramSchedule getProgramSchedule() {
        return pgmSchedule;
    }

    @Override
    public Service getService() {
        return srvc;
    }

    @Override
    public javax.tv.service.ServiceType getServiceType() {
        // The service type always comes from the ServiceImpl made in the constructor.
        return ((ServiceImpl) getService()).getServiceType();
    }

    @Override
    public void
            removeServiceComponentChangeListener(ServiceComponentChangeListener listener) {
        if (listener == null) {
            throw new NullPointerException("Listener is null");
        }
        srvcCompChangeListeners.remove(listener);
        return;
    }

    @Override
    public SIRequest retrieveComponents(SIRequestor requestor) {

        if (requestor == null)
            throw new NullPointerException("SIRequestor null");

        // A null requestor is rejected before any request object is built.
        SIRequest siRequest = new SIRequestImpl(requestor, getLocator(),
                2);
        return siRequest;
    }

    @Override
    public SIRequest retrieveServiceDescription(SIRequestor requestor) {
        if (requestor == null)
            throw new NullPointerException("SIRequestor null");

        SIRequest siRequest = new SIRequestImpl(requestor, getLocator(),
                3);
        return siRequest;
    }

    // Javadoc comments come from the interface
    public boolean isFree() {
        // Always reports the service as free.
        boolean isFree = true;
        return isFree;
    }

    // Javadoc comments come from the interface
    public int[] getCASystemIDs() {
        // Returns null rather than an empty array, so callers must check for null.
        return null;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String name) {
        providerName = name;
    }

    public int getPcrPid() {
        return pcrPid;
    }

    public void setPcrPid(int pcrPid) {
        this.pcrPid = pcrPid;
    }

    public boolean isTimeShiftedSrvcPresent() {
        boolean success = false;
        synchronized (timeShiftedServiceList) {
            if (!timeShiftedServiceList.isEmpty()) {
                success = true;
            }
        }
        return success;
    }

    public void removeTimeShiftedSrvcs() {
        synchronized (timeShiftedServiceList) {
            for (int i = 0; i < timeShiftedServiceList.size(); i++) {
                TimeShiftedSrvcEventUpdater timeShiftedSrvc = (TimeShiftedSrvcEventUpdater) timeShiftedServiceList
                        .get(i);
                // Each updater is unregistered from the schedule held now, before the list is
                // emptied.
                timeShiftedSrvc.unregisterProgramScheduleChange(pgmSchedule);
            }
            timeShiftedServiceList.clear();
        }

    }

    public void addTimeShiftedSrvc(TimeShiftedSrvcEventUpdater obj) {
        synchronized (timeShiftedServiceList) {
            timeShiftedServiceList.add(obj);
            // Registration happens inside the lock, so processTimeShiftedServices never sees an
            // updater that is not yet registered.
            obj.registerForProgramScheduleChange(pgmSchedule);
        }
    }

    public void processTimeShiftedServices() {

        TimeShiftedSrvcEventUpdater srvcEventUpdater = null;
        synchronized (timeShiftedServiceList) {
            for (int i = 0; i < timeShiftedServiceList.size(); i++) {
                srvcEventUpdater = (TimeShiftedSrvcEventUpdater) timeShiftedServiceList
                        .get(i);
                // The cast holds because srvc was built from an OcapLocator in the constructor.
                srvcEventUpdater
                        .identifyTimeShiftedService(((OcapLocator) srvc
                                .getLocator()));
            }
        }

    }

    public int hashCode() {

        // Hashes by locator only. This agrees with equals, which requires equal locators.
        return getLocator().hashCode();
    }

    /**
     * These four values are not used by equals or hashCode.
     */
    public void setTripletId(int tsId, int sourceId, int progNumber, int freq) {
        this.tsId = tsId;
        this.sourceId = sourceId;
        this.progNumber = progNumber;
        this.freq = freq;
    }

    public int getTsId() {
        return tsId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getProgNumber() {
        return progNumber;
    }

    public int getFreq() {
        return freq;
    }

    public boolean equals(Object obj) {
        if (obj instanceof ServiceDetailsImpl) {
            ServiceDetailsImpl x = (ServiceDetailsImpl) obj;
            // A null longName or providerName on this object matches any value on the other.
            // Service types are compared by reference. For example, if this object's longName is
            // null and the other's is "News", they are still equal when the remaining fields
            // match. Components and triplet identifiers are not compared.
            if (getLocator().equals(x.getLocator())
                    && (longName == null || longName.equals(x.getLongName()))
                    && (getServiceType() == x.getServiceType())
                    && (providerName == null || providerName
                            .equals(x.getProviderName())) && (pcrPid == x
                            .getPcrPid())) {
                return true;
            }
        }
        return false;
    }

}

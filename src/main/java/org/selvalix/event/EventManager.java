package org.selvalix.event;

import com.fenrovex.ocap.event.EventManagerImpl;

import org.dvb.event.UserEventRepository;

/**
 * Event manager for handling the key events between applications. This is for
 * application to get an instance of this class to setup the handling of 
 * keyboard events at application level.
 *
 */
public class EventManager extends org.dvb.event.EventManager {
    private static EventManagerImpl managerInstance = EventManagerImpl
            .createInstance();

    /**
     * Holds an instance of the filtered repository.
     */
    protected UserEventRepository filteredEventRepository = new UserEventRepository(
            "EmptyRepository");

    /**
     * Holds an instance of the user event filter.
     */
    protected UserEventFilter eventFilter;

    /**
     * Constructs an EventManager implementation class.
     */
    protected EventManager() {
    }

    /**
     * Gets an instance of the event manager.
     * 
     * It uses the singleton pattern to provide the class instance.
     *  
     * @return This returns the instance of this class.
     */
    public static org.dvb.event.EventManager getInstance() {
        return managerInstance;
    }

    public UserEventRepository getFilteredRepository() {
        // if filterRepository was not set then send an empty repository object.
        return filteredEventRepository;
    }

    public void setFilteredRepository(UserEventRepository repository) {

        org.dvb.event.UserEvent[] events = repository.getUserEvent();

        for (int index = 0; index < events.length; index++) {
            // digits, arrow keys and enter must not be filtered
            switch (events[index].getCode()) {

            case 0x30:
            case 0x31:
            case 0x32:
            case 0x33:
            case 0x34:
            case 0x35:
            case 0x36:
            case 0x37:
            case 0x38:
            case 0x39:
            case 0x26:
            case 0x28:
            case 0x25:
            case 0x27:
            case 0x0A:
                throw new IllegalArgumentException(
                        "Events with Mandatory Kecodes Found , No Filtering Applicable");
            default:
                break;
            }

        }

        this.filteredEventRepository = repository;
    }

    public void setUserEventFilter(UserEventFilter filter) {
        Thread.currentThread().setContextClassLoader(
                filter.getClass().getClassLoader());
        eventFilter = filter;
    }

}

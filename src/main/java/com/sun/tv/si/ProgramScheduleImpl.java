package com.sun.tv.si;

import java.util.Hashtable;
import java.util.Vector;

import javax.tv.service.guide.ProgramSchedule;
import javax.tv.service.guide.ProgramScheduleEvent;
import javax.tv.service.guide.ProgramScheduleListener;

import org.selvalix.net.OcapLocator;

/**
 * The program guide of one service: its program events by event id, and
 * the listeners told of their changes.
 */
public class ProgramScheduleImpl implements ProgramSchedule {

    private OcapLocator serviceLocator = null;
    private Hashtable programEvents = new Hashtable();
    private Vector listeners = new Vector();

    /**
     * Creates an empty schedule for a service.
     *
     * @param serviceLocator the locator of the service
     */
    public ProgramScheduleImpl(OcapLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

    /**
     * Adds a listener for changes of this schedule.
     */
    public void addListener(ProgramScheduleListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener is null");
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Removes a listener added with <code>addListener</code>.
     */
    public void removeListener(ProgramScheduleListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Tells every listener of a change of this schedule.
     *
     * @param event the change
     */
    public void notifyListeners(ProgramScheduleEvent event) {
        Vector copy = null;
        synchronized (listeners) {
            copy = (Vector) listeners.clone();
        }
        for (int i = 0; i < copy.size(); i++) {
            try {
                ((ProgramScheduleListener) copy.get(i)).notifyChange(event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores a program event under its event id, replacing the previous one.
     */
    public void putProgramEvent(int eventId, ProgramEventImpl programEvent) {
        if (programEvent != null) {
            programEvents.put(new Integer(eventId), programEvent);
        }
    }

    /**
     * Returns the program event of the given event id, or null.
     */
    public ProgramEventImpl getProgramEvent(int eventId) {
        return (ProgramEventImpl) programEvents.get(new Integer(eventId));
    }

    /**
     * Returns the table of program events (event id to
     * <code>ProgramEventImpl</code>); callers may remove entries from it.
     */
    public Hashtable getProgramEvents() {
        return programEvents;
    }

    public String toString() {
        return "ProgramSchedule " + serviceLocator + " (" + programEvents.size() + " events)";
    }
}

package com.sun.tv.si;

import com.fenrovex.tv.StreamTime;
import com.fenrovex.util.threadpool.ThreadPool;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.tv.service.SIRequest;
import javax.tv.service.SIRequestFailureType;
import javax.tv.service.SIRequestor;
import javax.tv.service.guide.ProgramEvent;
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

    /**
     * Retrieves, asynchronously, the program event that is on now: at the
     * stream time, or by the system clock while no STT is received.
     */
    public SIRequest retrieveCurrentProgramEvent(SIRequestor requestor) {
        return retrieve(requestor, null, null);
    }

    /**
     * Retrieves, asynchronously, the program events that start between
     * <code>begin</code> and <code>end</code>, in the order of their start.
     *
     * @throws IllegalArgumentException if end is before begin
     */
    public SIRequest retrieveFutureProgramEvents(Date begin, Date end, SIRequestor requestor) {
        if (begin == null || end == null) {
            throw new NullPointerException("begin or end is null");
        }
        if (end.before(begin)) {
            throw new IllegalArgumentException("end is before begin");
        }
        return retrieve(requestor, begin, end);
    }

    /**
     * Serves a retrieval on the thread pool: the current event when begin is
     * null, else the events starting within [begin, end].
     */
    private SIRequest retrieve(final SIRequestor requestor, final Date begin, final Date end) {
        if (requestor == null) {
            throw new NullPointerException("SIRequestor null");
        }
        final boolean[] done = {false};
        ThreadPool.getInstance().addToPool(requestor, new Runnable() {
            public void run() {
                Vector found = new Vector();
                Date now = StreamTime.getInstance().getStreamTime();
                long time = (now != null) ? now.getTime() : System.currentTimeMillis();
                Object[] events = programEvents.values().toArray();
                for (int i = 0; i < events.length; i++) {
                    ProgramEventImpl event = (ProgramEventImpl) events[i];
                    if (begin == null ? event.compareWithTime(time) == 0
                            : event.getStartTime() != null && !event.getStartTime().before(begin)
                                    && !event.getStartTime().after(end)) {
                        int at = 0;
                        while (at < found.size()
                                && !((ProgramEventImpl) found.get(at)).getStartTime().after(event.getStartTime())) {
                            at++;
                        }
                        found.insertElementAt(event, at);
                    }
                }
                synchronized (done) {
                    if (done[0]) {
                        return;
                    }
                    done[0] = true;
                }
                if (found.isEmpty()) {
                    requestor.notifyFailure(SIRequestFailureType.DATA_UNAVAILABLE);
                } else {
                    requestor.notifySuccess((ProgramEvent[]) found.toArray(new ProgramEvent[found.size()]));
                }
            }
        });
        return new SIRequest() {
            public boolean cancel() {
                synchronized (done) {
                    if (done[0]) {
                        return false;
                    }
                    done[0] = true;
                }
                requestor.notifyFailure(SIRequestFailureType.CANCELED);
                return true;
            }
        };
    }

    public String toString() {
        return "ProgramSchedule " + serviceLocator + " (" + programEvents.size() + " events)";
    }
}

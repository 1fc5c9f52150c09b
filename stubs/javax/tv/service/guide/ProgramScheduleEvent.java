// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

import javax.tv.service.SIChangeEvent;
import javax.tv.service.SIChangeType;

/**
 * Reports a change of a program schedule: an event added, removed or
 * changed, or a new current event.
 */
public class ProgramScheduleEvent extends SIChangeEvent {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a schedule change event.
     *
     * @param schedule the schedule that changed
     * @param type the kind of change
     * @param event the program event concerned
     */
    public ProgramScheduleEvent(ProgramSchedule schedule, SIChangeType type, ProgramEvent event) {
        super(schedule, type, event);
    }

    /**
     * Returns the program event concerned by the change.
     *
     * @return the program event
     */
    public ProgramEvent getProgramEvent() {
        // Unlike JavaTV, this stub has no getProgramSchedule; the schedule is reachable only as
        // getSource.
        return (ProgramEvent) getSIElement();
    }
}

// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

import java.util.EventListener;

/**
 * Receives the changes of a program schedule.
 */
public interface ProgramScheduleListener extends EventListener {

    /**
     * Called when a program schedule changes.
     *
     * @param event the change
     */
    public void notifyChange(ProgramScheduleEvent event);
}

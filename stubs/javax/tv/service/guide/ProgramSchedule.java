// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

/**
 * The schedule of the program events of one service.
 */
public interface ProgramSchedule {

    /**
     * Registers a listener for the changes of this schedule.
     *
     * @param listener the listener to add
     */
    public void addListener(ProgramScheduleListener listener);

    /**
     * Unregisters a listener of this schedule.
     *
     * @param listener the listener to remove
     */
    public void removeListener(ProgramScheduleListener listener);
}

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

    /**
     * Retrieves, asynchronously, the program event that is on now.
     *
     * @param requestor the object that receives the event
     * @return the request, which may be canceled
     */
    public javax.tv.service.SIRequest retrieveCurrentProgramEvent(javax.tv.service.SIRequestor requestor);

    /**
     * Retrieves, asynchronously, the program events that start within a time interval.
     *
     * @param begin     the start of the interval
     * @param end       the end of the interval
     * @param requestor the object that receives the events
     * @return the request, which may be canceled
     */
    public javax.tv.service.SIRequest retrieveFutureProgramEvents(java.util.Date begin, java.util.Date end,
            javax.tv.service.SIRequestor requestor);
}

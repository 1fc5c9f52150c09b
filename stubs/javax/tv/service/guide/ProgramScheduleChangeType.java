// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

import javax.tv.service.SIChangeType;

/**
 * The kinds of change that are particular to program schedules.
 */
public class ProgramScheduleChangeType extends SIChangeType {

    /** The current program event of the schedule changed. */
    public static final ProgramScheduleChangeType CURRENT_PROGRAM_EVENT =
        new ProgramScheduleChangeType("CURRENT_PROGRAM_EVENT");

    /**
     * Creates a schedule change kind.
     *
     * @param name the name of the kind
     */
    protected ProgramScheduleChangeType(String name) {
        super(name);
    }
}

// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

import javax.tv.service.SIElement;

/**
 * One program (an event) of a service's schedule.
 */
public interface ProgramEvent extends SIElement {

    /**
     * Returns the title of the program.
     *
     * @return the title
     */
    public String getName();

    /**
     * Returns when the program starts.
     *
     * @return the start time
     */
    public java.util.Date getStartTime();

    /**
     * Returns when the program ends.
     *
     * @return the end time
     */
    public java.util.Date getEndTime();

    /**
     * Returns the content rating advisory of the program.
     *
     * @return the advisory, null if the program has none
     */
    public ContentRatingAdvisory getRating();
}

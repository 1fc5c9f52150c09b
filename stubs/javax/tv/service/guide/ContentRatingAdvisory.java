// Stand-in for the JavaTV API (javax.tv.service.guide), written from the tree's callers.
package javax.tv.service.guide;

/**
 * The content rating of a program event.
 */
public interface ContentRatingAdvisory {

    /**
     * Tells whether this rating goes beyond the rating ceiling that the
     * viewer has set.
     *
     * @return true if the program must not be presented freely
     */
    public boolean exceeds();
}

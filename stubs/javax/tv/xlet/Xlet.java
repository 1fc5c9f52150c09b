// Stand-in for the JavaTV API (javax.tv.xlet), written from the tree's callers.
package javax.tv.xlet;

/**
 * An application that the application manager loads, initialises, starts,
 * pauses and destroys.
 */
public interface Xlet {

    /**
     * Initialises the xlet; it is then paused.
     *
     * @param ctx the context of the xlet
     * @throws XletStateChangeException if the xlet cannot initialise
     */
    public void initXlet(XletContext ctx) throws XletStateChangeException;

    /**
     * Starts (or resumes) the xlet.
     *
     * @throws XletStateChangeException if the xlet cannot start now
     */
    public void startXlet() throws XletStateChangeException;

    /**
     * Pauses the xlet: it releases what it can and stops its presentation.
     */
    public void pauseXlet();

    /**
     * Destroys the xlet.
     *
     * @param unconditional true if the xlet must be destroyed whatever it
     *            answers
     * @throws XletStateChangeException if the xlet asks to stay alive (only
     *             heeded when <code>unconditional</code> is false)
     */
    public void destroyXlet(boolean unconditional) throws XletStateChangeException;
}

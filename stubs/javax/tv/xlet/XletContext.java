// Stand-in for the JavaTV API (javax.tv.xlet), written from the tree's callers.
package javax.tv.xlet;

/**
 * The environment the application manager gives an xlet. The tree's
 * implementation is <code>com.fenrovex.applicationmanager.XletContextImpl</code>.
 */
public interface XletContext {

    /** Key of the property that holds the xlet's start arguments. */
    String ARGS = "javax.tv.xlet.args";

    /** Tells the manager that the xlet has entered the destroyed state. */
    void notifyDestroyed();

    /** Tells the manager that the xlet has entered the paused state. */
    void notifyPaused();

    /** Answers a property of the xlet's environment. */
    Object getXletProperty(String key);

    /** Asks the manager to start the paused xlet again. */
    void resumeRequest();
}

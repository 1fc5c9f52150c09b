// Stand-in for the Xlet API (javax.microedition.xlet), written from the tree's callers.
package javax.microedition.xlet;

/**
 * The environment the application manager gives an xlet, as seen by the
 * inter-xlet communication registry. The tree's implementation is
 * <code>com.fenrovex.applicationmanager.XletContextImpl</code>.
 */
public interface XletContext {

    /** Key of the property that holds the xlet's start arguments. */
    public static final String ARGS = "javax.microedition.xlet.args";

    /**
     * Returns the class loader of the xlet.
     *
     * @return the loader of the xlet's classes
     */
    public ClassLoader getClassLoader();
}

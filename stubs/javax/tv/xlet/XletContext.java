// Stand-in for the JavaTV API (javax.tv.xlet), written from the tree's callers.
package javax.tv.xlet;

/**
 * The environment the application manager gives an xlet. The tree's
 * implementation is <code>com.fenrovex.applicationmanager.XletContextImpl</code>.
 */
public interface XletContext {
}

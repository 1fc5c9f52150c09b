// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * An environment in which one service at a time is selected and presented.
 * The tree's implementation is <code>com.sun.tv.ServiceContextImpl</code>,
 * created by {@link ServiceContextFactory}.
 */
public interface ServiceContext {
}

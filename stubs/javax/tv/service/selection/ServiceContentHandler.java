// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * An object that presents some of the content of the service selected in a
 * service context (the tree's one is <code>com.sun.tv.JavaTVHandler</code>).
 */
public interface ServiceContentHandler {
}

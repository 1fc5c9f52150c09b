// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * A content handler that presents the audio and video of a service.
 */
public interface ServiceMediaHandler extends ServiceContentHandler {

    /**
     * Stops the presentation and releases the resources of this handler.
     */
    public void close();
}

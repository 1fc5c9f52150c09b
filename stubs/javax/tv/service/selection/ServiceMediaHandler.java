// Stand-in for the JavaTV API (javax.tv.service.selection), written from the tree's callers.
package javax.tv.service.selection;

/**
 * A content handler that presents the audio and video of a service: a JMF
 * player.
 */
public interface ServiceMediaHandler extends javax.media.Player, ServiceContentHandler {

    /**
     * Stops the presentation and releases the resources of this handler.
     */
    public void close();
}

// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

import javax.tv.service.SIElement;
import javax.tv.service.Service;

/**
 * One elementary stream (video, audio, data...) of a service.
 */
public interface ServiceComponent extends SIElement {

    /**
     * Returns the name of this component.
     *
     * @return the name
     */
    public String getName();

    /**
     * Returns the language of this component.
     *
     * @return the ISO 639 language code, or null if none
     */
    public String getAssociatedLanguage();

    /**
     * Returns the kind of stream of this component.
     *
     * @return the stream kind
     */
    public StreamType getStreamType();

    /**
     * Returns the service this component belongs to.
     *
     * @return the service
     */
    public Service getService();
}

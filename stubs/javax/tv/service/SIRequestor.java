// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * The party that asked for service information with an asynchronous
 * request.
 */
public interface SIRequestor {

    /**
     * Delivers the objects that a request retrieved.
     *
     * @param result the retrieved objects
     */
    public void notifySuccess(SIRetrievable[] result);

    /**
     * Tells that a request failed.
     *
     * @param reason why it failed
     */
    public void notifyFailure(SIRequestFailureType reason);
}

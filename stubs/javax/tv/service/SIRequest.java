// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * A pending asynchronous request for service information.
 */
public interface SIRequest {

    /**
     * Cancels the request.
     *
     * @return true if the request was still pending and is now canceled
     */
    public boolean cancel();
}

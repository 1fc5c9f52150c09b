// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * A pending asynchronous request for service information.
 */
public interface SIRequest {
}

// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * The party that asked for service information with an asynchronous
 * request.
 */
public interface SIRequestor {
}

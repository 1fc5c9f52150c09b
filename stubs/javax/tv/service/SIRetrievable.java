// Stand-in for the JavaTV API (javax.tv.service), written from the tree's callers.
package javax.tv.service;

/**
 * An object that an asynchronous SI request delivers.
 */
public interface SIRetrievable {
}

// Stand-in for the JavaTV API (javax.tv.locator), written from the tree's callers.
package javax.tv.locator;

/**
 * A reference to a broadcast resource (a service, a component, an event...).
 * The tree's locators are <code>org.davic.net.Locator</code> and its
 * subclass <code>org.selvalix.net.OcapLocator</code>, which implement this
 * interface.
 */
public interface Locator {
}

// Stand-in for the JavaTV API (javax.tv.service.navigation), written from the tree's callers.
package javax.tv.service.navigation;

/**
 * The information about the provider of a service.
 */
public interface ServiceProviderInformation {
}

package org.davic.net;

/**
 * {@code TransportDependentLocator} marks a locator that is bound to one delivery system; the implementation is
 * {@code com.fenrovex.tv.TransportDependentLocatorImpl}.
 * 
 */
public interface TransportDependentLocator {
}

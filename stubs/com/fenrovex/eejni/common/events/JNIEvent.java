// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Base of the events the device sends up to the middleware. The receivers of
 * {@link com.fenrovex.eejni.common.nativeclasses.IfInit} hand them out; each kind of
 * device event is a subclass.
 */
public abstract class JNIEvent {
}

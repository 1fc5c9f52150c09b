package org.selvalix.system.event;

/**
 * {@code SystemEvent} is the base of the events that the platform logs through the {@link SystemEventManager}.
 * 
 */
public abstract class SystemEvent {
}

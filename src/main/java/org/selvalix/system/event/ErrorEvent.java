package org.selvalix.system.event;

/**
 * {@code ErrorEvent} is the system event logged when an error has occurred in an application or in the platform.
 * 
 */
public class ErrorEvent extends SystemEvent {
}

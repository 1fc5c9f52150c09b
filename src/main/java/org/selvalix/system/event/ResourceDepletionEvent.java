package org.selvalix.system.event;

/**
 * {@code ResourceDepletionEvent} is the system event logged when a system resource (such as memory) is running out.
 * 
 */
public class ResourceDepletionEvent extends SystemEvent {
}

package org.selvalix.system.event;

/**
 * {@code DeferredDownloadEvent} is the system event logged when a deferred download of new software is pending.
 * 
 */
public class DeferredDownloadEvent extends SystemEvent {
}

package org.selvalix.system.event;

/**
 * {@code RebootEvent} is the system event logged when the platform is about to reboot, or has rebooted.
 * 
 */
public class RebootEvent extends SystemEvent {
}

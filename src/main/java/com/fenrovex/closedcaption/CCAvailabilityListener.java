package com.fenrovex.closedcaption;

/**
 * The listener interface for obtaining notification on 
 * ClosedCaption availability.
 * Developer should implement this interface and register the listener instance
 * to get notified on ClosedCaption availability.
 */
public interface CCAvailabilityListener {
	/**
     * Method to be called on ClosedCaption availability change
     * @param event the availability event
     */
    public void notifyCCAvailability(CCAvailabilityEvent event);
}

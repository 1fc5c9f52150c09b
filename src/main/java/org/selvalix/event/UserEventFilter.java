package org.selvalix.event;

/**
 * Defines an interface for a <code>UserEventFilter</code> that can modify an <code>UserEvent</code>. The result of the
 * filtering is notified via a <code>UserEventAction</code>. Reserved Profile key-codes must <I>not</I> be modified.
 *                   
 *
 */
public interface UserEventFilter {
    /**
     * Filters a user event and returns the result of the filter action.
     * 
     * @param event
     *            The <code>UserEvent</code> that is to be filtered.
     * @return Returns the modified <code>UserEventAction</code>.
     */
    public UserEventAction filterUserEvent(org.dvb.event.UserEvent event);
}

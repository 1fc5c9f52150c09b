package org.selvalix.event;

import org.dvb.application.AppID;

/**
 * This class contains information about an action to be taken on a
 * <code>UserEvent</code> in the context of <code>UserEventFilter</code>. It
 * consists of a <code>UserEvent</code> that specifies an
 * <code>UserEvent</code>,  and an array of <code>AppID</code>s that specifies the applications interested in this
 * event. 
 *
 */
public class UserEventAction {

    private AppID[] appIds;

    private UserEvent event;

    /**
     * Constructs an UserEventAction object.
     * 
     */
    public UserEventAction(UserEvent event, AppID[] appIds) {
        // Copies the array so later changes to the caller's array do not affect this action; the
        // AppID objects themselves are shared. A null array throws NullPointerException here.
        this.appIds = new AppID[appIds.length];
        for (int i = 0; i < this.appIds.length; i++)
            this.appIds[i] = appIds[i];
        this.event = event;
    }

    /**
     * Returns an array of <code>AppID</code>s that specifies the applications
     * interested in the event.
     *
     * @return an array of <code>AppID</code>s that specifies the applications
     * interested in the event.
     */
    public AppID[] getAppIDs() {
        // Returns the stored array itself, so changes made by the caller are seen by this action.
        return appIds;
    }

    /**
     * Returns a <code>UserEvent</code> that can be modified by the filter.
     *
     * @return a <code>UserEvent</code> that can be modified by the filter.
     */
    public UserEvent getEvent() {
        return event;
    }

    /**
     * Sets the application IDs of the applications that want to acquire
     * the event. 
     *
     */
    public void setAppIDs(AppID[] appIDs) {
        if (appIDs != null) {
            this.appIds = new AppID[appIDs.length];
            for (int i = 0; i < this.appIds.length; i++)
                this.appIds[i] = appIDs[i];
        } else {
            // A null argument is kept as null, and getAppIDs then returns null.
            this.appIds = null;
        }
    }

    /**
     * Sets the replacement for the key event.
     * The event will be delivered to the applications specified using {@link #setAppIDs(org.dvb.application.AppID[]) }.
     *
     */
    public void setEvent(UserEvent event) {
        this.event = event;
    }

}

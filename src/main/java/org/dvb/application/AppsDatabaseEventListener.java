package org.dvb.application;

import java.util.EventListener;

/**
 * {@code AppsDatabaseEventListener} is told by the {@link AppsDatabase} when its content changes.
 * 
 */
public interface AppsDatabaseEventListener extends EventListener {

    /**
     * Called when a new applications database has been received.
     * 
     * @param evt
     *            the event, of type {@link AppsDatabaseEvent#NEW_DATABASE}
     */
    public void newDatabase(AppsDatabaseEvent evt);

    /**
     * Called when the information of an application has changed.
     * 
     * @param evt
     *            the event, of type {@link AppsDatabaseEvent#APP_CHANGED}
     */
    public void entryChanged(AppsDatabaseEvent evt);

    /**
     * Called when an application has been added to the database.
     * 
     * @param evt
     *            the event, of type {@link AppsDatabaseEvent#APP_ADDED}
     */
    public void entryAdded(AppsDatabaseEvent evt);

    /**
     * Called when an application has been removed from the database.
     * 
     * @param evt
     *            the event, of type {@link AppsDatabaseEvent#APP_DELETED}
     */
    public void entryRemoved(AppsDatabaseEvent evt);
}

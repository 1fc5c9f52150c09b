package org.dvb.application;

/**
 * {@code AppProxy} is the handle through which the state of one application of the applications database is read;
 * {@link AppsDatabase#getAppProxy(AppID)} hands it out.
 * 
 */
public interface AppProxy {

    /**
     * Returns the current state of the application.
     * 
     * @return the state of the application
     */
    public int getState();
}

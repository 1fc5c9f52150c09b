package org.dvb.application;

/**
 * {@code AppProxy} is the handle through which the state of one application of the applications database is read;
 * {@link AppsDatabase#getAppProxy(AppID)} hands it out.
 * 
 */
public interface AppProxy {

    /** The application is running. */
    public static final int STARTED = 0;

    /** The application has been destroyed. */
    public static final int DESTROYED = 1;

    /** The application is not loaded. */
    public static final int NOT_LOADED = 2;

    /** The application is paused. */
    public static final int PAUSED = 3;

    /**
     * Returns the current state of the application.
     * 
     * @return the state of the application
     */
    public int getState();

    /**
     * Asks the application manager to start the application, or to resume it when paused.
     */
    public void start();

    /**
     * Asks the application manager to start the application with arguments.
     * 
     * @param args
     *            the arguments for the application
     */
    public void start(String[] args);

    /**
     * Asks the application manager to destroy the application.
     * 
     * @param forced
     *            whether the application may not refuse
     */
    public void stop(boolean forced);

    /**
     * Asks the application manager to pause the application.
     */
    public void pause();

    /**
     * Asks the application manager to resume the paused application.
     */
    public void resume();

    /**
     * Adds a listener that is told of the state changes of the application.
     * 
     * @param listener
     *            the listener
     */
    public void addAppStateChangeEventListener(AppStateChangeEventListener listener);

    /**
     * Removes a listener added with {@link #addAppStateChangeEventListener}.
     * 
     * @param listener
     *            the listener
     */
    public void removeAppStateChangeEventListener(AppStateChangeEventListener listener);
}

package org.dvb.application;

/**
 * {@code AppsDatabaseFilter} selects applications of the {@link AppsDatabase}: each subclass decides in
 * {@link #accept(AppID)} which application identifiers pass.
 * 
 */
public abstract class AppsDatabaseFilter {

    /**
     * Tells whether the application with the given identifier passes this filter.
     * 
     * @param appid
     *            the identifier of the application
     * @return true if the application passes the filter; otherwise false
     */
    public abstract boolean accept(AppID appid);
}

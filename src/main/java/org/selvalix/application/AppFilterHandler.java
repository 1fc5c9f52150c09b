package org.selvalix.application;

import org.dvb.application.AppID;

/**
 * {@code AppFilterHandler} is asked by an {@link AppFilter} about the applications that match one of its patterns
 * whose action is to ask the handler.
 * 
 */
public interface AppFilterHandler {

    /**
     * Decides whether an application passes the filter.
     * 
     * @param appID
     *            the identifier of the application
     * @param matchingPattern
     *            the pattern of the filter that the application matched
     * @return true if the application passes; otherwise false
     */
    public boolean accept(AppID appID, AppPattern matchingPattern);
}

package com.fenrovex.database;

import java.util.Enumeration;

/**
 * Applications state will change from time to time. All the components
 * which want to be aware of a change in the application database can
 * implement this interface.
 */

public interface AppsDBStateChangeListener {

    public static final int APP_ADDED = 0;

    public static final int APP_CHANGED = 1;

    public static final int APP_DELETED = 2;

    public void AppsDBStateChanged(int whatChange, ApplicationDetails details);


    public void newDBReceived(Enumeration details);

}

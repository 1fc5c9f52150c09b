package org.dvb.application;

/**
 * {@code DVBJProxy} is the {@link AppProxy} of a DVB-J application; the implementation is
 * {@code com.fenrovex.dvb.application.DVBJProxyImpl}.
 * 
 */
public interface DVBJProxy extends AppProxy {

    /** The application is loaded but not initialised. */
    public static final int LOADED = 5;

    /**
     * Asks the application manager to load the application.
     */
    public void load();

    /**
     * Asks the application manager to initialise the application.
     */
    public void init();
}

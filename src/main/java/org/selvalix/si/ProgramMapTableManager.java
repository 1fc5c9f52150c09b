package org.selvalix.si;

/**
 * {@code ProgramMapTableManager} retrieves program map tables and reports their changes to
 * {@link TableChangeListener}s; the implementation is {@code com.fenrovex.ocap.si.ProgramMapTableManagerImpl}.
 * 
 */
public abstract class ProgramMapTableManager {

    /**
     * The single manager, created on first use.
     */
    private static ProgramMapTableManager instance = null;

    /**
     * Returns the manager.
     * 
     * @return the single manager, a {@code com.fenrovex.ocap.si.ProgramMapTableManagerImpl}
     */
    public static synchronized ProgramMapTableManager getInstance() {
        if (instance == null) {
            instance = new com.fenrovex.ocap.si.ProgramMapTableManagerImpl();
        }
        return instance;
    }

    /**
     * Retrieves the program map table of the locator's program; the requestor gets it, or a failure.
     * 
     * @param requestor the object to receive the table
     * @param locator the locator of the table
     * @return the request
     * @throws org.davic.net.InvalidLocatorException if the locator does not name a table
     */
    public abstract javax.tv.service.SIRequest retrieveInBand(javax.tv.service.SIRequestor requestor,
            javax.tv.locator.Locator locator) throws org.davic.net.InvalidLocatorException;

    /**
     * Registers a listener to be told when the program map table of the locator's program changes.
     * 
     * @param listener the listener
     * @param locator the locator of the table
     * @throws org.davic.net.InvalidLocatorException if the locator does not name a table
     */
    public abstract void addInBandChangeListener(TableChangeListener listener, javax.tv.locator.Locator locator)
            throws org.davic.net.InvalidLocatorException;

    /**
     * Removes a listener registered with {@code addInBandChangeListener}.
     * 
     * @param listener the listener
     */
    public abstract void removeInBandChangeListener(TableChangeListener listener);
}

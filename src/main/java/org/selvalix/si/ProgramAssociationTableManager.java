package org.selvalix.si;

/**
 * {@code ProgramAssociationTableManager} retrieves program association tables and reports their changes to
 * {@link TableChangeListener}s; the implementation is {@code com.fenrovex.ocap.si.ProgramAssociationTableManagerImpl}.
 * 
 */
public abstract class ProgramAssociationTableManager {

    /**
     * The single manager, created on first use.
     */
    private static ProgramAssociationTableManager instance = null;

    /**
     * Returns the manager.
     * 
     * @return the single manager, a {@code com.fenrovex.ocap.si.ProgramAssociationTableManagerImpl}
     */
    public static synchronized ProgramAssociationTableManager getInstance() {
        if (instance == null) {
            instance = new com.fenrovex.ocap.si.ProgramAssociationTableManagerImpl();
        }
        return instance;
    }

    /**
     * Retrieves the program association table of the transport stream on the locator's frequency; the requestor gets it, or a failure.
     * 
     * @param requestor the object to receive the table
     * @param locator the locator of the table
     * @return the request
     * @throws org.davic.net.InvalidLocatorException if the locator does not name a table
     */
    public abstract javax.tv.service.SIRequest retrieveInBand(javax.tv.service.SIRequestor requestor,
            javax.tv.locator.Locator locator) throws org.davic.net.InvalidLocatorException;

    /**
     * Registers a listener to be told when the program association table of the transport stream on the locator's frequency changes.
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

package org.selvalix.si;

/**
 * {@code ProgramAssociationTableManager} retrieves program association tables and reports their changes to
 * {@link TableChangeListener}s; the implementation is {@code com.fenrovex.ocap.si.ProgramAssociationTableManagerImpl}.
 * 
 */
public abstract class ProgramAssociationTableManager {
}

package org.selvalix.si;

/**
 * {@code ProgramMapTableManager} retrieves program map tables and reports their changes to
 * {@link TableChangeListener}s; the implementation is {@code com.fenrovex.ocap.si.ProgramMapTableManagerImpl}.
 * 
 */
public abstract class ProgramMapTableManager {
}

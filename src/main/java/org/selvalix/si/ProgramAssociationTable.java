package org.selvalix.si;

/**
 * {@code ProgramAssociationTable} is the program association table (PAT) of a transport stream; the implementation
 * is {@code com.fenrovex.ocap.si.ProgramAssociationTableImpl}.
 * 
 */
public interface ProgramAssociationTable extends javax.tv.service.SIElement {

    /**
     * @return the programs of the transport stream
     */
    public PATProgram[] getPrograms();
}

package org.selvalix.si;

/**
 * {@code PATProgram} is one entry of a {@link ProgramAssociationTable}: a program number and the PID of its program
 * map table; the implementation is {@code com.fenrovex.ocap.si.PATProgramImpl}.
 * 
 */
public interface PATProgram {

    /**
     * @return the PID of the program's map table
     */
    public int getPID();

    /**
     * @return the program number
     */
    public int getProgramNumber();
}

package org.selvalix.si;

/**
 * {@code ProgramMapTable} is the program map table (PMT) of one program; the implementation is
 * {@code com.fenrovex.ocap.si.ProgramMapTableImpl}.
 * 
 */
public interface ProgramMapTable extends javax.tv.service.SIElement {

    /**
     * @return the descriptors of the program
     */
    public Descriptor[] getOuterDescriptorLoop();

    /**
     * @return the PID of the program clock reference
     */
    public int getPcrPID();

    /**
     * @return the elementary streams of the program
     */
    public PMTElementaryStreamInfo[] getPMTElementaryStreamInfoLoop();

    /**
     * @return the program number
     */
    public int getProgramNumber();
}

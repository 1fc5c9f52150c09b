// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.SI;

/**
 * One program of the program association table.
 */
public class SIPatItemData {

    /** Program number. */
    private int programNum;

    /** PID of the program map table. */
    private int programPid;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param programNum program number
     * @param programPid PID of the program map table
     */
    public SIPatItemData(int programNum, int programPid) {
        this.programNum = programNum;
        this.programPid = programPid;
    }

    /**
     * Returns the program number.
     *
     * @return the program number
     */
    public int getProgramNum() {
        return programNum;
    }

    /**
     * Returns the PID of the program map table.
     *
     * @return the PID of the program map table
     */
    public int getProgramPid() {
        return programPid;
    }
}

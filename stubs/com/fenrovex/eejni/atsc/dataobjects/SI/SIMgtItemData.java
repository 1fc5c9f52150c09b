// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

/**
 * One table of the master guide table.
 */
public class SIMgtItemData {

    /** Table type (0x100 + n: EIT-n, 0x200 + n: ETT-n, 4: channel ETT). */
    private int tableType;

    /** PID that carries the table. */
    private int tableTypePID;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param tableType    table type (0x100 + n: EIT-n, 0x200 + n: ETT-n, 4: channel ETT)
     * @param tableTypePID PID that carries the table
     */
    public SIMgtItemData(int tableType, int tableTypePID) {
        this.tableType = tableType;
        this.tableTypePID = tableTypePID;
    }

    /**
     * Returns the table type (0x100 + n: EIT-n, 0x200 + n: ETT-n, 4: channel ETT).
     *
     * @return the table type (0x100 + n: EIT-n, 0x200 + n: ETT-n, 4: channel ETT)
     */
    public int getTableType() {
        return tableType;
    }

    /**
     * Returns the PID that carries the table.
     *
     * @return the PID that carries the table
     */
    public int getTableTypePID() {
        return tableTypePID;
    }
}

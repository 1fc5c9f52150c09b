/*
 * Integer constants shared across the package: table ids for PSI and PSIP tables, id ranges for
 * event tables, and result codes telling whether a table changed.
 */
package com.fenrovex.tv;

public interface TableConstants {
    /* These are tableids for psi tables. */
    final static int PAT_TABLE = 0;
    final static int CAT_TABLE = 1;
    final static int PMT_TABLE = 2;
    final static int TSDT_TABLE = 3;
    
    /*These are the tableids for PSIP tables*/
    final static int MGT_TABLE = 0xc7;
    final static int TVCT_TABLE = 0xc8;
    final static int CVCT_TABLE = 0xc9;
    final static int EIT_TABLE = 0xcb;
    final static int ETT_TABLE = 0xcc;
    final static int STT_TABLE = 0xcd;
    final static int RRT_TABLE = 0xca;
    
    /**
     * Each start/end pair is inclusive, so the EIT range and the event ETT range each span 128 ids
     * (0x0100 to 0x017F, 0x0200 to 0x027F).
     */
    final static int EIT_START_ID = 0x0100;
    final static int EIT_END_ID = 0x017F;
    final static int EVENT_ETT_START_ID = 0x0200;
    final static int EVENT_ETT_END_ID = 0x027F;
    final static int CHANNEL_ETT_ID = 0x4;
    
    /**
     * The three result codes run -1, 0, 1, so the error code is the only negative one.
     */
    final static int TABLE_ERROR = -1;
    final static int TABLE_NOT_CHANGED = 0;
    final static int TABLE_CHANGED = 1;
    
    final static int PSI_PARSER = 1;
}

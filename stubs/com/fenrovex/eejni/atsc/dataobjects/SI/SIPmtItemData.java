// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.SI;

import com.fenrovex.eejni.common.dataobjects.SI.SILangDesc;
import java.util.HashMap;

/**
 * One elementary stream of a program map table.
 */
public class SIPmtItemData {

    /** Stream type. */
    private short streamType;

    /** Elementary PID. */
    private int elemPid;

    /** Language descriptor, or null. */
    private SILangDesc langDesc;

    /** Component name descriptor ("compName": texts), or null. */
    private HashMap compNameDesc;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param streamType   stream type
     * @param elemPid      elementary PID
     * @param langDesc     language descriptor, or null
     * @param compNameDesc component name descriptor ("compName": texts), or null
     */
    public SIPmtItemData(short streamType, int elemPid, SILangDesc langDesc, HashMap compNameDesc) {
        this.streamType = streamType;
        this.elemPid = elemPid;
        this.langDesc = langDesc;
        this.compNameDesc = compNameDesc;
    }

    /**
     * Returns the stream type.
     *
     * @return the stream type
     */
    public short getStreamType() {
        return streamType;
    }

    /**
     * Returns the elementary PID.
     *
     * @return the elementary PID
     */
    public int getElemPid() {
        return elemPid;
    }

    /**
     * Returns the language descriptor, or null.
     *
     * @return the language descriptor, or null
     */
    public SILangDesc getLangDesc() {
        return langDesc;
    }

    /**
     * Returns the component name descriptor ("compName": texts), or null.
     *
     * @return the component name descriptor ("compName": texts), or null
     */
    public HashMap getCompNameDesc() {
        return compNameDesc;
    }
}

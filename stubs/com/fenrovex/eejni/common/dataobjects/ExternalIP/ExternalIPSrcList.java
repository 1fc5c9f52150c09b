// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.ExternalIP;

/**
 * The list of the external inputs of the device, as the device reports it. The tree only
 * passes it on; it holds nothing the tree reads.
 */
public class ExternalIPSrcList {

    /**
     * Creates the list.
     */
    public ExternalIPSrcList() {
    }
}

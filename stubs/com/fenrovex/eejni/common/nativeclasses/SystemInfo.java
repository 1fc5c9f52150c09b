// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.SI.SIPatData;
import com.fenrovex.eejni.common.dataobjects.SI.SIPatItemData;
import com.fenrovex.eejni.common.util.Multiplex;
import com.fenrovex.eejni.common.util.SIException;
import com.fenrovex.eejni.common.util.SIStore;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The MPEG system information of the stand-in device: the tables a demultiplexer
 * receives, read from the multiplex its source receives.
 */
public class SystemInfo {

    /**
     * Opens the system information interface.
     */
    public SystemInfo() {
    }

    /**
     * Returns the program association table a demultiplexer receives.
     *
     * @param demuxId the demultiplexer
     * @return the table
     * @throws SIException if the demultiplexer receives no multiplex
     */
    public SIPatData getPat(int demuxId) throws SIException {
        Multiplex mux = SIStore.multiplex(demuxId);
        Vector programs = mux.getPrograms();
        ArrayList items = new ArrayList();
        for (int i = 0; i < programs.size(); i++) {
            Multiplex.Program program = (Multiplex.Program) programs.get(i);
            items.add(new SIPatItemData(program.number, program.pmtPid));
        }
        return new SIPatData(items);
    }
}

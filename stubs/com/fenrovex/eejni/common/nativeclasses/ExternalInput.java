// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.ExternalIP.ExternalIPSrcList;
import com.fenrovex.eejni.common.events.ExtIPEvent;
import com.fenrovex.eejni.common.util.DeviceDescription;
import com.fenrovex.eejni.common.util.ExternalIPException;

import java.util.Vector;

/**
 * An external input of the device (composite, component, S-video, VGA, HDMI, DVI), opened by
 * its source id: video inputs 0x01 to 0x0d, audio inputs 0x11 to 0x18.
 * <p>
 * Which inputs carry a signal is read from the "input" records of the device description
 * ({@link DeviceDescription}), one input a line: {@code input <source id>}, e.g.
 * {@code input 0x0b} for a player on HDMI 1. Opening an input posts a connected event (0)
 * and then signal present (2) or no signal (3) to the device queue of {@link IfInit};
 * closing it posts disconnected (1). {@link #getStatus(int)} answers the same values.
 */
public class ExternalInput {

    /** Source id of the input. */
    private int sourceID;

    /** Whether the input is open. */
    private boolean open;

    /**
     * Creates the handle of an open input.
     *
     * @param sourceID source id of the input
     */
    private ExternalInput(int sourceID) {
        this.sourceID = sourceID;
        this.open = true;
    }

    /**
     * Opens an external input.
     *
     * @param sourceID source id of the input
     * @return the input
     * @throws ExternalIPException if the device has no such input
     */
    public static ExternalInput open(int sourceID) throws ExternalIPException {
        if (!((sourceID >= 0x01 && sourceID <= 0x0d) || (sourceID >= 0x11 && sourceID <= 0x18))) {
            throw new ExternalIPException("no external input " + sourceID, 1);
        }
        ExternalInput input = new ExternalInput(sourceID);
        IfInit.postDeviceEvent(new ExtIPEvent(sourceID, 0));
        IfInit.postDeviceEvent(new ExtIPEvent(sourceID, hasSignal(sourceID) ? 2 : 3));
        return input;
    }

    /**
     * Lists the external inputs of the device.
     *
     * @return the list of the inputs
     */
    public static ExternalIPSrcList enumerateExtInputs() {
        return new ExternalIPSrcList();
    }

    /**
     * Closes the input.
     */
    public synchronized void close() {
        if (open) {
            open = false;
            IfInit.postDeviceEvent(new ExtIPEvent(sourceID, 1));
        }
    }

    /**
     * Returns the source id of the input.
     *
     * @return the source id
     */
    public int getSourceID() {
        return sourceID;
    }

    /**
     * Returns the state of an input: 1 disconnected while this handle is closed, else 2 signal
     * present or 3 no signal.
     *
     * @param sourceID source id of the input
     * @return 1, 2 or 3
     */
    public synchronized int getStatus(int sourceID) {
        if (!open && sourceID == this.sourceID) {
            return 1;
        }
        return hasSignal(sourceID) ? 2 : 3;
    }

    /**
     * Tells whether the description gives an input a signal.
     *
     * @param sourceID source id of the input
     * @return true if an "input" record names it
     */
    private static boolean hasSignal(int sourceID) {
        Vector records = DeviceDescription.records("input");
        for (int i = 0; i < records.size(); i++) {
            String[] values = (String[]) records.get(i);
            try {
                if (values.length > 0 && DeviceDescription.number(values[0]) == sourceID) {
                    return true;
                }
            } catch (NumberFormatException e) {
                System.out.println("eejni: device description: bad input record: " + e);
            }
        }
        return false;
    }
}

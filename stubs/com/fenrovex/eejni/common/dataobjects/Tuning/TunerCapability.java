// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Tuning;

/**
 * One mode a tuner supports.
 */
public class TunerCapability {

    /** Delivery system (1 satellite, 2 cable, 3 terrestrial, 4 analog). */
    private int deviceType;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param deviceType delivery system (1 satellite, 2 cable, 3 terrestrial, 4 analog)
     */
    public TunerCapability(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Returns the delivery system (1 satellite, 2 cable, 3 terrestrial, 4 analog).
     *
     * @return the delivery system (1 satellite, 2 cable, 3 terrestrial, 4 analog)
     */
    public int getDeviceType() {
        return deviceType;
    }
}

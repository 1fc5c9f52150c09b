// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Tuning;

/**
 * The signal state of a tuner.
 */
public class TunerInfoData {

    /** Signal quality in percent, 0 without lock. */
    private int signalQuality;

    /** Bit error rate, -1 without lock. */
    private int bitErrorRate;

    /** Delivery system the tuner is opened for. */
    private int deviceType;

    /** Tuning parameters of the lock, or null. */
    private TunerScanData scanData;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param signalQuality signal quality in percent, 0 without lock
     * @param bitErrorRate  bit error rate, -1 without lock
     * @param deviceType    delivery system the tuner is opened for
     * @param scanData      tuning parameters of the lock, or null
     */
    public TunerInfoData(int signalQuality, int bitErrorRate, int deviceType, TunerScanData scanData) {
        this.signalQuality = signalQuality;
        this.bitErrorRate = bitErrorRate;
        this.deviceType = deviceType;
        this.scanData = scanData;
    }

    /**
     * Returns the signal quality in percent, 0 without lock.
     *
     * @return the signal quality in percent, 0 without lock
     */
    public int getSignalQuality() {
        return signalQuality;
    }

    /**
     * Returns the bit error rate, -1 without lock.
     *
     * @return the bit error rate, -1 without lock
     */
    public int getBitErrorRate() {
        return bitErrorRate;
    }

    /**
     * Returns the delivery system the tuner is opened for.
     *
     * @return the delivery system the tuner is opened for
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * Returns the tuning parameters of the lock, or null.
     *
     * @return the tuning parameters of the lock, or null
     */
    public TunerScanData getScanData() {
        return scanData;
    }
}

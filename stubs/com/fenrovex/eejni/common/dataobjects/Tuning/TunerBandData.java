// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Tuning;

/**
 * One frequency band a tuner may tune in.
 */
public class TunerBandData {

    /** Lowest frequency in kHz. */
    private int startFrequency;

    /** Highest frequency in kHz. */
    private int endFrequency;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param startFrequency lowest frequency in kHz
     * @param endFrequency   highest frequency in kHz
     */
    public TunerBandData(int startFrequency, int endFrequency) {
        this.startFrequency = startFrequency;
        this.endFrequency = endFrequency;
    }

    /**
     * Describes the values, for logs.
     *
     * @return the values as text
     */
    public String toString() {
        return "TunerBandData[startFrequency=" + startFrequency + ", endFrequency=" + endFrequency + "]";
    }
}

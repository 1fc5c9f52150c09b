// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.dataobjects.CC;

/**
 * A presentation time stamp of caption data: the low 32 bits, the 33rd bit and its state.
 */
public class PtsData {

    /** Low 32 bits of the time stamp. */
    private int pts;

    /** 33rd bit of the time stamp. */
    private boolean pts33;

    /** Whether the time stamp was interpolated. */
    private boolean interPolated;

    /** Whether the time stamp is valid. */
    private boolean isValid;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param pts          low 32 bits of the time stamp
     * @param pts33        33rd bit of the time stamp
     * @param interPolated whether the time stamp was interpolated
     * @param isValid      whether the time stamp is valid
     */
    public PtsData(int pts, boolean pts33, boolean interPolated, boolean isValid) {
        this.pts = pts;
        this.pts33 = pts33;
        this.interPolated = interPolated;
        this.isValid = isValid;
    }

    /**
     * Returns the low 32 bits of the time stamp.
     *
     * @return the low 32 bits of the time stamp
     */
    public int getPTS() {
        return pts;
    }

    /**
     * Returns the 33rd bit of the time stamp.
     *
     * @return the 33rd bit of the time stamp
     */
    public boolean getPTS33() {
        return pts33;
    }

    /**
     * Returns whether the time stamp was interpolated.
     *
     * @return whether the time stamp was interpolated
     */
    public boolean getInterPolated() {
        return interPolated;
    }

    /**
     * Returns whether the time stamp is valid.
     *
     * @return whether the time stamp is valid
     */
    public boolean getIsValid() {
        return isValid;
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.Tuning;

/**
 * The tuning parameters of one frequency: the caller sets them, the tuner answers them back
 * for the lock it made with them.
 */
public class TunerScanData {

    /** Automatic gain control setting. */
    private int agc = -1;

    /** Band index. */
    private int band = -1;

    /** Channel bandwidth in MHz. */
    private int channelBW = -1;

    /** Forward error correction rates (bit mask). */
    private int fecRates = -1;

    /** Frequency offset in Hz. */
    private int freqOff = -1;

    /** Guard interval. */
    private int guard = -1;

    /** I/Q mode. */
    private int iqMode = -1;

    /** LNB tone state (satellite). */
    private int lnbToneState = -1;

    /** Transmission mode. */
    private int mode = -1;

    /** Modulation (bit mask). */
    private int modulation = -1;

    /** Network type. */
    private int networkType = -1;

    /** Symbol rate in symbols per second. */
    private int symbolRate = -1;

    /**
     * Creates the parameters, every value unset (-1).
     */
    public TunerScanData() {
    }

    /**
     * Returns the automatic gain control setting.
     *
     * @return the automatic gain control setting
     */
    public int getAGC() {
        return agc;
    }

    /**
     * Sets the automatic gain control setting.
     *
     * @param agc the automatic gain control setting
     */
    public void setAGC(int agc) {
        this.agc = agc;
    }

    /**
     * Returns the band index.
     *
     * @return the band index
     */
    public int getBand() {
        return band;
    }

    /**
     * Sets the band index.
     *
     * @param band the band index
     */
    public void setBand(int band) {
        this.band = band;
    }

    /**
     * Returns the channel bandwidth in MHz.
     *
     * @return the channel bandwidth in MHz
     */
    public int getChannelBW() {
        return channelBW;
    }

    /**
     * Sets the channel bandwidth in MHz.
     *
     * @param channelBW the channel bandwidth in MHz
     */
    public void setChannelBW(int channelBW) {
        this.channelBW = channelBW;
    }

    /**
     * Returns the forward error correction rates (bit mask).
     *
     * @return the forward error correction rates (bit mask)
     */
    public int getFecRates() {
        return fecRates;
    }

    /**
     * Sets the forward error correction rates (bit mask).
     *
     * @param fecRates the forward error correction rates (bit mask)
     */
    public void setFecRates(int fecRates) {
        this.fecRates = fecRates;
    }

    /**
     * Returns the frequency offset in Hz.
     *
     * @return the frequency offset in Hz
     */
    public int getFreqOff() {
        return freqOff;
    }

    /**
     * Sets the frequency offset in Hz.
     *
     * @param freqOff the frequency offset in Hz
     */
    public void setFreqOff(int freqOff) {
        this.freqOff = freqOff;
    }

    /**
     * Returns the guard interval.
     *
     * @return the guard interval
     */
    public int getGuard() {
        return guard;
    }

    /**
     * Sets the guard interval.
     *
     * @param guard the guard interval
     */
    public void setGuard(int guard) {
        this.guard = guard;
    }

    /**
     * Returns the I/Q mode.
     *
     * @return the I/Q mode
     */
    public int getIQMode() {
        return iqMode;
    }

    /**
     * Sets the I/Q mode.
     *
     * @param iqMode the I/Q mode
     */
    public void setIQMode(int iqMode) {
        this.iqMode = iqMode;
    }

    /**
     * Returns the LNB tone state (satellite).
     *
     * @return the LNB tone state (satellite)
     */
    public int getLNBToneState() {
        return lnbToneState;
    }

    /**
     * Sets the LNB tone state (satellite).
     *
     * @param lnbToneState the LNB tone state (satellite)
     */
    public void setLNBToneState(int lnbToneState) {
        this.lnbToneState = lnbToneState;
    }

    /**
     * Returns the transmission mode.
     *
     * @return the transmission mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * Sets the transmission mode.
     *
     * @param mode the transmission mode
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the modulation (bit mask).
     *
     * @return the modulation (bit mask)
     */
    public int getModulation() {
        return modulation;
    }

    /**
     * Sets the modulation (bit mask).
     *
     * @param modulation the modulation (bit mask)
     */
    public void setModulation(int modulation) {
        this.modulation = modulation;
    }

    /**
     * Returns the network type.
     *
     * @return the network type
     */
    public int getNetworkType() {
        return networkType;
    }

    /**
     * Sets the network type.
     *
     * @param networkType the network type
     */
    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    /**
     * Returns the symbol rate in symbols per second.
     *
     * @return the symbol rate in symbols per second
     */
    public int getSymbolRate() {
        return symbolRate;
    }

    /**
     * Sets the symbol rate in symbols per second.
     *
     * @param symbolRate the symbol rate in symbols per second
     */
    public void setSymbolRate(int symbolRate) {
        this.symbolRate = symbolRate;
    }
}

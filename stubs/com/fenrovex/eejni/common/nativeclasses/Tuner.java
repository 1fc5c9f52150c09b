// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.Tuning.TunerBandList;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerCapability;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerInfoData;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanData;
import com.fenrovex.eejni.common.dataobjects.Tuning.TunerScanList;
import com.fenrovex.eejni.common.events.TunerEvent;
import com.fenrovex.eejni.common.util.DeviceDescription;
import com.fenrovex.eejni.common.util.Multiplex;
import com.fenrovex.eejni.common.util.TunerException;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A tuner of the stand-in device. The tuners and their modes come from the "tuner"
 * records of the device description (none: tuner 0, terrestrial). A frequency locks when
 * the description has a multiplex on it; the tuner tells it with a TunerEvent (1 locked,
 * 3 failed) and demultiplexers fed by the tuner then see that multiplex.
 */
public class Tuner {

    /** Open tuners, by Integer id. */
    private static Hashtable openTuners = new Hashtable();

    /** Tuner id. */
    private int tunerId;

    /** Delivery system the tuner is opened for. */
    private int mode;

    /** The multiplex the tuner is locked on, null without lock. */
    private Multiplex locked = null;

    /** Whether the signal of the lock is present. */
    private boolean signalPresent = true;

    /** Tuning parameters of the last tune. */
    private TunerScanData scanData = null;

    /** Bands the tuner may use, as set. */
    private TunerBandList bandList = null;

    /** Tuning parameters to scan with, as set. */
    private TunerScanList scanList = null;

    /**
     * Creates an opened tuner.
     *
     * @param tunerId tuner id
     * @param mode    delivery system
     */
    private Tuner(int tunerId, int mode) {
        this.tunerId = tunerId;
        this.mode = mode;
    }

    /**
     * Lists the tuners of the device.
     *
     * @return the tuner ids
     * @throws TunerException never: the device always has a tuner
     */
    public static int[] enumerateTuners() throws TunerException {
        Vector records = tunerRecords();
        int[] ids = new int[records.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = DeviceDescription.number(((String[]) records.get(i))[0]);
        }
        return ids;
    }

    /**
     * Lists the modes of a tuner.
     *
     * @param tunerId the tuner
     * @return one capability a mode
     * @throws TunerException if there is no such tuner
     */
    public static TunerCapability[] getCapability(int tunerId) throws TunerException {
        String[] record = tunerRecord(tunerId);
        if (record == null) {
            throw new TunerException("no tuner " + tunerId, 1);
        }
        TunerCapability[] capabilities = new TunerCapability[record.length - 1];
        for (int i = 0; i < capabilities.length; i++) {
            capabilities[i] = new TunerCapability(DeviceDescription.number(record[i + 1]));
        }
        return capabilities;
    }

    /**
     * Opens a tuner for a delivery system.
     *
     * @param tunerId the tuner
     * @param mode    the delivery system (1 satellite, 2 cable, 3 terrestrial, 4 analog)
     * @return the tuner, null if there is no such tuner
     */
    public static Tuner open(int tunerId, int mode) {
        if (tunerRecord(tunerId) == null) {
            return null;
        }
        Tuner tuner = new Tuner(tunerId, mode);
        synchronized (openTuners) {
            openTuners.put(new Integer(tunerId), tuner);
        }
        return tuner;
    }

    /**
     * Makes the signal of a tuner's lock go away or come back, as weather or a cable
     * would, and sends the TunerEvent of it (8 lost, 9 back).
     *
     * @param tunerId the tuner
     * @param present whether the signal is there
     */
    public static void setSignalPresent(int tunerId, boolean present) {
        Tuner tuner;
        synchronized (openTuners) {
            tuner = (Tuner) openTuners.get(new Integer(tunerId));
        }
        int frequency = -1;
        if (tuner != null) {
            synchronized (tuner) {
                tuner.signalPresent = present;
                frequency = tuner.locked != null ? tuner.locked.getFrequency() : -1;
            }
        }
        IfInit.postDeviceEvent(new TunerEvent(tunerId, present ? 9 : 8, 0, frequency));
    }

    /**
     * Closes the tuner; it loses its lock.
     */
    public synchronized void close() {
        locked = null;
        synchronized (openTuners) {
            if (openTuners.get(new Integer(tunerId)) == this) {
                openTuners.remove(new Integer(tunerId));
            }
        }
    }

    /**
     * Resets the tuner; it loses its lock.
     *
     * @throws TunerException never
     */
    public synchronized void reset() throws TunerException {
        locked = null;
        signalPresent = true;
    }

    /**
     * Sets the bands the tuner may use.
     *
     * @param bandList the bands
     */
    public synchronized void setBandList(TunerBandList bandList) {
        this.bandList = bandList;
    }

    /**
     * Sets the tuning parameters to scan with.
     *
     * @param scanList the parameters
     */
    public synchronized void setScanList(TunerScanList scanList) {
        this.scanList = scanList;
    }

    /**
     * Tunes to a frequency and sends the outcome as a TunerEvent: 1 when the description
     * has a multiplex there, 3 otherwise.
     *
     * @param frequency the frequency in kHz
     * @param scanData  the tuning parameters
     * @param timeout   how long the tuner may try, in the device's units
     * @throws TunerException never
     */
    public synchronized void setFrequency(int frequency, TunerScanData scanData, int timeout)
        throws TunerException {
        this.scanData = scanData;
        locked = DeviceDescription.findMultiplex(frequency);
        signalPresent = true;
        if (locked != null) {
            IfInit.postDeviceEvent(new TunerEvent(tunerId, 1, 0, frequency));
        } else {
            IfInit.postDeviceEvent(new TunerEvent(tunerId, 3, 1, frequency));
        }
    }

    /**
     * Scans the frequencies from start to end by step and stays locked on the first one
     * that carries a multiplex, with the first tuning parameters of the scan list.
     *
     * @param start   first frequency in kHz
     * @param end     last frequency in kHz
     * @param step    step in kHz
     * @param timeout how long the tuner may try on each, in the device's units
     * @return the locked frequency, -1 if none locked
     * @throws TunerException never
     */
    public synchronized int startScan(int start, int end, int step, int timeout) throws TunerException {
        locked = null;
        signalPresent = true;
        for (int frequency = start; frequency <= end; frequency += Math.max(step, 1)) {
            Multiplex mux = DeviceDescription.findMultiplex(frequency);
            if (mux != null) {
                locked = mux;
                scanData = scanList != null ? scanList.getFirst() : null;
                return frequency;
            }
        }
        return -1;
    }

    /**
     * Returns the signal state: quality and bit error rate of the lock, the mode and the
     * tuning parameters of the last tune or scan lock (unset values after a scan without scan list).
     *
     * @return the signal state
     * @throws TunerException never
     */
    public synchronized TunerInfoData getSignalInfo() throws TunerException {
        boolean receiving = locked != null && signalPresent;
        TunerScanData data = scanData;
        if (data == null && locked != null) {
            data = new TunerScanData();
        }
        return new TunerInfoData(receiving ? locked.getSignalQuality() : 0,
                                 receiving ? locked.getBitErrorRate() : -1, mode, data);
    }

    /**
     * Returns the multiplex whose signal the tuner receives, for the demultiplexers it
     * feeds.
     *
     * @return the multiplex, null without lock or signal
     */
    synchronized Multiplex lockedMultiplex() {
        return signalPresent ? locked : null;
    }

    /**
     * Returns the tuner records, or the default tuner.
     *
     * @return the records, as String[] {id, mode...}
     */
    private static Vector tunerRecords() {
        Vector records = DeviceDescription.records("tuner");
        if (records.isEmpty()) {
            records.add(new String[] {"0", "3"});
        }
        return records;
    }

    /**
     * Finds the record of a tuner.
     *
     * @param tunerId the tuner
     * @return the record, null if there is no such tuner
     */
    private static String[] tunerRecord(int tunerId) {
        Vector records = tunerRecords();
        for (int i = 0; i < records.size(); i++) {
            String[] record = (String[]) records.get(i);
            if (DeviceDescription.number(record[0]) == tunerId) {
                return record;
            }
        }
        return null;
    }
}

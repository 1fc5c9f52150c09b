// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.dataobjects.ActiveStandby;

/**
 * Why the device woke up: 0 a key press (with the key), 1 power on, 2 a timer expired.
 */
public class ActStandbyWakeupReason {

    /** Reason (0 key press, 1 power on, 2 timer expired). */
    private int wakeupReason;

    /** Key code that woke the device, 0 if no key did. */
    private long key;

    /**
     * Fills the holder with the values the device computed.
     *
     * @param wakeupReason reason (0 key press, 1 power on, 2 timer expired)
     * @param key          key code that woke the device, 0 if no key did
     */
    public ActStandbyWakeupReason(int wakeupReason, long key) {
        this.wakeupReason = wakeupReason;
        this.key = key;
    }

    /**
     * Returns the reason (0 key press, 1 power on, 2 timer expired).
     *
     * @return the reason (0 key press, 1 power on, 2 timer expired)
     */
    public int getWakeupReason() {
        return wakeupReason;
    }

    /**
     * Returns the key code that woke the device, 0 if no key did.
     *
     * @return the key code that woke the device, 0 if no key did
     */
    public long getKey() {
        return key;
    }
}

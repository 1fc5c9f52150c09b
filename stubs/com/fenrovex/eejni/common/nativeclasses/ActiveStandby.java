// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.ActiveStandby.ActStandbyWakeupReason;
import com.fenrovex.eejni.common.util.ActiveStandbyException;

import java.util.Hashtable;

/**
 * The standby controller of the device: why it woke up, its power mode (3 active standby,
 * 4 on, 5 passive standby) and its wake-up timers.
 * <p>
 * The wake-up reason is the system property {@code eejni.wakeup}: KEY_PRESS (the default),
 * POWER_ON or TIMER (or 0, 1, 2), optionally followed by the key that woke the device,
 * e.g. {@code KEY_PRESS:49}; a key press without a key was the power key (409). The mode
 * and the timers set are kept, answered back and printed.
 */
public class ActiveStandby {

    /** The power key. */
    private static final int POWER_KEY = 409;

    /** Power mode of the device, 0 until set. */
    private static int mode;

    /** Timer delays in seconds, Long by Integer timer id. */
    private Hashtable timers = new Hashtable();

    /** The next timer id. */
    private int nextTimerId = 1;

    /**
     * Opens the standby controller.
     */
    public ActiveStandby() {
    }

    /**
     * Returns why the device woke up.
     *
     * @return the reason and the key
     * @throws ActiveStandbyException if eejni.wakeup names no reason
     */
    public ActStandbyWakeupReason getwakeUpReason() throws ActiveStandbyException {
        String value = System.getProperty("eejni.wakeup", "KEY_PRESS").trim();
        String name = value;
        String key = null;
        int colon = value.indexOf(':');
        if (colon >= 0) {
            name = value.substring(0, colon).trim();
            key = value.substring(colon + 1).trim();
        }
        int reason;
        if (name.equalsIgnoreCase("KEY_PRESS") || name.equals("0")) {
            reason = 0;
        } else if (name.equalsIgnoreCase("POWER_ON") || name.equals("1")) {
            reason = 1;
        } else if (name.equalsIgnoreCase("TIMER") || name.equalsIgnoreCase("TIMER_EXPIRED") || name.equals("2")) {
            reason = 2;
        } else {
            throw new ActiveStandbyException("unknown wake-up reason in eejni.wakeup: " + value, -1);
        }
        long keyCode = 0;
        try {
            if (key != null) {
                keyCode = Long.parseLong(key);
            } else if (reason == 0) {
                keyCode = POWER_KEY;
            }
        } catch (NumberFormatException e) {
            throw new ActiveStandbyException("bad wake-up key in eejni.wakeup: " + value, -1);
        }
        return new ActStandbyWakeupReason(reason, keyCode);
    }

    /**
     * Registers a wake-up timer.
     *
     * @return the timer id
     * @throws ActiveStandbyException never; the device declares it
     */
    public synchronized int registerTimer() throws ActiveStandbyException {
        int id = nextTimerId++;
        timers.put(new Integer(id), new Long(0));
        return id;
    }

    /**
     * Sets the power mode.
     *
     * @param mode 3 active standby, 4 on, 5 passive standby
     * @throws ActiveStandbyException for another mode
     */
    public synchronized void setMode(int mode) throws ActiveStandbyException {
        if (mode < 3 || mode > 5) {
            throw new ActiveStandbyException("unknown power mode " + mode, -1);
        }
        ActiveStandby.mode = mode;
        System.out.println("ActiveStandby: mode " + mode);
    }

    /**
     * Returns the power mode last set.
     *
     * @return the mode, 0 if none was set
     */
    public synchronized int getMode() {
        return mode;
    }

    /**
     * Sets when a timer wakes the device.
     *
     * @param timerId a registered timer
     * @param seconds seconds from now
     * @throws ActiveStandbyException if the timer is not registered
     */
    public synchronized void setTimer(int timerId, long seconds) throws ActiveStandbyException {
        Integer id = new Integer(timerId);
        if (!timers.containsKey(id)) {
            throw new ActiveStandbyException("no timer " + timerId, -2);
        }
        timers.put(id, new Long(seconds));
        System.out.println("ActiveStandby: timer " + timerId + " in " + seconds + " s");
    }

    /**
     * Returns when a timer wakes the device, as last set.
     *
     * @param timerId a registered timer
     * @return seconds from the moment it was set, 0 if not set
     * @throws ActiveStandbyException if the timer is not registered
     */
    public synchronized long getTimer(int timerId) throws ActiveStandbyException {
        Long time = (Long) timers.get(new Integer(timerId));
        if (time == null) {
            throw new ActiveStandbyException("no timer " + timerId, -2);
        }
        return time.longValue();
    }
}

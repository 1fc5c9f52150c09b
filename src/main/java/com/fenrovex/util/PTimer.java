/*
 * Abstract timer that schedules and deschedules PTimerSpec entries and reports its minimum repeat
 * interval and granularity. getTimer lazily creates one shared DefaultPTimer.
 */
package com.fenrovex.util;

/**
 * * This timer allows for delayed scheduling of threads.
 */

public abstract class PTimer {
    public abstract void schedule(PTimerSpec p_timer1);

    public abstract PTimerSpec scheduleTimerSpec(PTimerSpec p_spec)
          throws PTimerScheduleFailedException;

    public abstract void deschedule(PTimerSpec p_timer1);

    public abstract long getMinRepeatInterval();

    public abstract long getGranularity();

    public static PTimer getTimer() {
        // Fast path with no lock once the shared timer exists.
        if (defaultTimer != null)
            return defaultTimer;
        // The lock is the PTimer Class object, loaded by name once and cached in ptimerClass.
        Class lock = ptimerClass != null ? ptimerClass
                : (ptimerClass = classForName("com.fenrovex.util.PTimer"));
        synchronized (lock) {
            // Checked again under the lock so that concurrent first callers create only one timer.
            if (defaultTimer == null)
                defaultTimer = new DefaultPTimer();
            return defaultTimer;
        }
    }

    private static PTimer defaultTimer = null;

    static Class ptimerClass = null;

    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException classnotfoundexception) {
            // A missing class is rethrown as an error rather than a checked exception.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}

package com.fenrovex.util;

// Structure for the pending work queue items.
class DefaultTimerItem {
    PTimerSpec specification;

    long when;

    long delay;

    DefaultTimerItem next;

    boolean repeat; // Set if the timer must be rescheduled after going off.

    boolean regular; // Set if the default must be used to work out when
    // this item is next scheduled.
}

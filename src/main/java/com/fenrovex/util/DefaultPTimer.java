package com.fenrovex.util;

/**
 * The platform timer: a queue of pending timer items ordered by the time
 * they go off, served by one daemon thread.
 */
class DefaultPTimer extends PTimer implements Runnable {

    private static final long GRANULARITY = 10;
    private static final long MIN_REPEAT_INTERVAL = 10;

    /** the first pending item; items are linked in the order they go off */
    private DefaultTimerItem head = null;
    private Thread worker = null;

    DefaultPTimer() {
        super();
    }

    /**
     * Schedules a timer specification; a specification that cannot be
     * scheduled is ignored.
     */
    public void schedule(PTimerSpec spec) {
        try {
            scheduleTimerSpec(spec);
        } catch (PTimerScheduleFailedException e) {
            System.out.println("PTimer: " + e.getMessage());
        }
    }

    /**
     * Schedules a timer specification.
     *
     * @return the specification
     * @throws PTimerScheduleFailedException if a repeating timer's period is
     *         shorter than the minimum repeat interval
     */
    public PTimerSpec scheduleTimerSpec(PTimerSpec spec) throws PTimerScheduleFailedException {
        if (spec == null) {
            throw new NullPointerException("timer spec is null");
        }
        long now = System.currentTimeMillis();
        DefaultTimerItem item = new DefaultTimerItem();
        item.specification = spec;
        item.repeat = spec.isRepeat();
        item.regular = spec.isRegular();
        if (spec.isAbsolute()) {
            item.when = spec.getTime();
            item.delay = spec.getTime() - now;
        } else {
            item.delay = spec.getTime();
            item.when = now + spec.getTime();
        }
        if (item.repeat && item.delay < MIN_REPEAT_INTERVAL) {
            throw new PTimerScheduleFailedException("repeat interval shorter than "
                    + MIN_REPEAT_INTERVAL + " ms");
        }
        synchronized (this) {
            insert(item);
            if (worker == null) {
                worker = new Thread(this, "PTimer");
                worker.setDaemon(true);
                worker.start();
            }
            notifyAll();
        }
        return spec;
    }

    /**
     * Removes every pending item of a timer specification.
     */
    public synchronized void deschedule(PTimerSpec spec) {
        DefaultTimerItem previous = null;
        DefaultTimerItem item = head;
        while (item != null) {
            if (item.specification == spec) {
                if (previous == null) {
                    head = item.next;
                } else {
                    previous.next = item.next;
                }
            } else {
                previous = item;
            }
            item = item.next;
        }
        notifyAll();
    }

    public long getMinRepeatInterval() {
        return MIN_REPEAT_INTERVAL;
    }

    public long getGranularity() {
        return GRANULARITY;
    }

    private void insert(DefaultTimerItem item) {
        if (head == null || item.when < head.when) {
            item.next = head;
            head = item;
            return;
        }
        DefaultTimerItem at = head;
        while (at.next != null && at.next.when <= item.when) {
            at = at.next;
        }
        item.next = at.next;
        at.next = item;
    }

    /**
     * Waits for the first item to be due, tells its listeners and queues it
     * again if it repeats.
     */
    public void run() {
        while (true) {
            DefaultTimerItem due = null;
            synchronized (this) {
                try {
                    while (head == null) {
                        wait();
                    }
                    long left = head.when - System.currentTimeMillis();
                    if (left > 0) {
                        wait(left);
                        continue;
                    }
                } catch (InterruptedException e) {
                    return;
                }
                due = head;
                head = head.next;
                due.next = null;
                if (due.repeat) {
                    DefaultTimerItem again = new DefaultTimerItem();
                    again.specification = due.specification;
                    again.delay = due.delay;
                    again.repeat = true;
                    again.regular = due.regular;
                    again.when = (due.regular ? due.when : System.currentTimeMillis()) + due.delay;
                    insert(again);
                }
            }
            try {
                due.specification.notifyListeners(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}

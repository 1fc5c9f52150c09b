package com.sun.tv.media.util;

/**
 * A thread of the media framework (event dispatch, prefetching). Media
 * threads are daemons, so they never keep the program alive.
 */
public class MediaThread extends Thread {

    /**
     * Creates a media thread.
     *
     * @param name the name of the thread
     */
    public MediaThread(String name) {
        super(name);
        setDaemon(true);
    }

    /**
     * Runs the thread one step above normal priority, as the controller
     * threads must not lag behind the applications.
     */
    public void useControlPriority() {
        int priority = Thread.NORM_PRIORITY + 1;
        ThreadGroup group = getThreadGroup();
        if (group != null && priority > group.getMaxPriority()) {
            priority = group.getMaxPriority();
        }
        setPriority(priority);
    }
}

/*
 * Delivers posted controller events to a subclass's processEvent on this thread, in posting order.
 * postEvent appends to a shared queue and wakes the thread, which drains it until kill sets the
 * flag.
 */
package com.sun.tv.media.util;

import java.util.Vector;

import javax.media.ControllerEvent;

/**
 *  Utility class for invoking event callbacks.
 */
public
abstract
class ThreadedEventQueue extends MediaThread {

    private Vector eventQueue = new Vector();
    private boolean killed = false;

    public
    ThreadedEventQueue(String threadName) {
        super(threadName);
        useControlPriority();
    }

    protected abstract void processEvent(ControllerEvent event);

    protected
    void
    dispatchEvents() {
        synchronized (this) {
            try {
                // The loop re-checks after each wake-up, so the thread sleeps only while the queue
                // is empty and it is still alive.
                while (!killed && eventQueue.isEmpty()) {
                    wait();
                }
            } catch (InterruptedException ie) {
                ie.printStackTrace();
                return;
              }
        }
        ControllerEvent event = null;

        // Draining happens outside the lock, so postEvent is not blocked during callbacks, and
        // events added meanwhile are handled in this same pass.
        while (!eventQueue.isEmpty()) {
            event = (ControllerEvent)eventQueue.elementAt(0);
            if (event != null) {
                processEvent(event);
            }
            // Null events are skipped but still removed.
            eventQueue.removeElementAt(0);
        }
    }

    public synchronized
    void
    postEvent(ControllerEvent event) {
        eventQueue.addElement(event);
        notifyAll();
    }

    public synchronized
    void
    kill() {
        killed = true;
        notifyAll();
    }

    public
    void
    run() {
        // After kill, anything already queued is still drained before run returns.
        while (!killed) {
            dispatchEvents();
        }
    }
}

// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.events.IREvent;
import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.events.SIEvent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

/**
 * The event interface of the device: three queues, one for device events (tuner, AV,
 * USB, ...), one for system information events and one for remote control keys. The
 * device parts post into them; each receive call takes the next event of its queue and
 * waits while the queue is empty. The queues are shared by every IfInit.
 * <p>
 * The remote control is standard input: one key code a line, read by a daemon thread
 * that starts with the first {@link #irEventRecv()}. A line "38" presses and releases key
 * 38; "1038" is key 38 with Shift.
 */
public class IfInit {

    /** Device events, as JNIEvent. */
    private static final LinkedList deviceQueue = new LinkedList();

    /** System information events, as SIEvent. */
    private static final LinkedList siQueue = new LinkedList();

    /** Remote control events, as IREvent. */
    private static final LinkedList irQueue = new LinkedList();

    /**
     * How long a demultiplexer takes to acquire a table, in milliseconds: a system
     * information event is received no sooner than this after it was posted.
     */
    private static final long SI_ACQUISITION_TIME = 50;

    /** Whether the standard input reader runs. */
    private static boolean irReaderStarted = false;

    /**
     * Opens the event interface.
     */
    public IfInit() {
    }

    /**
     * Posts a device event.
     *
     * @param event the event
     */
    public static void postDeviceEvent(JNIEvent event) {
        put(deviceQueue, event);
    }

    /**
     * Posts a system information event.
     *
     * @param event the event
     */
    public static void postSIEvent(SIEvent event) {
        if (event != null) {
            put(siQueue, new Object[] {event, new Long(System.currentTimeMillis() + SI_ACQUISITION_TIME)});
        }
    }

    /**
     * Posts a remote control event.
     *
     * @param event the event
     */
    public static void postIREvent(IREvent event) {
        put(irQueue, event);
    }

    /**
     * Takes the next device event, waiting while there is none.
     *
     * @return the event, null if the wait was interrupted
     */
    public JNIEvent deviceEventRecv() {
        return (JNIEvent) take(deviceQueue);
    }

    /**
     * Takes the next system information event, waiting while there is none and until
     * the demultiplexer has acquired it.
     *
     * @return the event, null if the wait was interrupted
     */
    public JNIEvent siEventRecv() {
        Object[] posted = (Object[]) take(siQueue);
        if (posted == null) {
            return null;
        }
        long wait = ((Long) posted[1]).longValue() - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return (JNIEvent) posted[0];
    }

    /**
     * Takes the next remote control event, waiting while there is none. The first call
     * starts reading key codes from standard input.
     *
     * @return the event, null if the wait was interrupted
     */
    public IREvent irEventRecv() {
        startIRReader();
        return (IREvent) take(irQueue);
    }

    /**
     * Appends an event to a queue and wakes its receiver.
     *
     * @param queue the queue
     * @param event the event
     */
    private static void put(LinkedList queue, Object event) {
        if (event == null) {
            return;
        }
        synchronized (queue) {
            queue.addLast(event);
            queue.notifyAll();
        }
    }

    /**
     * Takes the first event of a queue, waiting while it is empty.
     *
     * @param queue the queue
     * @return the event, null if the wait was interrupted
     */
    private static Object take(LinkedList queue) {
        synchronized (queue) {
            while (queue.isEmpty()) {
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return queue.removeFirst();
        }
    }

    /** Starts the standard input reader once. */
    private static synchronized void startIRReader() {
        if (irReaderStarted) {
            return;
        }
        irReaderStarted = true;
        Thread reader = new Thread("eejni remote control") {
            public void run() {
                readKeys();
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /** Reads key codes from standard input until it ends. */
    private static void readKeys() {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                try {
                    int keyCode = Integer.parseInt(line);
                    postIREvent(new IREvent(keyCode, 1));
                    postIREvent(new IREvent(keyCode, 2));
                } catch (NumberFormatException e) {
                    System.out.println("eejni: not a key code: " + line);
                }
            }
        } catch (IOException e) {
            System.out.println("eejni: remote control input ended: " + e);
        }
    }
}

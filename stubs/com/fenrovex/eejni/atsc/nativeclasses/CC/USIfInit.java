// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.atsc.nativeclasses.CC;

import com.fenrovex.eejni.atsc.events.CCEvent;

import java.util.LinkedList;

/**
 * The event interface of the closed caption decoder: one queue, shared by every USIfInit.
 * The decoder posts into it; {@link #eventRecv()} takes the next event and waits while the
 * queue is empty.
 */
public class USIfInit {

    /** Caption events, as CCEvent. */
    private static final LinkedList queue = new LinkedList();

    /**
     * Opens the event interface.
     */
    public USIfInit() {
    }

    /**
     * Posts a caption event.
     *
     * @param event the event
     */
    public static void postEvent(CCEvent event) {
        if (event == null) {
            return;
        }
        synchronized (queue) {
            queue.addLast(event);
            queue.notifyAll();
        }
    }

    /**
     * Takes the next caption event, waiting while there is none.
     *
     * @return the event, null if the wait was interrupted
     */
    public CCEvent eventRecv() {
        synchronized (queue) {
            while (queue.isEmpty()) {
                try {
                    queue.wait();
                } catch (InterruptedException e) {
                    return null;
                }
            }
            return (CCEvent) queue.removeFirst();
        }
    }
}

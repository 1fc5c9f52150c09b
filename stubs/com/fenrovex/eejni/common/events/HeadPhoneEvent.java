// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells that headphones were plugged in or out.
 */
public class HeadPhoneEvent extends JNIEvent {

    /** Whether headphones are plugged in. */
    private boolean headPhoneStatus;

    /**
     * Creates the event.
     *
     * @param headPhoneStatus whether headphones are plugged in
     */
    public HeadPhoneEvent(boolean headPhoneStatus) {
        this.headPhoneStatus = headPhoneStatus;
    }

    /**
     * Returns whether headphones are plugged in.
     *
     * @return whether headphones are plugged in
     */
    public boolean getHeadPhoneStatus() {
        return headPhoneStatus;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "HeadPhoneEvent[plugged=" + headPhoneStatus + "]";
    }
}

/*
 * Holds one boolean headphone state given at construction, where CONNECTED is true and
 * DISCONNECTED false.
 */
package com.fenrovex.menuconfiguration;

public class HeadPhoneEvent {
    public static final boolean CONNECTED = true;

    public static final boolean DISCONNECTED = false;

    boolean status = false;

    /**
     * Protected, so only same-package code or subclasses can create events.
     */
    protected HeadPhoneEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }
}

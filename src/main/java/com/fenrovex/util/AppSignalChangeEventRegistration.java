/*
 * Lets listeners for application signal change events be added and removed.
 */
package com.fenrovex.util;

public interface AppSignalChangeEventRegistration {

    public void
            addAppSignalChangeEventListener(AppSignalChangeEventListener appl);

    public void removeAppSignalChangeEventListener(AppSignalChangeEventListener appl);
}

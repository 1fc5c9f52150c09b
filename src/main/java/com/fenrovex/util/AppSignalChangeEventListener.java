/*
 * Callback interface for receiving application signal change events.
 */
package com.fenrovex.util;

public interface AppSignalChangeEventListener

{
    // Event receive definition

    public void receiveAppSignalChangeEvent(AppSignalChangeEvent event);
}

package org.havi.ui.event;

import java.util.EventListener;

/**
 * Receives the configuration changes of a screen device.
 */
public interface HScreenConfigurationListener extends EventListener {

    /**
     * Called when the configuration of the device has changed.
     *
     * @param e the event naming the device
     */
    public void report(HScreenConfigurationEvent e);
}

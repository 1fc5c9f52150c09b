/*
 * Checked exception for configuration failures, with an optional message.
 */
package org.havi.ui;

public class HConfigurationException extends Exception {
    public HConfigurationException() {
    }

    public HConfigurationException(final String s) {
        super(s);
    }
}

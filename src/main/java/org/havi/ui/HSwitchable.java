package org.havi.ui;

/**
 * An actionable component that keeps an on/off state (a toggle button).
 */
public interface HSwitchable extends HActionable {
}

package org.havi.ui;

/**
 * A matte: alpha data that a matte layer applies to its content.
 */
public interface HMatte {
}

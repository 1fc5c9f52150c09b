package org.havi.ui;

/**
 * Marks a widget that takes no user input (the static widgets).
 */
public interface HNoInputPreferred {
}

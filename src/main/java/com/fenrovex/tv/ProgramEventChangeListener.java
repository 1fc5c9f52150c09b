/*
 * Callback with no arguments, signalling that the current program event changed.
 */
package com.fenrovex.tv;

public interface ProgramEventChangeListener
{
    void notifyCurrentProgramEventChanged();
}

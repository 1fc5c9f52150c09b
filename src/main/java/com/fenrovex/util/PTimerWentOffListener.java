/*
 * Callback that receives a PTimerWentOffEvent when a timer goes off.
 */
package com.fenrovex.util;

public interface PTimerWentOffListener {
    public void timerWentOff(PTimerWentOffEvent p_evt);
}

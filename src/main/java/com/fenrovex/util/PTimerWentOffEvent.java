package com.fenrovex.util;

import java.util.EventObject;

public class PTimerWentOffEvent extends EventObject {

    /**
     * A simple accessor to find the TimerSpec associated with this event.
     * 
     * @return The PTimerSpec that the event refers to.
     */
    public PTimerSpec getTimerSpec() {
        return timerSpec;
    }

    /**
     * Internal Variables.
     */
    private PTimerSpec timerSpec;

    /**
     * A constructor.
     * 
     * @param p_source The source of the event. This should always be the
     *            PTimer object for the system.
     * @param p_timerSpec The TimerSpec that went off.
     */
    public PTimerWentOffEvent(PTimer p_source, PTimerSpec p_timerSpec) {
        super(p_source);
        timerSpec = p_timerSpec;
    }
}

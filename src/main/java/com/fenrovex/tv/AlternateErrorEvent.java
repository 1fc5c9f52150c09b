package com.fenrovex.tv;

import javax.tv.service.selection.ServiceContext;
import javax.tv.service.selection.ServiceContextEvent;

/**
 * Tells that a service context presents alternative content instead of
 * the selected service, and why.
 */
public class AlternateErrorEvent extends ServiceContextEvent {

    private static final long serialVersionUID = 1L;

    /** The current program is blocked by the viewer's rating limits. */
    public static final int RATING_PROBLEM = 1;

    private int reason;

    /**
     * @param source the service context
     * @param reason why alternative content is presented, e.g. RATING_PROBLEM
     */
    public AlternateErrorEvent(ServiceContext source, int reason) {
        super(source);
        this.reason = reason;
    }

    /**
     * Returns why alternative content is presented.
     */
    public int getReason() {
        return reason;
    }
}

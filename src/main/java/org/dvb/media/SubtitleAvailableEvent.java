package org.dvb.media;

import java.util.EventObject;

/**
 * This event indicates that at least one subtitle component became available and
 * could be selected by controlling the Controller with the
 * SubtitleContentControl Control.
 */

public class SubtitleAvailableEvent extends EventObject {

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     */
    public SubtitleAvailableEvent (Object source) {
        super(source);
    }

    public Object getSource () {
        return super.getSource();
    }
}

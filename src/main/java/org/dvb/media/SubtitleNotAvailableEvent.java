package org.dvb.media;

import java.util.EventObject;

/**
 * This event indicates that no subtitle component is broadcasted any more.
 */

public class SubtitleNotAvailableEvent extends EventObject {

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     */
    public SubtitleNotAvailableEvent (Object source) {
        super(source);
    }

    public Object getSource () {
        return super.getSource();
    }
}

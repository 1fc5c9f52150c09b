package org.dvb.media;

import java.util.EventObject;

/**
 * This event indicates that no subtitle component is selected any more.
 */

public class SubtitleNotSelectedEvent extends EventObject {

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     */
    public SubtitleNotSelectedEvent (Object source) {
        super(source);
    }

    public Object getSource () {
        return super.getSource();
    }
}

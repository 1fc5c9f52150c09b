package org.dvb.media;

import java.util.EventObject;

/**
 * This event indicates that a subtitle component is selected.
 */

public class SubtitleSelectedEvent extends EventObject {

    /**
     * Constructor.
     * 
     * @param source
     *            - Source of the event.
     */
    public SubtitleSelectedEvent (Object source) {
        super(source);
    }

    public Object getSource () {
        return super.getSource();
    }
}

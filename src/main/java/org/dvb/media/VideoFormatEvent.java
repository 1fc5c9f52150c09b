package org.dvb.media;

import java.util.EventObject;

/**
 * {@code VideoFormatEvent} is the base of the events that report a change of the format of the presented video:
 * aspect ratio, active format description and decoder format conversion.
 * 
 */
public class VideoFormatEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * Creates a video format event.
     * 
     * @param source
     *            the object where the event occurred
     */
    public VideoFormatEvent(Object source) {
        super(source);
    }
}

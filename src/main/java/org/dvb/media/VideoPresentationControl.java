package org.dvb.media;

import java.awt.Dimension;

import javax.media.Control;

/**
 * {@code VideoPresentationControl} is the JMF control of a player that tells how its video is presented.
 * 
 */
public interface VideoPresentationControl extends Control {

    /**
     * Returns the size of the decoded video, before any scaling.
     * 
     * @return the width and height of the video in pixels
     */
    public Dimension getVideoSize();
}

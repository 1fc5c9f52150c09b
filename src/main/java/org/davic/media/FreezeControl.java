package org.davic.media;

import javax.media.Control;

/**
 * {@code FreezeControl} is the JMF control of a player through which its video is frozen and resumed; the
 * implementation is {@code com.fenrovex.davic.media.FreezeControlImpl}.
 * 
 */
public interface FreezeControl extends Control {

    /**
     * Freezes the video on its current picture.
     * 
     * @throws MediaFreezeException if the video cannot be frozen
     */
    public void freeze() throws MediaFreezeException;

    /**
     * Resumes the frozen video.
     * 
     * @throws MediaFreezeException if the video is not frozen
     */
    public void resume() throws MediaFreezeException;
}

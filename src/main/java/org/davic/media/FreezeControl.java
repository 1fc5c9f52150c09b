package org.davic.media;

import javax.media.Control;

/**
 * {@code FreezeControl} is the JMF control of a player through which its video is frozen and resumed; the
 * implementation is {@code com.fenrovex.davic.media.FreezeControlImpl}.
 * 
 */
public interface FreezeControl extends Control {
}

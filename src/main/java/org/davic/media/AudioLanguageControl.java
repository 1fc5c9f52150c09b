package org.davic.media;

import javax.media.Control;

/**
 * {@code AudioLanguageControl} is the JMF control of a player through which the audio language is listed and chosen;
 * the implementation is {@code com.fenrovex.davic.media.AudioLanguageControlImpl}.
 * 
 */
public interface AudioLanguageControl extends Control {
}

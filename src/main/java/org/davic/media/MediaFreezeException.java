package org.davic.media;

/**
 * Thrown when the video of a player cannot be frozen or resumed.
 * 
 */
public class MediaFreezeException extends Exception {

    private static final long serialVersionUID = 1L;
}

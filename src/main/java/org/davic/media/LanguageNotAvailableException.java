package org.davic.media;

/**
 * Thrown when a language is asked for that the presented content does not carry.
 * 
 */
public class LanguageNotAvailableException extends Exception {

    private static final long serialVersionUID = 1L;
}

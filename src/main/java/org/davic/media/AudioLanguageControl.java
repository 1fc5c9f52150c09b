package org.davic.media;

import javax.media.Control;

/**
 * {@code AudioLanguageControl} is the JMF control of a player through which the audio language is listed and chosen;
 * the implementation is {@code com.fenrovex.davic.media.AudioLanguageControlImpl}.
 * 
 */
public interface AudioLanguageControl extends Control {

    /**
     * @return the ISO 639 codes of the audio languages of the presented service
     */
    public String[] listAvailableLanguages();

    /**
     * Chooses the audio language.
     * 
     * @param lang an ISO 639 code
     * @throws LanguageNotAvailableException if the service has no such language
     * @throws NotAuthorizedException if the language cannot be chosen
     */
    public void selectLanguage(String lang) throws LanguageNotAvailableException, NotAuthorizedException;

    /**
     * @return the ISO 639 code of the language being presented, empty if unknown
     */
    public String getCurrentLanguage();

    /**
     * Chooses the default audio language.
     * 
     * @return the ISO 639 code of the language chosen
     * @throws NotAuthorizedException if the language cannot be chosen
     */
    public String selectDefaultLanguage() throws NotAuthorizedException;
}

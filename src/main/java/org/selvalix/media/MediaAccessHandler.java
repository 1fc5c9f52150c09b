package org.selvalix.media;

import com.sun.tv.media.content.video.mpeg.Handler;

import org.selvalix.net.OcapLocator;

/**
 * {@code MediaAccessHandler} is registered by the monitor application with the {@link MediaAccessHandlerRegistrar}
 * to decide whether content may be presented.
 * 
 */
public interface MediaAccessHandler {

    /**
     * Decides whether the content that a player is about to present may be shown.
     * 
     * @param player
     *            the player
     * @param sourceURL
     *            the locator of the presented source
     * @param isSourceDigital
     *            whether the source is digital
     * @param esList
     *            the elementary streams to present, may be null
     * @param evaluationTrigger
     *            the reason of the evaluation
     * @return the authorization
     */
    public MediaAccessAuthorization checkMediaAccessAuthorization(Handler player, OcapLocator sourceURL,
            boolean isSourceDigital, Object esList, MediaPresentationEvaluationTrigger evaluationTrigger);
}

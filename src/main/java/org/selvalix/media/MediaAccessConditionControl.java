package org.selvalix.media;

import javax.media.Control;

/**
 * {@code MediaAccessConditionControl} is the JMF control of a player through which it is told that the conditions
 * of presentation (service, program, ratings, password) have changed, so that it evaluates again whether its
 * content may be shown.
 * 
 */
public interface MediaAccessConditionControl extends Control {

    /**
     * Tells the player that the conditions of presentation have changed.
     * 
     * @param trigger
     *            the reason of the change, may be null
     */
    public void conditionHasChanged(MediaPresentationEvaluationTrigger trigger);
}

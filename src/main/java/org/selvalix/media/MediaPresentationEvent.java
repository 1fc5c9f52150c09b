package org.selvalix.media;

import java.util.Vector;

import javax.media.Controller;
import javax.media.TransitionEvent;

import org.selvalix.net.OcapLocator;

/**
 * {@code MediaPresentationEvent} tells the listeners of a player how its content is presented; it is the base of
 * {@code NormalMediaPresentationEvent} and {@code AlternativeMediaPresentationEvent}.
 * 
 */
public abstract class MediaPresentationEvent extends TransitionEvent {

    /**
     * The elementary streams that are presented.
     */
    private Vector presentedStreams;

    /**
     * The locator of the presented source.
     */
    private OcapLocator sourceLocator;

    /**
     * The trigger of the evaluation that led to this event.
     */
    private MediaPresentationEvaluationTrigger trigger;

    /**
     * Whether the video is blurred.
     */
    private boolean blurred;

    /**
     * Creates the event.
     * 
     * @param from
     *            the player
     * @param previous
     *            the state of the player before
     * @param current
     *            the current state of the player
     * @param target
     *            the state the player is heading for
     */
    protected MediaPresentationEvent(Controller from, int previous, int current, int target) {
        super(from, previous, current, target);
    }

    /**
     * Sets what the event reports about the presentation.
     * 
     * @param presentedStreams
     *            the elementary streams that are presented
     * @param sourceLocator
     *            the locator of the presented source
     * @param trigger
     *            the trigger of the evaluation that led to this event
     * @param blurred
     *            whether the video is blurred
     */
    protected void setParameter(Vector presentedStreams, OcapLocator sourceLocator,
            MediaPresentationEvaluationTrigger trigger, boolean blurred) {
        this.presentedStreams = presentedStreams;
        this.sourceLocator = sourceLocator;
        this.trigger = trigger;
        this.blurred = blurred;
    }
}

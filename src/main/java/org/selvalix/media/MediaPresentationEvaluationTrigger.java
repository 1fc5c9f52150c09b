package org.selvalix.media;

/**
 * {@code MediaPresentationEvaluationTrigger} is a reason to evaluate again whether content may be presented. A
 * mandatory trigger is raised only by the platform; an optional one may also be raised by the monitor application
 * (see {@code MediaAccessHandlerRegistrarImpl.setExternalTriggers}).
 * 
 */
public class MediaPresentationEvaluationTrigger {

    /**
     * A new service has been selected. Mandatory.
     */
    public static final MediaPresentationEvaluationTrigger NEW_SELECTED_SERVICE =
            new MediaPresentationEvaluationTrigger(false);

    /**
     * The current program event has changed. Optional.
     */
    public static final MediaPresentationEvaluationTrigger CURRENT_PROGRAM_EVENT_CHANGED =
            new MediaPresentationEvaluationTrigger(true);

    /**
     * The rating of the current program event has changed. Optional.
     */
    public static final MediaPresentationEvaluationTrigger PROGRAM_EVENT_RATING_CHANGED =
            new MediaPresentationEvaluationTrigger(true);

    /**
     * The user's rating preference has changed. Optional.
     */
    public static final MediaPresentationEvaluationTrigger USER_RATING_CHANGED =
            new MediaPresentationEvaluationTrigger(true);

    /**
     * The user has entered the right parental-control password. Optional.
     */
    public static final MediaPresentationEvaluationTrigger USER_PASSWORD_VALIDATED =
            new MediaPresentationEvaluationTrigger(true);

    /**
     * Whether the monitor application may raise this trigger too.
     */
    private final boolean optional;

    /**
     * Creates a trigger.
     * 
     * @param optional
     *            whether the monitor application may raise the trigger too
     */
    private MediaPresentationEvaluationTrigger(boolean optional) {
        this.optional = optional;
    }

    /**
     * Tells whether the trigger may be raised by the monitor application as well as by the platform.
     * 
     * @return true for an optional trigger; false for a mandatory one
     */
    public boolean isOptional() {
        return optional;
    }
}

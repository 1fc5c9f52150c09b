/*
 * Cycles an image array for a non-interactive component, advancing one frame per tick of a timer
 * shared by all instances. start resets the frame position, remaining repeats and direction, then
 * schedules an AnimationTask at a period of delay times 100 ms. Each tick moves imagePosition
 * according to the play mode, counts down repeatsLeft at each wrap or turn, stops the animation
 * when the count reaches zero, and repaints if showing. stop cancels the task. The task reads and
 * writes the animation's fields directly from the timer thread.
 */
package org.havi.ui;

import java.awt.Image;
import java.util.Timer;
import java.util.TimerTask;

public class HStaticAnimation extends HVisible implements HNoInputPreferred,
        HAnimateEffect {

    private static final long serialVersionUID = 1L;
    /**
     * Tick period in tenths of a second, scheduled as delay * 100 ms; setDelay keeps it at least
     * 1.
     */
    private int delay = 1;

    private int playMode = HAnimateEffect.PLAY_REPEATING;

    private int imagePosition = 0;

    /**
     * The tick treats -1 as no limit and then never decrements repeatsLeft.
     */
    private int repeatCount = -1;

    private boolean running = false;

    private static HAnimateLook hStaicAnimationDefaultLook = new HAnimateLook();

    /**
     * Cycles still to run, reloaded from repeatCount by start and setRepeatCount; declared after
     * repeatCount so it starts at -1.
     */
    private int repeatsLeft = repeatCount;

    /**
     * Step used in alternating mode: +1 moving forward, -1 moving back.
     */
    private int direction = 1;

    /**
     * A single Timer thread runs the ticks of every instance, so one slow tick delays all the
     * others.
     */
    private static Timer animationTimer = new Timer();

    private AnimationTask animationTask;

    public HStaticAnimation() {
        super(hStaicAnimationDefaultLook);
    }

    public HStaticAnimation(Image[] disp, int delay, int playMode,
            int repeatCount, int x, int y, int wid, int ht) {
        super(hStaicAnimationDefaultLook, x, y, wid, ht);

        setAnimateContent(disp, HState.NORMAL_STATE);
        // running is still false here, so setDelay only stores the value and does not start the
        // timer.
        setDelay(delay);
        setPlayMode(playMode);
        setRepeatCount(repeatCount);
    }

    public HStaticAnimation(Image[] disp, int delay, int playMode,
            int repeatCount) {
        super(hStaicAnimationDefaultLook);

        setAnimateContent(disp, HState.NORMAL_STATE);
        setDelay(delay);
        setPlayMode(playMode);
        setRepeatCount(repeatCount);
    }

    @Override
    public void setLook(final HLook look) throws HInvalidLookException {
        HLook lookToUse = look;
        // A null look passes this check and is handed on to the superclass.
        if (!(lookToUse instanceof HAnimateLook) && (null != lookToUse)) {
            throw new HInvalidLookException(
                    "HLook was not an instance of HAnimateLook");
        }
        super.setLook(lookToUse);
    }

    public static void setDefaultLook(HAnimateLook defaultLook) {
        hStaicAnimationDefaultLook = defaultLook;
    }

    public static HAnimateLook getDefaultLook() {
        return hStaicAnimationDefaultLook;
    }

    @Override
    public void start() {

        // Restarts from the first frame even when already running; the running check below keeps a
        // second task from being scheduled, so the existing task keeps its old period.
        imagePosition = 0;

        repeatsLeft = repeatCount;

        direction = 1;

        if (isShowing()) {
            repaint();
        }

        if (!running) {
            running = true;
            animationTask = new AnimationTask(this);
            // Example: delay 5 gives a first tick after 500 ms and then one every 500 ms.
            animationTimer.scheduleAtFixedRate(animationTask, new Long(this.delay * 100),
                    new Long(this.delay * 100));
        }
    }

    @Override
    public void stop() {
        if (null != animationTask) {
            animationTask.cancel();
            animationTask = null;
        }
        running = false;
    }

    @Override
    public boolean isAnimated() {
        if (running) {
            return true;
        }
        return false;
    }

    @Override
    public void setPosition(int position) {
        // Clamps to the frames of the current interaction state; with 4 frames, 7 becomes 3 and -2
        // becomes 0. With no frames the position is left unchanged.
        Image[] animateContent = getAnimateContent(currentInteractionState);

        if ((animateContent != null) && (animateContent.length > 0)) {
            if (position < 0) {
                this.imagePosition = 0;
            } else if (position >= animateContent.length) {
                this.imagePosition = (animateContent.length - 1);
            } else {
                this.imagePosition = position;
            }
        }
    }

    @Override
    public int getPosition() {
        return this.imagePosition;
    }

    @Override
    public void setRepeatCount(int count) {

        // Zero and negative counts other than REPEAT_INFINITE are ignored, leaving both counts as
        // they were.
        if ((count > 0) || (count == HAnimateEffect.REPEAT_INFINITE)) {
            this.repeatCount = count;
            this.repeatsLeft = count;
        }
    }

    @Override
    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public void setDelay(int newDelay) {
        delay = newDelay < 1 ? 1 : newDelay;
        // Restarting makes the new period take effect, and also resets the position to frame 0.
        if (running) {
            stop();
            start();
        }
    }

    @Override
    public int getDelay() {
        return delay;
    }

    @Override
    public void setPlayMode(int mode) {
        // Any other mode is ignored and the current mode is kept.
        if ((mode == HAnimateEffect.PLAY_ALTERNATING) || (mode == HAnimateEffect.PLAY_REPEATING)) {
            playMode = mode;
        }
    }

    @Override
    public int getPlayMode() {
        return playMode;
    }

    @Override
    protected void setInteractionState(int state) {
        // Only normal and disabled states are accepted; anything else throws before the field
        // changes.
        if ((HState.NORMAL_STATE == state) || (HState.DISABLED_STATE == state)) {
            currentInteractionState = state;
        } else {
            throw new IllegalArgumentException("Invalid State for HStaticText");
        }
        if (this.isShowing()) {
            repaint();
        }
    }

    private static class AnimationTask extends TimerTask {

        private final HStaticAnimation animation;

        private AnimationTask(final HStaticAnimation animation) {
            this.animation = animation;
        }

        @Override
        public void run() {
            // Frames are fetched on every tick, so new content for the state shows from the next
            // tick on.
            Image[] animateContent = animation
                    .getAnimateContent(animation.currentInteractionState);

            if ((animateContent == null) || (animateContent.length == 0)) {
                return;
            }

            if (animation.playMode == HAnimateEffect.PLAY_REPEATING) {
                animation.imagePosition++;

                // Example with 3 frames and repeatCount 2: positions run 1, 2, 0 (repeatsLeft 1),
                // 1, 2, 0 (repeatsLeft 0), and the animation stops on frame 0.
                if (animation.imagePosition == animateContent.length) {
                    if (animation.repeatCount != -1) {
                        animation.repeatsLeft--;
                    }
                    animation.imagePosition = 0;
                }

                // With repeatCount -1 repeatsLeft stays -1 and never reaches 0, so the loop runs
                // until stop is called.
                if (animation.repeatsLeft == 0) {
                    animation.stop();
                }

            } else if (animation.playMode == HAnimateEffect.PLAY_ALTERNATING) {

                // Example with 3 frames starting at 0: 1, 2, then 3 turns to 1 going back, then 0,
                // then -1 turns to 1 going forward; each turn uses one repeat.
                animation.imagePosition += animation.direction;

                if (animation.imagePosition < 0) {

                    animation.imagePosition = 1;
                    animation.direction = 1;

                    if (animation.repeatCount != -1) {
                        animation.repeatsLeft--;
                    }
                }

                if (animation.imagePosition == animateContent.length) {
                    animation.imagePosition = animateContent.length - 2;
                    animation.direction = -1;

                    if (animation.repeatCount != -1) {
                        animation.repeatsLeft--;
                    }
                }

                if (animation.repeatsLeft == 0) {
                    animation.stop();
                }
            }
            // The position still advances while hidden; only the repaint is skipped.
            if (animation.isShowing()) {
                animation.repaint();
            }
        }
    }

}

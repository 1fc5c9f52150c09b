/*
 * Declares the control contract for an animated component: start and stop playback, ask whether it
 * is running, and read or set its position, repeat count, delay and play mode, using the constants
 * declared here.
 */
package org.havi.ui;

public interface HAnimateEffect
{
    public abstract void start();

    public abstract void stop();

    /**
     * Endless loop.
     */
    public static final int REPEAT_INFINITE = -1;
    /**
     * Animation is repeated at position 0.
     */
    public static final int PLAY_REPEATING = 1;

    public static final int PLAY_ALTERNATING = 2;

    public abstract boolean isAnimated();

    public abstract void setPosition(int position);

    public abstract int getPosition();

    public abstract void setRepeatCount(int count);

    public abstract int getRepeatCount();

    public abstract void setDelay(int delay);

    public abstract int getDelay();

    public abstract void setPlayMode(int mode);

    public abstract int getPlayMode();
}

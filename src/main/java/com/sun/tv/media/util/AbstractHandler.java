package com.sun.tv.media.util;

import java.awt.Component;
import java.util.Vector;

import javax.media.ClockStartedError;
import javax.media.ClockStoppedException;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.ControllerListener;
import javax.media.GainControl;
import javax.media.IncompatibleTimeBaseException;
import javax.media.Player;
import javax.media.RealizeCompleteEvent;
import javax.media.SystemTimeBase;
import javax.media.Time;
import javax.media.TimeBase;

/**
 * The common part of the JMF players that present on the device's AV
 * decoders and video plane: their state, listeners and event queue, and a
 * clock that counts from the media time it was started at, on its time base,
 * at rate 1. The subclasses do the prefetching, starting and stopping.
 */
public abstract class AbstractHandler implements Player {

    /** the current state */
    protected int state = Unrealized;

    /** the state the player is heading for */
    protected int targetState = Unrealized;

    /** the time base of the clock */
    protected TimeBase timeBase = new SystemTimeBase();

    /** the media time the clock counts from */
    protected long mediaStartNanos = 0;

    /** the time base time the clock was started at */
    protected long timeBaseStartNanos = 0;

    /** the queue that hands the events to the listeners */
    protected ThreadedEventQueue eventQueue = null;

    /** guards the state and the transitions */
    protected final Object stateLock = new Object();

    private Time stopTime = RESET;
    private Vector listeners = new Vector();

    /**
     * Starts the event queue, as a thread of the given name.
     */
    protected AbstractHandler(String queueName) {
        eventQueue = new ThreadedEventQueue(queueName) {
            protected void processEvent(ControllerEvent event) {
                dispatch(event);
            }
        };
        eventQueue.start();
    }

    /**
     * Realizes the player; there is nothing to learn before prefetching, so
     * it is realized at once.
     */
    public void realize() {
        synchronized (stateLock) {
            if (targetState < Realized) {
                targetState = Realized;
            }
            int previous = state;
            if (state < Realized) {
                state = Realized;
            }
            postEvent(new RealizeCompleteEvent(this, previous, state, targetState));
        }
    }

    public void addControllerListener(ControllerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeControllerListener(ControllerListener listener) {
        listeners.remove(listener);
    }

    /**
     * Queues an event for the listeners.
     */
    protected void postEvent(ControllerEvent event) {
        if (event != null) {
            eventQueue.postEvent(event);
        }
    }

    private void dispatch(ControllerEvent event) {
        Vector copy = (Vector) listeners.clone();
        for (int i = 0; i < copy.size(); i++) {
            try {
                ((ControllerListener) copy.get(i)).controllerUpdate(event);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public int getState() {
        return state;
    }

    public int getTargetState() {
        return targetState;
    }

    public Time getStartLatency() {
        return LATENCY_UNKNOWN;
    }

    public void setTimeBase(TimeBase master) throws IncompatibleTimeBaseException {
        if (state == Started) {
            throw new ClockStartedError("setTimeBase cannot be used on a started clock.");
        }
        timeBase = (master == null) ? new SystemTimeBase() : master;
    }

    public TimeBase getTimeBase() {
        return timeBase;
    }

    public void syncStart(Time at) {
        start();
    }

    public void setStopTime(Time stopTime) {
        this.stopTime = (stopTime == null) ? RESET : stopTime;
    }

    public Time getStopTime() {
        return stopTime;
    }

    /**
     * Sets the media time; a live source has no positions, so this only sets
     * the time the clock counts from.
     */
    public void setMediaTime(Time now) {
        if (now != null && state != Started) {
            mediaStartNanos = now.getNanoseconds();
        }
    }

    public Time getMediaTime() {
        return new Time(getMediaNanoseconds());
    }

    public long getMediaNanoseconds() {
        if (state == Started) {
            return mediaStartNanos + (timeBase.getNanoseconds() - timeBaseStartNanos);
        }
        return mediaStartNanos;
    }

    public Time getSyncTime() {
        return getMediaTime();
    }

    public Time mapToTimeBase(Time t) throws ClockStoppedException {
        if (state != Started) {
            throw new ClockStoppedException();
        }
        return new Time(t.getNanoseconds() - mediaStartNanos + timeBaseStartNanos);
    }

    public float getRate() {
        return 1.0f;
    }

    /**
     * A live source plays at its own rate only.
     *
     * @return 1.0
     */
    public float setRate(float factor) {
        return 1.0f;
    }

    /** The video is shown on the device's video plane, not in a component. */
    public Component getVisualComponent() {
        return null;
    }

    public Component getControlPanelComponent() {
        return null;
    }

    /** Volume is set on the device's audio outputs, not per player. */
    public GainControl getGainControl() {
        return null;
    }

    public void removeController(Controller oldController) {
    }
}

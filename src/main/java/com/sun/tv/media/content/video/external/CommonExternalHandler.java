package com.sun.tv.media.content.video.external;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.events.ExtIPEvent;
import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.havi.util.VideoPlane;
import com.fenrovex.multisource.AVChannelStatusChangeEvent;
import com.fenrovex.multisource.AVChannels;
import com.fenrovex.multisource.AVRequestor;
import com.fenrovex.multisource.AVSourceTypes;
import com.fenrovex.multisource.AudioChannel;
import com.fenrovex.multisource.ExternalInput;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.ResourceStatusChangeEvent;
import com.fenrovex.multisource.ResourceStatusChangeEventListener;
import com.fenrovex.multisource.VideoChannel;
import com.fenrovex.util.event.DeviceEventListener;
import com.fenrovex.util.event.DeviceEventManager;
import com.sun.tv.media.protocol.externalinput.DataSource;
import com.sun.tv.media.util.AbstractHandler;

import java.io.IOException;

import javax.media.ClockStartedError;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerClosedEvent;
import javax.media.ControllerEvent;
import javax.media.DataStarvedEvent;
import javax.media.DeallocateEvent;
import javax.media.IncompatibleSourceException;
import javax.media.IncompatibleTimeBaseException;
import javax.media.PrefetchCompleteEvent;
import javax.media.StartEvent;
import javax.media.StopByRequestEvent;
import javax.media.Time;

import org.davic.media.ResourceWithdrawnEvent;

/**
 * The JMF player of the external inputs (<code>externalinput://cvbs1</code>,
 * <code>hdmi1</code>, ...). Prefetching opens the input and connects it to
 * the AV decoders and the video plane through the
 * <code>InterfaceManager</code>; starting starts the decoders. The input's
 * device events become <code>ConnectedEvent</code>,
 * <code>DisconnectedEvent</code>, <code>SignalPresentEvent</code>,
 * <code>SignalNotPresentEvent</code> and <code>ConnectionFailedEvent</code>.
 */
public abstract class CommonExternalHandler extends AbstractHandler implements AVRequestor,
        ResourceStatusChangeEventListener, DeviceEventListener {

    /** the locator strings of the inputs, with their video and audio source ids */
    private static final String[] SOURCE_STRINGS = {
        ExternalInputConstants.SOURCE_STRING_CVBS1, ExternalInputConstants.SOURCE_STRING_CVBS2,
        ExternalInputConstants.SOURCE_STRING_COMPONENT1, ExternalInputConstants.SOURCE_STRING_COMPONENT2,
        ExternalInputConstants.SOURCE_STRING_SVIDEO, ExternalInputConstants.SOURCE_STRING_HDMI1,
        ExternalInputConstants.SOURCE_STRING_HDMI2, ExternalInputConstants.SOURCE_STRING_DVI,
        ExternalInputConstants.SOURCE_STRING_VGA
    };
    private static final int[] VIDEO_IDS = {
        ExternalInputConstants.SOURCE_ID_CVBS1, ExternalInputConstants.SOURCE_ID_CVBS2,
        ExternalInputConstants.SOURCE_ID_COMPONENT1, ExternalInputConstants.SOURCE_ID_COMPONENT2,
        ExternalInputConstants.SOURCE_ID_SVIDEO, ExternalInputConstants.SOURCE_ID_HDMI1,
        ExternalInputConstants.SOURCE_ID_HDMI2, ExternalInputConstants.SOURCE_ID_DVI,
        ExternalInputConstants.SOURCE_ID_VGA
    };
    private static final int[] AUDIO_IDS = {
        ExternalInputConstants.SOURCE_ID_CVBS1_AUD, ExternalInputConstants.SOURCE_ID_CVBS2_AUD,
        ExternalInputConstants.SOURCE_ID_COMPONENT1_AUD, ExternalInputConstants.SOURCE_ID_COMPONENT2_AUD,
        ExternalInputConstants.SOURCE_ID_SVIDEO_AUD, ExternalInputConstants.SOURCE_ID_HDMI1_AUD,
        ExternalInputConstants.SOURCE_ID_HDMI2_AUD, ExternalInputConstants.SOURCE_ID_DVI_AUD,
        -1
    };

    /** the source this player plays */
    protected DataSource source = null;

    /** the video source id of the input, -1 before a source is set */
    protected int sourceID = -1;

    /** the video decoder the input is connected to, or null */
    protected VideoChannel videoChannel = null;

    /** the video plane the input is shown on, or null */
    protected VideoPlane videoPlane = null;

    private int audioSourceID = -1;
    private ExternalInput externalInput = null;
    private AudioChannel audioChannel = null;

    /**
     * Creates a player; JMF gives it its source with <code>setSource</code>.
     */
    public CommonExternalHandler() {
        super("external.Handler events");
    }

    /**
     * Sets the external input to play.
     *
     * @throws IncompatibleSourceException if the source is not an external
     *         input this player knows
     */
    public void setSource(javax.media.protocol.DataSource ds)
            throws IOException, IncompatibleSourceException {
        if (!(ds instanceof DataSource) || ds.getLocator() == null) {
            throw new IncompatibleSourceException("not an external input source");
        }
        String name = ds.getLocator().toString();
        for (int i = 0; i < SOURCE_STRINGS.length; i++) {
            if (SOURCE_STRINGS[i].equalsIgnoreCase(name)) {
                synchronized (stateLock) {
                    if (state >= Prefetching) {
                        throw new ClockStartedError("the source of a prefetched player cannot change");
                    }
                    source = (DataSource) ds;
                    sourceID = VIDEO_IDS[i];
                    audioSourceID = AUDIO_IDS[i];
                }
                return;
            }
        }
        throw new IncompatibleSourceException("unknown external input " + name);
    }

    /**
     * Sets the state the player is heading for.
     */
    protected void setTargetState(int targetState) {
        this.targetState = targetState;
    }

    /**
     * Queues an event for the listeners.
     */
    protected void sendEvent(ControllerEvent event) {
        postEvent(event);
    }

    /**
     * Opens the input and connects it to the AV decoders and the focused
     * video plane. Posts a <code>PrefetchCompleteEvent</code>, or a
     * <code>ConnectionFailedEvent</code> and a <code>DataStarvedEvent</code>.
     */
    public void prefetch() {
        synchronized (stateLock) {
            if (targetState < Prefetched) {
                targetState = Prefetched;
            }
            if (state >= Prefetched) {
                sendEvent(new PrefetchCompleteEvent(this, state, state, targetState));
                return;
            }
            doPrefetch();
        }
    }

    private boolean doPrefetch() {
        if (state < Realized) {
            realize();
        }
        int previous = state;
        state = Prefetching;
        try {
            if (!source.isConnected()) {
                source.connect();
            }
            // listening before the input opens: its first events say it is connected and whether it has a signal
            DeviceEventManager.getInstance().addExtIPEventListener(this);
            if (externalInput == null) {
                externalInput = new ExternalInput(sourceID, audioSourceID);
            }
            InterfaceManager.getInstance().addAVChannelStatusChangeEventListener(this);
            AVChannels channels = InterfaceManager.getInstance().connectAVChannels(externalInput,
                    this, AVSourceTypes.EXTERNALINPUT, AVSourceTypes.EXTERNALINPUT);
            if (channels != null) {
                videoChannel = channels.getVideoChannel();
                audioChannel = channels.getAudioChannel();
                videoPlane = channels.getVideoPlane();
            }
        } catch (Exception e) {
            Trace.debugLog(8, 2, "JMF: external.Handler: prefetch failed: " + e);
            state = Realized;
            targetState = Realized;
            sendEvent(new ConnectionFailedEvent(this));
            sendEvent(new DataStarvedEvent(this, Prefetching, Realized, Realized, getMediaTime()));
            return false;
        }
        state = Prefetched;
        sendEvent(new PrefetchCompleteEvent(this, previous, Prefetched, targetState));
        return true;
    }

    /**
     * Starts the decoders; posts a <code>StartEvent</code>.
     */
    public void start() {
        synchronized (stateLock) {
            targetState = Started;
            if (state == Started) {
                return;
            }
            if (state < Prefetched && !doPrefetch()) {
                return;
            }
            try {
                if (videoChannel != null) {
                    videoChannel.start();
                }
                if (audioChannel != null) {
                    audioChannel.start();
                }
                source.start();
            } catch (Exception e) {
                Trace.debugLog(8, 2, "JMF: external.Handler: start failed: " + e);
                sendEvent(new ConnectionFailedEvent(this));
                return;
            }
            timeBaseStartNanos = timeBase.getNanoseconds();
            state = Started;
            sendEvent(new StartEvent(this, Prefetched, Started, Started,
                    new Time(mediaStartNanos), new Time(timeBaseStartNanos)));
        }
    }

    public void stop() {
        synchronized (stateLock) {
            if (state != Started) {
                if (targetState > state) {
                    targetState = state;
                }
                return;
            }
            mediaStartNanos = getMediaNanoseconds();
            try {
                if (videoChannel != null) {
                    videoChannel.stop();
                }
                if (audioChannel != null) {
                    audioChannel.stop();
                }
                source.stop();
            } catch (Exception e) {
                Trace.debugLog(8, 2, "JMF: external.Handler: stop: " + e);
            }
            state = Prefetched;
            targetState = Prefetched;
        }
        sendEvent(new StopByRequestEvent(this, Started, Prefetched, Prefetched, getMediaTime()));
    }

    /**
     * Gives up the decoders and stops listening to the input.
     */
    public void deallocate() {
        int previous;
        synchronized (stateLock) {
            if (state == Started) {
                throw new ClockStartedError("deallocate cannot be used on a started controller.");
            }
            previous = state;
            if (state >= Prefetching) {
                state = Realized;
            }
            targetState = state;
            videoChannel = null;
            audioChannel = null;
            videoPlane = null;
            if (source != null && source.isConnected()) {
                source.disconnect();
            }
        }
        InterfaceManager.getInstance().removeAVChannelStatusChangeEventListener(this);
        DeviceEventManager.getInstance().removeExtIPEventListener(this);
        sendEvent(new DeallocateEvent(this, previous, state, state, getMediaTime()));
    }

    /**
     * Stops, deallocates and closes the input; the player cannot be used
     * afterwards.
     */
    public void close() {
        stop();
        deallocate();
        synchronized (stateLock) {
            if (externalInput != null) {
                try {
                    externalInput.close();
                } catch (Exception e) {
                    Trace.debugLog(8, 2, "JMF: external.Handler: close: " + e);
                }
                externalInput = null;
            }
            state = Unrealized;
            targetState = Unrealized;
        }
        sendEvent(new ControllerClosedEvent(this));
        eventQueue.kill();
    }

    /**
     * Turns the input's device events into player events, each once: the
     * input's state is that of its video source, whose audio source reports
     * the same.
     */
    public void notifyDeviceEvent(JNIEvent deviceEvent) {
        if (!(deviceEvent instanceof ExtIPEvent)) {
            return;
        }
        ExtIPEvent event = (ExtIPEvent) deviceEvent;
        if (event.getSourceID() != sourceID) {
            return;
        }
        switch (event.getEvent()) {
            case ExternalInputConstants.EXTIP_CONNECTED:
                sendEvent(new ConnectedEvent(this));
                break;
            case ExternalInputConstants.EXTIP_DISCONNECTED:
                sendEvent(new DisconnectedEvent(this));
                break;
            case ExternalInputConstants.EXTIP_SIGNAL_PRESENT:
                sendEvent(new SignalPresentEvent(this));
                break;
            case ExternalInputConstants.EXTIP_SIGNAL_NOT_PRESENT:
                sendEvent(new SignalNotPresentEvent(this));
                break;
            case ExternalInputConstants.EXTIP_FEATURE_NOT_SUPPORTED:
                sendEvent(new ConnectionFailedEvent(this));
                break;
            default:
                break;
        }
    }

    /**
     * Notes when the video decoder of this player is disconnected.
     */
    public void notifyResourceStatusChangeEvent(ResourceStatusChangeEvent event) {
        if (event instanceof AVChannelStatusChangeEvent
                && event.getStatus() == ResourceStatusChangeEvent.DISCONNECTED
                && videoChannel != null && event.getResourceId() == videoChannel.getChannelID()) {
            synchronized (stateLock) {
                videoChannel = null;
                videoPlane = null;
            }
        }
    }

    /**
     * Told by the AV decoders when they are taken for another source or for
     * tuning: the player falls back to realized.
     */
    public void requestAVStop(int reason) {
        synchronized (stateLock) {
            if (state < Prefetching) {
                return;
            }
            if (state == Started) {
                mediaStartNanos = getMediaNanoseconds();
            }
            try {
                if (audioChannel != null) {
                    audioChannel.stop();
                }
            } catch (AVException e) {
                Trace.debugLog(8, 2, "JMF: external.Handler: requestAVStop: " + e);
            }
            videoChannel = null;
            audioChannel = null;
            videoPlane = null;
            state = Realized;
            targetState = Realized;
        }
        sendEvent(new ResourceWithdrawnEvent(this));
    }

    /**
     * Returns the controls that <code>getControl</code> gives for the
     * control types of external inputs (closed captioning).
     */
    public Control[] getControls() {
        Control cc = getControl("org.selvalix.media.ClosedCaptioningControl");
        return (cc == null) ? new Control[0] : new Control[] {cc};
    }

    /**
     * Returns null: this base offers no controls of its own.
     */
    public Control getControl(String forName) {
        return null;
    }

    public Time getDuration() {
        return DURATION_UNKNOWN;
    }

    public void addController(Controller newController) throws IncompatibleTimeBaseException {
        throw new IncompatibleTimeBaseException("an external input cannot drive other controllers");
    }
}

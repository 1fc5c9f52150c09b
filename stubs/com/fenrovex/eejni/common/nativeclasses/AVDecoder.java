// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.events.AVEvent;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.Multiplex;

import java.util.Vector;

/**
 * What the audio and the video decoder of the stand-in device share: they keep what is
 * set on them, answer it back, and tell their registered callbacks each decoding status
 * they reach with an AVEvent. The decoding status is 0 stopped, 1 decoding, 2 paused,
 * 3 frozen, 4 started without anything to decode.
 */
abstract class AVDecoder {

    /** Decoder channel. */
    protected int channelId;

    /** How the channel was opened. */
    protected int openType;

    /** Source: a Demux, or an external input. */
    protected Object source = null;

    /** Whether decoding was started. */
    protected boolean started = false;

    /** Whether decoding is paused. */
    protected boolean paused = false;

    /** Whether the output is frozen. */
    protected boolean frozen = false;

    /** Decode rate. */
    protected int decodeRate = 1;

    /** Decode time. */
    protected int decodeTime = 0;

    /** Input data format. */
    protected int inputFormat = 0;

    /** Registered callbacks, as Integer. */
    protected Vector callbacks = new Vector();

    /**
     * Creates an opened decoder.
     *
     * @param channelId decoder channel
     * @param openType  how it is opened
     */
    protected AVDecoder(int channelId, int openType) {
        this.channelId = channelId;
        this.openType = openType;
    }

    /**
     * Returns the demultiplexer PID type the decoder takes (0 video, 1 audio).
     *
     * @return the PID type
     */
    protected abstract int pidType();

    /**
     * Closes the decoder; it stops and forgets its source.
     *
     * @throws AVException never
     */
    public synchronized void close() throws AVException {
        started = false;
        source = null;
        report();
    }

    /**
     * Connects the decoder to its source.
     *
     * @param source a Demux or an external input
     * @throws AVException without a source
     */
    public synchronized void setSource(Object source) throws AVException {
        if (source == null) {
            throw new AVException("no source for decoder " + channelId, 1);
        }
        this.source = source;
    }

    /**
     * Starts decoding.
     */
    public synchronized void start() {
        started = true;
        paused = false;
        frozen = false;
        report();
    }

    /**
     * Stops decoding.
     */
    public synchronized void stop() {
        started = false;
        report();
    }

    /**
     * Pauses decoding.
     */
    public synchronized void pause() {
        paused = true;
        report();
    }

    /**
     * Freezes the output.
     */
    public synchronized void freeze() {
        frozen = true;
        report();
    }

    /**
     * Resumes a paused or frozen decoder.
     */
    public synchronized void resume() {
        paused = false;
        frozen = false;
        report();
    }

    /**
     * Resets the decoder: it is neither paused nor frozen and decodes at rate 1.
     */
    public synchronized void resetDecoder() {
        paused = false;
        frozen = false;
        decodeRate = 1;
        report();
    }

    /**
     * Returns the decoding status.
     *
     * @return 0 stopped, 1 decoding, 2 paused, 3 frozen, 4 nothing to decode
     */
    public synchronized int getDecodingStatus() {
        if (!started) {
            return 0;
        }
        if (frozen) {
            return 3;
        }
        if (paused) {
            return 2;
        }
        if (source instanceof Demux && stream() == null) {
            return 4;
        }
        return source != null ? 1 : 4;
    }

    /**
     * Sets the decode rate.
     *
     * @param rate the rate, not negative
     * @return 0 when set, -1 for a negative rate
     */
    public synchronized int setDecodeRate(int rate) {
        if (rate < 0) {
            return -1;
        }
        decodeRate = rate;
        return 0;
    }

    /**
     * Sets the decode time.
     *
     * @param time the time
     */
    public synchronized void setDecodeTime(int time) {
        decodeTime = time;
    }

    /**
     * Sets the input data format.
     *
     * @param format the format
     */
    public synchronized void setDecoderInputDataFormat(int format) {
        inputFormat = format;
    }

    /**
     * Registers a callback for the decoding status.
     *
     * @param callbackId the callback id
     */
    public synchronized void registerCallback(int callbackId) {
        if (!callbacks.contains(new Integer(callbackId))) {
            callbacks.add(new Integer(callbackId));
        }
    }

    /**
     * Removes a callback.
     *
     * @param callbackId the callback id
     */
    public synchronized void unRegisterCallback(int callbackId) {
        callbacks.remove(new Integer(callbackId));
    }

    /**
     * Returns the stream the decoder decodes: the one on the PID its demultiplexer
     * filters for it.
     *
     * @return the stream, null if there is none
     */
    protected Multiplex.Stream stream() {
        if (!(source instanceof Demux)) {
            return null;
        }
        Demux demux = (Demux) source;
        Multiplex mux = demux.multiplex();
        int pid = demux.filteredPid(pidType());
        if (mux == null || pid == -1) {
            return null;
        }
        return mux.findStream(pid);
    }

    /** Tells the registered callbacks the decoding status. */
    private void report() {
        int status = getDecodingStatus();
        for (int i = 0; i < callbacks.size(); i++) {
            int callbackId = ((Integer) callbacks.get(i)).intValue();
            IfInit.postDeviceEvent(new AVEvent(callbackId, channelId, status));
        }
    }
}

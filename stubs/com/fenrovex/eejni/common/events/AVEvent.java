// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.events;

/**
 * Tells what an audio or video decoder did, to the callback it registered.
 */
public class AVEvent extends JNIEvent {

    /** Callback id the decoder registered. */
    private int callbackId;

    /** Decoder channel. */
    private int channelId;

    /** Decoding status the decoder reached. */
    private int status;

    /**
     * Creates the event.
     *
     * @param callbackId callback id the decoder registered
     * @param channelId  decoder channel
     * @param status     decoding status the decoder reached
     */
    public AVEvent(int callbackId, int channelId, int status) {
        this.callbackId = callbackId;
        this.channelId = channelId;
        this.status = status;
    }

    /**
     * Describes the event, for logs.
     *
     * @return the event as text
     */
    public String toString() {
        return "AVEvent[callback=" + callbackId + ", channel=" + channelId + ", status=" + status + "]";
    }
}

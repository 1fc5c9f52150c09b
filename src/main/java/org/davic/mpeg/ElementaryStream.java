package org.davic.mpeg;

/**
 * {@code ElementaryStream} is one elementary stream (audio, video, data) of an MPEG service, known by its PID; the
 * implementation is {@code com.fenrovex.davic.mpeg.ElementaryStreamImpl}.
 * 
 */
public class ElementaryStream {

    /**
     * The PID of the stream, -1 when not known.
     */
    private int pid = -1;

    /**
     * The service that carries the stream.
     */
    private Service service;

    /**
     * Creates an elementary stream whose PID and service are not known.
     */
    protected ElementaryStream() {
    }

    /**
     * Creates an elementary stream.
     * 
     * @param pid
     *            the PID of the stream
     * @param service
     *            the service that carries the stream
     */
    protected ElementaryStream(int pid, Service service) {
        this.pid = pid;
        this.service = service;
    }
}

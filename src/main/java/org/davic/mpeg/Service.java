package org.davic.mpeg;

/**
 * {@code Service} is an MPEG service (a program of a transport stream), the carrier of {@link ElementaryStream}s.
 * 
 */
public interface Service {
}

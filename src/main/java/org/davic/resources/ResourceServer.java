package org.davic.resources;

/**
 * {@code ResourceServer} marks a manager of scarce resources (tuners, screen devices, keys, USB devices) that hands
 * them out to {@link ResourceClient}s and reports their status to {@link ResourceStatusListener}s.
 * 
 */
public interface ResourceServer {
}

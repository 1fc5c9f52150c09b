package org.davic.resources;

/**
 * {@code ResourceProxy} stands for a scarce resource in the hands of the {@link ResourceClient} that reserved it.
 * 
 */
public interface ResourceProxy {

    /**
     * Returns the client that holds the resource.
     * 
     * @return the client, or null if the resource is not reserved
     */
    public ResourceClient getClient();
}

package org.davic.resources;

/**
 * {@code ResourceClient} is the party that holds a scarce resource through a {@link ResourceProxy}; the resource
 * server asks it to give the resource up when another party needs it.
 * 
 */
public interface ResourceClient {

    /**
     * Asks the client to give up the resource; the client may refuse.
     * 
     * @param proxy
     *            the proxy of the resource asked for
     * @param requestData
     *            data of the party asking, may be null
     * @return true if the client gives the resource up; false if it keeps it
     */
    public boolean requestRelease(ResourceProxy proxy, Object requestData);

    /**
     * Tells the client that it must give up the resource now; when the method returns the resource is taken.
     * 
     * @param proxy
     *            the proxy of the resource taken
     */
    public void release(ResourceProxy proxy);

    /**
     * Tells the client that the resource has been taken from it.
     * 
     * @param proxy
     *            the proxy of the resource taken
     */
    public void notifyRelease(ResourceProxy proxy);
}

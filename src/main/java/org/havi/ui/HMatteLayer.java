package org.havi.ui;

/**
 * A component or container that can be given an <code>HMatte</code>.
 */
public interface HMatteLayer {

    /**
     * Applies a matte to the layer.
     *
     * @param m the matte, or null for none
     * @throws HMatteException if the layer does not support the matte
     */
    public void setMatte(HMatte m) throws HMatteException;

    /**
     * Returns the matte of the layer.
     *
     * @return the matte, or null
     */
    public HMatte getMatte();
}

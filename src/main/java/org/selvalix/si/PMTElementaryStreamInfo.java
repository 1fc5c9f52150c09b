package org.selvalix.si;

/**
 * {@code PMTElementaryStreamInfo} is one elementary stream entry of a {@link ProgramMapTable}; the implementation is
 * {@code com.fenrovex.ocap.si.PMTElementaryStreamInfoImpl}.
 * 
 */
public interface PMTElementaryStreamInfo {

    /**
     * @return the descriptors of the stream
     */
    public Descriptor[] getDescriptorLoop();

    /**
     * @return the PID of the stream
     */
    public short getElementaryPID();

    /**
     * @return the locator of the stream, as text
     */
    public String getLocatorString();

    /**
     * @return the stream type
     */
    public short getStreamType();
}

package org.selvalix.si;

/**
 * {@code PMTElementaryStreamInfo} is one elementary stream entry of a {@link ProgramMapTable}; the implementation is
 * {@code com.fenrovex.ocap.si.PMTElementaryStreamInfoImpl}.
 * 
 */
public interface PMTElementaryStreamInfo {
}

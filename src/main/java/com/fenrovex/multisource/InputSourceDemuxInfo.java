/*
 * Empty marker type; FileDemuxInfo is an implementation that carries demux and input IDs.
 */
package com.fenrovex.multisource;

public interface InputSourceDemuxInfo
{
}

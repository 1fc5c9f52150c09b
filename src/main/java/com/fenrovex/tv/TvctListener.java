/*
 * Callback for reporting a TVCT change on a demux, including whether EIT pids changed.
 */
package com.fenrovex.tv;

import com.fenrovex.multisource.TunerDemuxInfo;

public interface TvctListener {
	
	public void notifyTvctChange(int demuxId, TunerDemuxInfo demuxInfo, boolean eitPidsChanged);
}

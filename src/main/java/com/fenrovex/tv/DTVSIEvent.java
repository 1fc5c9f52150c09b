/*
 * Pairs an SIEvent with a TunerDemuxInfo; both are set once in the constructor and only read back
 * through getters.
 */
package com.fenrovex.tv;

import com.fenrovex.eejni.common.events.SIEvent;
import com.fenrovex.multisource.TunerDemuxInfo;

public class DTVSIEvent{
	private TunerDemuxInfo tunerDemuxInfo;
	
	private SIEvent event;
	  
	/**
	 * Neither argument is checked for null; the references are stored as given.
	 */
	public DTVSIEvent(TunerDemuxInfo tunerDemuxInfo, SIEvent event){
		this.tunerDemuxInfo = tunerDemuxInfo;
		this.event = event;
		}
	public SIEvent getSIEvent(){
		return event;
	}
	public TunerDemuxInfo getTunerDemuxInfo(){
		return tunerDemuxInfo;
	}
}

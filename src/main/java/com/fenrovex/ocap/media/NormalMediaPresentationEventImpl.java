/*
 * Reports a media presentation with no restrictions. The constructor gives the source, ids and
 * code to the parent, and passes the allowed streams, locator, trigger and blur flag to the
 * parent's setParameter.
 */
package com.fenrovex.ocap.media;

import java.util.Vector;

import javax.media.Controller;

import org.selvalix.media.MediaPresentationEvaluationTrigger;
import org.selvalix.media.NormalMediaPresentationEvent;
import org.selvalix.net.OcapLocator;

public class NormalMediaPresentationEventImpl extends
		NormalMediaPresentationEvent {
	
		public NormalMediaPresentationEventImpl(Controller from, int id, int mediaID, int code,
			Vector allowedESList,OcapLocator locator,MediaPresentationEvaluationTrigger trigger,boolean isBlurred) 
	{
		
		super(from,id,mediaID,code);		
		setParameter(allowedESList,locator,trigger,isBlurred);
	}
}

/*
 * Carries the details of a media presentation that left some streams out. The constructor passes
 * the allowed streams, locator, trigger and blur flag to the parent's setParameter. It copies two
 * parallel vectors into arrays of the denied streams and their reason codes, which getReason then
 * searches by position.
 */
package com.fenrovex.ocap.media;

import java.util.Vector;

import javax.media.Controller;

import org.davic.mpeg.ElementaryStream;
import org.selvalix.media.AlternativeMediaPresentationEvent;
import org.selvalix.media.MediaPresentationEvaluationTrigger;
import org.selvalix.net.OcapLocator;

public class AlternativeMediaPresentationEventImpl extends AlternativeMediaPresentationEvent 
{
	private ElementaryStream deniedEsList[]= null;
	private int denialReason[]= null;

	public AlternativeMediaPresentationEventImpl(Controller from, int id, int mediaID, int code,
			Vector elementList,Vector denialReason,Vector allowedESList,OcapLocator locator,
			MediaPresentationEvaluationTrigger trigger ,boolean isBlurred ) 
	{
		
		super(from,id,mediaID,code);		
		setParameter(allowedESList,locator,trigger,isBlurred);
		deniedEsList= new ElementaryStream[elementList.size()];
		this.denialReason = new int[denialReason.size()];
		// Both vectors are read at the same index, so the i-th reason belongs to the i-th denied
		// stream.
		for(int i=0;i<elementList.size();i++)
		{
			deniedEsList[i]=(ElementaryStream)elementList.get(i);
			this.denialReason[i]=((Integer)denialReason.get(i)).intValue();
		}		
	}
	public ElementaryStream []getNotPresentedStreams()
	{
		return deniedEsList;
	}
	public int getReason(ElementaryStream es)
	{

		for(int i=0;i<deniedEsList.length;i++)
		{
			if(deniedEsList[i].equals(es))
			{
				return denialReason[i];
			}	
		}		
		// A stream that is not in the denied list yields -1.
		return -1;
	}	
	
}

package com.fenrovex.ocap.media;

import org.selvalix.media.MediaAccessHandler;
import org.selvalix.media.MediaAccessHandlerRegistrar;
import org.selvalix.media.MediaPresentationEvaluationTrigger;

public class MediaAccessHandlerRegistrarImpl extends MediaAccessHandlerRegistrar
{
	private MediaAccessHandler mediaAccessHandler;
	private MediaPresentationEvaluationTrigger mediaPresentationEvaluationTrigger[];

	/**
	 * Register an application MediaAccessHandler with this registrar.
	 * @param handler
	 */
	public void registerMediaAccessHandler(MediaAccessHandler handler)
	{
		mediaAccessHandler= handler;
	}	

	/**
	 * Each set of MediaPresentationEvaluationTrigger is set atomically by
	 * calling this method with a single array parameter.
	 *  
	 * @param triggers
	 * @throws IllegalArgumentException
	 * @return void
	 */
	public void setExternalTriggers(MediaPresentationEvaluationTrigger triggers[])
	{
		for (int i = 0; i < triggers.length; i++)
		{
		    if(!triggers[i].isOptional())
		    {
		    	throw new IllegalArgumentException(" Trigger is mandatory can not be set ");
		    }            	
		}		
		mediaPresentationEvaluationTrigger = triggers;		
	}
	/**
	 * @return mediaAccessHandler
	 */
	public MediaAccessHandler getMediaAccessHandler() 
	{
		return mediaAccessHandler;
	}
	/**
	 * @return mediaPresentationEvaluationTrigger
	 */
	public MediaPresentationEvaluationTrigger[] getMediaPresentationEvaluationTrigger() 	
	{
		return mediaPresentationEvaluationTrigger;
	}	
}

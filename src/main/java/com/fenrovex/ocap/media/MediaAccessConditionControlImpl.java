/*
 * Decides whether the wrapped handler's media plays blurred each time a trigger arrives, then
 * calls playMedia with that flag. With no registered access handler, it applies its own rating
 * check and keeps a password flag, the last locator and the last program event across calls.
 * Otherwise the registered handler's verdict decides.
 */
package com.fenrovex.ocap.media;

import com.fenrovex.debug.Trace;
import com.sun.tv.media.content.video.mpeg.Handler;
import com.sun.tv.si.ProgramEventImpl;

import java.awt.Component;

import javax.tv.service.guide.ContentRatingAdvisory;

import org.davic.net.InvalidLocatorException;
import org.selvalix.media.MediaAccessConditionControl;
import org.selvalix.media.MediaAccessHandler;
import org.selvalix.media.MediaAccessHandlerRegistrar;
import org.selvalix.media.MediaPresentationEvaluationTrigger;
import org.selvalix.net.OcapLocator;

public class MediaAccessConditionControlImpl implements MediaAccessConditionControl {
	private Handler  handler = null;
	/**
	 * Set by a validated password and cleared by a real service change, a user rating change or
	 * clearPassword.
	 */
	boolean passwordSetStatus = false;	
	ProgramEventImpl currentProgramEvent  = null;
	/**
	 * The locator from the previous call, used to tell whether a newly selected service really
	 * differs.
	 */
	OcapLocator currentServiceLocator = null;
	public MediaAccessConditionControlImpl(Handler mpeg) 
	{		
		handler = mpeg;		
	}
	/**
	 * Called by the implementation to notify that the
	 * conditions have changed affecting the authorization of media presentation.
	 * 
	 * @param trigger
	 *            indicates the trigger, maybe null
	 */
	public void conditionHasChanged(MediaPresentationEvaluationTrigger trigger)
	{		
		boolean isBlur=false;
		MediaAccessHandlerRegistrarImpl registrar = (MediaAccessHandlerRegistrarImpl)MediaAccessHandlerRegistrar.getInstance();
		MediaAccessHandler mediaAccessHandler = registrar.getMediaAccessHandler();		
		try {
			// A malformed locator lands in the catch below, so nothing is played.
			OcapLocator ourLocator = new OcapLocator(handler.getDataSource().getLocator().toExternalForm());

			if(mediaAccessHandler == null)
			{
				if(trigger== MediaPresentationEvaluationTrigger.NEW_SELECTED_SERVICE)
				{
					if(currentServiceLocator != null)
					{
						// Reselecting the same frequency and program keeps the password; switching
						// from program 3 to 4 on one frequency clears it.
						if((currentServiceLocator.getFrequency() !=ourLocator.getFrequency())
								||(currentServiceLocator.getProgramNumber() !=ourLocator.getProgramNumber()))	
						{
							passwordSetStatus = false;
						}
					}
					else
					{
						passwordSetStatus = false;
					}	
				}
				else if(trigger== MediaPresentationEvaluationTrigger.USER_RATING_CHANGED)
				{
					passwordSetStatus = false;
				}			

				if(trigger== MediaPresentationEvaluationTrigger.USER_PASSWORD_VALIDATED)
					passwordSetStatus = true;

				else if((trigger== MediaPresentationEvaluationTrigger.NEW_SELECTED_SERVICE) 
						||(trigger== MediaPresentationEvaluationTrigger.CURRENT_PROGRAM_EVENT_CHANGED))
				{
					// A new service or program event makes the handler refresh its event before it
					// is read; rating changes only reread it.
					handler.updateCurrentProgramEvent();
					currentProgramEvent = (ProgramEventImpl)handler.getCurrentProgramEvent();
				}		
				else if((trigger== MediaPresentationEvaluationTrigger.USER_RATING_CHANGED)
					|| trigger== MediaPresentationEvaluationTrigger.PROGRAM_EVENT_RATING_CHANGED)
				{		
					currentProgramEvent = (ProgramEventImpl)handler.getCurrentProgramEvent();
				}	
				else
				{
					// Unknown triggers return before the locator is stored and without playing.
					Trace.debugLog(8,5," MediaAccessConditionControlImpl :leaving conditionHasChanged method with unkown trigger");
					return;
				}
				
				if(currentProgramEvent!=null)			
				{
					ContentRatingAdvisory proraRating=currentProgramEvent.getRating();
					if(proraRating!=null)
					{
						if(proraRating.exceeds())
							isBlur= true;								
					}		
				}
				// A validated password overrides the rating, so even a rating that exceeds plays
				// unblurred.
				if(passwordSetStatus)
				{
					isBlur=false;
				}
			}
			else
			{
				// Anything short of full authorization blurs.
				if(! mediaAccessHandler.checkMediaAccessAuthorization(handler, ourLocator, true, null, trigger).isFullAuthorization())
				{
					isBlur= true;		
				}
			}
			currentServiceLocator = ourLocator;

			handler.playMedia(isBlur,trigger);
		}
	    catch (InvalidLocatorException ile) {
	    	 ile.printStackTrace();
	    }			
	}

	/**
	 * Gets a Component that represents the client-side UI for this control.
	 * 
	 * @return a Component that represents the client-side UI for this control
	 */
	public Component getControlComponent() {
		return null;
	}

	public void clearPassword() 
	{
		passwordSetStatus = false;
	}	

}

/*
 * Implements the DAVIC audio language control for an MPEG player handler, using the service
 * information held in DTVSIDataStore. Listing languages turns the handler's locator into a
 * service-level locator, looks up that service's details and collects the associated language of
 * each audio component. The current language comes from the first content locator whose first
 * service component is audio. Selection is not supported: selectLanguage always throws
 * NotAuthorizedException, and selectDefaultLanguage turns that into a NotAuthorizedException of
 * its own.
 */
package com.fenrovex.davic.media;

import com.fenrovex.tv.DTVSIDataStore;
import com.sun.tv.media.content.video.mpeg.Handler;
import com.sun.tv.si.ServiceComponentImpl;
import com.sun.tv.si.ServiceDetailsImpl;

import java.awt.Component;
import java.util.ArrayList;

import javax.tv.locator.Locator;
import javax.tv.service.navigation.ServiceComponent;
import javax.tv.service.navigation.StreamType;

import org.davic.media.AudioLanguageControl;
import org.davic.media.LanguageNotAvailableException;
import org.davic.media.NotAuthorizedException;
import org.davic.net.InvalidLocatorException;
import org.selvalix.net.OcapLocator;

public class AudioLanguageControlImpl implements AudioLanguageControl {
	Handler handler;
	String currentLanguage;
	String toLocator;
	Component component;
	
	public AudioLanguageControlImpl(Handler handler)
	{
		this.handler=handler; 
	}

	public String[] listAvailableLanguages() {
		ArrayList serviceComponents = null;
		OcapLocator currentLocator = null;
		ServiceDetailsImpl sd = null;
		ArrayList arrList = new ArrayList();
		DTVSIDataStore dtvStore = DTVSIDataStore.getInstance();
		try {
			currentLocator = new OcapLocator(this.handler.getDataSource().getLocator().toString());
			// Rebuilds the locator from only its frequency and program number, passing -1 for the
			// third field, so the store lookup is keyed by service rather than by component.
			currentLocator = new OcapLocator(currentLocator.getFrequency(), currentLocator.getProgramNumber(), -1);
			
		} catch (InvalidLocatorException e1) {
			
			// If the first parse fails, currentLocator stays null, the lookup is skipped and an
			// empty array is returned.
			e1.printStackTrace();
		}
		if (null != currentLocator)
		{
			sd = dtvStore.getServiceDetails(currentLocator);
			// Fetch the Service details from the store for a given Locator
			// and get the service Components for that service
			if (null != sd){
				serviceComponents = sd.getServiceComponents();
			}
			if (((serviceComponents != null)))
			{
				for(int index=0; index<serviceComponents.size(); index++)
				{
					ServiceComponent serviceComponent = (ServiceComponent) serviceComponents.get(index);
					if(null != serviceComponent)
					{
						// Null components and non-audio components are skipped; two audio
						// components with the same language add that language twice.
						if (StreamType.AUDIO.equals(serviceComponent.getStreamType()))
						{
							arrList.add(serviceComponent.getAssociatedLanguage());
						}
					}
				}
			}

		}

		// With no audio components this yields a zero-length array, not null.
		String[] toRetVals = new String[arrList.size()];
		toRetVals = (String[])arrList.toArray(toRetVals);
		return toRetVals;
	}
	public void selectLanguage(String language)
	throws LanguageNotAvailableException,
	NotAuthorizedException
	{
		// Audio track selection is not supported
		throw new NotAuthorizedException("Not Implemented"); 
	}

	public String getCurrentLanguage() {
		DTVSIDataStore dtvStore = null;
		dtvStore = DTVSIDataStore.getInstance();

		// Returned unchanged, as an empty string, when no locator yields an audio component.
		String currentLang="";
		Locator[] locators = handler.getContentLocators();
		ServiceComponentImpl[] audioStreamLocator;
		for(int index=0;index<locators.length;index++)
		{
			// Each content locator is cast to OcapLocator, and only element 0 of the returned
			// components is checked for the audio type.
			audioStreamLocator = dtvStore.getServiceComponents((org.selvalix.net.OcapLocator)locators[index]);
			if (audioStreamLocator!=null)
			{
				if(StreamType.AUDIO.equals(((ServiceComponentImpl)audioStreamLocator[0]).getStreamType()))
				{
					currentLang=((ServiceComponentImpl)audioStreamLocator[0]).getAssociatedLanguage();
					break;
				}
			}
		}
		return currentLang;
	}

	public String selectDefaultLanguage()
	throws NotAuthorizedException
	{
		String warnVal = null;
		try {
			// Because selectLanguage always throws, both catch branches rethrow a new
			// NotAuthorizedException without the original message.
			this.selectLanguage(null);	
		} catch (LanguageNotAvailableException e) {
			throw new NotAuthorizedException();	
		} catch (NotAuthorizedException e) {
			throw new NotAuthorizedException();
		}
		return warnVal;
	}
	public Component getControlComponent() {
		return this.component;
	}
}

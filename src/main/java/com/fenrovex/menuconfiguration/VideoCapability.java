package com.fenrovex.menuconfiguration;

import com.fenrovex.eejni.common.dataobjects.OSD.PictureControlCapabilityData;
import com.fenrovex.eejni.common.nativeclasses.OSDVideo;
import com.fenrovex.eejni.common.util.PictControllerException;

/**
 * Class Represent video capability Information of the
 * Current Machine .
 */
public class VideoCapability
{
	private boolean isTintCapable;
	private boolean isSharpnessCapable;
	private boolean isDNRCapable;
	private boolean isColTempCapable;
	private static OSDVideo jniVideoController=null;
	private static VideoCapability videoCapability; 
	/**
	 * Private constructor of Video Capability 
	 */
	private VideoCapability()
	{
		// Get the instance of JNIVideoController
		jniVideoController=new OSDVideo();
		try 
		{
			PictureControlCapabilityData dataObject = jniVideoController.getCapability();
			isSharpnessCapable = dataObject.getIsSharpnessCap();
			isTintCapable = dataObject.getIsTintCap();
			isDNRCapable = dataObject.getIsDigitNoiseReductionCap();
			isColTempCapable = dataObject.getIsColorTempCap();
		} 
		catch (PictControllerException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Static method for creating the singleton Video Capability 
	 * object when the first instance of class is created.
	 * 
	 * @return Video capability singleton object
	 */
	public synchronized static VideoCapability createInstance()
	{
		if(null == videoCapability)
		{
			videoCapability = new VideoCapability();
		}
		return videoCapability;
	}

	/**
	 * @return boolean value true if the system support Tint capability 
	 *  
	 * @throws MenuConfigException if videoCapability is null
	 */		
	public boolean isTintCapable() throws MenuConfigException
	{
		if(null != videoCapability)
		{
			return videoCapability.isTintCapable;	
		}
		else
		{
			throw new MenuConfigException("VideoCapability:isTintCapable:videoCapability is null");
		}
	}

	/**
	 * @return boolean value true if the system support Sharpness capability 
	 *  
	 * @throws MenuConfigException if videoCapability is null
	 */		
	public boolean isSharpnessCapable() throws MenuConfigException
	{
		if(null != videoCapability)
		{
			return videoCapability.isSharpnessCapable;
		}
		else
		{
			throw new MenuConfigException("VideoCapability:isSharpnessCapable:videoCapability is null");
		}
	}

	/**
	 * @return boolean value true if the system support DNR capability 
	 *  
	 * @throws MenuConfigException if videoCapability is null
	 */		
	public boolean isDNRCapable() throws MenuConfigException
	{
		if(null != videoCapability)
		{
			return videoCapability.isDNRCapable;
		}
		else
		{
			throw new MenuConfigException("VideoCapability:isDNRCapable:videoCapability is null");
		}
	}

	/**
	 * @return boolean value true if the system support Color Temperature capability 
	 *  
	 * @throws MenuConfigException if videoCapability is null
	 */			
	public boolean isColTempCapable() throws MenuConfigException
	{
		if(null != videoCapability)
		{
			return videoCapability.isColTempCapable;
		}
		else
		{
			throw new MenuConfigException("VideoCapability:isColTempCapable:videoCapability is null");
		}
	}
	
	/**
	 * @return OSDVideo singleton object
	 */	
	public OSDVideo getJNIVideoController()
	{
		return jniVideoController;
	}
}

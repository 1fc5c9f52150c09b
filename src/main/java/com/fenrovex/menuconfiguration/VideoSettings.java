package com.fenrovex.menuconfiguration;

import com.fenrovex.eejni.common.nativeclasses.OSDVideo;
import com.fenrovex.eejni.common.util.PictControllerException;

/**
 * 
 * VideoSettings class provides methods to get and set
 * all the value of the VideoSettings.
 */
public class VideoSettings 
{	
	private static VideoSettings videoSettings= null;
	private int color;
	private int contrast;
	private int brightness;
	private int sharpness;
	private int tint;
	private int videoPreset;
	/**
	 * Field initializers run before the constructor body, so vidCapability is ready when the
	 * constructor asks it for the controller.
	 */
	private VideoCapability vidCapability = VideoCapability.createInstance();
	/**
	 * This is static but assigned in the instance constructor. It stays null until createInstance
	 * has run once.
	 */
	private static OSDVideo jniVideoController=null;
	private int currentSource;
	
	/**
	 * Constructor of VideoSettings Class.
	 */
	private VideoSettings() 
	{
		// Get the instance of JNIVideoController
		jniVideoController = vidCapability.getJNIVideoController();		
		// No method of this class reads currentSource after this assignment.
		currentSource = 0;
	}
		
	/**
	 * Returns the only Object of this class.
	 * @return Object of this class.
	 */
	public synchronized static VideoSettings createInstance()
	{
		// The class lock makes the first check and the creation atomic, so concurrent first
		// callers share one instance.
		if(null == videoSettings)
		{
			videoSettings = new VideoSettings();
		}
		return videoSettings;
	}
	
	/**
	 * Returns instantaneous value of contrast
	 * 
	 * @return Current contrast value
	 * @throws MenuConfigException It may throw the MenuConfigException 
	 * due to 1. object of VideoSettings is nul. 2. PictControllerException is thrown.
	 */	

	public int getContrast()throws  MenuConfigException
	{
		// Reads and writes go through the static singleton reference, not through this.
		if(null != videoSettings)
		{
			try 
			{
				// This getter is not synchronized. Each call reads the native value and overwrites
				// the cached field, so the cache follows the controller rather than the last set
				// call.
				videoSettings.contrast = jniVideoController.getContrast();
			} 
			catch (PictControllerException e) 
			{
				throw new MenuConfigException("VideoSettings:getContrast():Exception"+e.toString());
			}
			return videoSettings.contrast;	
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getContrast:videoSettings is null");
		}
	}

	/**
	 * Sets the value of contrast
	 * 
	 * @param contrastValue Value of Contrast
	 * @return Contrast value
	 * @throws  MenuConfigException Invalid parameter is passed. 
	 * Object of videoSettings is null. PictControllerException is 
	 * thrown from the set method.
	 */
	public int setContrast(int contrastValue)throws  MenuConfigException
	{
		if(null != videoSettings)
		{
			// Accepts 0 to 100 inclusive; for example 100 passes and 101 throws. The same bounds
			// apply to every single-value setter.
			if(0 <= contrastValue && 100 >= contrastValue)
			{
				 try
                 {
                	 synchronized(this) //this synchronized statement only prohibit race condition between other methods
                     {
				 		// The native call comes first, so if it throws, the cached contrast keeps
				 		// its previous value.
				 		jniVideoController.setContrast(contrastValue);
				 		videoSettings.contrast = contrastValue;
                     }
                 } 
				 catch (PictControllerException e)
				 {
					 throw new MenuConfigException("VideoSettings:setContrast:PictControllerException"+e.toString());
				 }
				 return videoSettings.contrast;
			}
			else
			{
				throw new MenuConfigException("VideoSettings:setContrast:Invalid parameter");
			}
		}
		else
		{
			throw new MenuConfigException("VideoSettings:setContrast:videoSettings is null");
		}
	}

	/**
	 * Sets the value of brightness
	 * 
	 * @param brightnessValue Value of Brightness
	 * @return Brightness value
	 * @throws MenuConfigException  Invalid parameter is passed. 
	 * Object of videoSettings is null. PictControllerException is 
	 * thrown from the set method.
	 */
	public int setBrightness(int brightnessValue)throws  MenuConfigException
	{
		if(null != videoSettings)
		{	
			if(0 <= brightnessValue && 100 >= brightnessValue)
			{
				 try
	             {
					 synchronized(this) //this synchronized statement only prohibit race condition between other methods
	                 {
						jniVideoController.setBrightness(brightnessValue);
						videoSettings.brightness = brightnessValue;
	                 }
	             }
				 catch (PictControllerException e)
				 {
					 throw new MenuConfigException("VideoSettings:setContrast:PictControllerException"+e.toString());
				 }
				 return videoSettings.brightness;
			}
			else
			{
				throw new MenuConfigException("VideoSettings:setBrightness:Invalid parameter");
			}
		}
		else
		{
			throw new MenuConfigException("VideoSettings:setBrightness:videoSettings is null");
		}
		
	}

	/**
	 * Returns the value of brightness
	 * 
	 * @return Value of Brightness
	 * @throws MenuConfigException  Object of videoSettings is null. 
	 * PictControllerException is thrown from the get method.
	 */
	public int  getBrightness()throws  MenuConfigException
	{
		if(null != videoSettings)
		{
			try 
			{
				videoSettings.brightness = jniVideoController.getBrightness();
			} 
			catch (PictControllerException e) 
			{
				throw new MenuConfigException("VideoSettings:getBrightness:PictControllerException"+e.toString());
			}
		
			return videoSettings.brightness;
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getBrightness:videoSettings is null");
		}
	}

	/**
	 * Sets the value of color
	 * 
	 * @param colorValue Value of Color
	 * @return Color value
	 * @throws MenuConfigException  Invalid parameter is passed. 
	 * Object of videoSettings is null. PictControllerException is 
	 * thrown from the set method.
	 */
	public int setColor(int colorValue)throws  MenuConfigException
	{
		if(null != videoSettings)
		{
			if(0 <= colorValue && 100 >= colorValue)
			{
				try
				{
					synchronized(this) //this synchronized statement only prohibit race condition between other methods
					{
						jniVideoController.setColor(colorValue);
						videoSettings.color = colorValue;
					}
				} 
				catch (PictControllerException e) 
				{
					throw new MenuConfigException("VideoSettings:setColor:PictControllerException"+e.toString());
				}
				return videoSettings.color;			
			}
			else
			{
				throw new MenuConfigException("VideoSettings:setColor:Invalid Parameter");
			}
		}
		else
		{
			throw new MenuConfigException("VideoSettings:setColor:videoSettings is null");
		}
	}

	/**
	 * Returns the value of color
	 * 
	 * @return Color value
	 * @throws MenuConfigException  Object of videoSettings is null. 
	 * PictControllerException is thrown from the get method.
	 */
	public int getColor()throws  MenuConfigException
	{
		if(null != videoSettings)
		{
			try 
			{
				videoSettings.color = jniVideoController.getColor();
			} 
			catch (PictControllerException e) 
			{
				throw new MenuConfigException("VideoSettings:getColor:PictControllerException"+e.toString());
			}
			return videoSettings.color;
			
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getColor:videoSettings is null");
		}
	}
	
	/**
	 * Returns the value of Sharpness
	 * 
	 * @return Sharpness value
	 * @throws MenuConfigException  Object of videoSettings is null. 
	 * PictControllerException is thrown from the get method.
	 */
	public int getSharpness()throws  MenuConfigException
	{
		if(null != videoSettings)
		{
			try 
			{
				videoSettings.sharpness = jniVideoController.getSharpness();
			} 
			catch (PictControllerException e) 
			{
				throw new MenuConfigException("VideoSettings:getSharpness():PictControllerException"+e.toString());
			}
			return videoSettings.sharpness;
			
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getSharpness:videoSettings is null");
		}
	}

	/**
	 * Sets the value of sharpness
	 * 
	 * @param sharpnessValue Value of Sharpness
	 * @return Sharpness value
	 * @throws MenuConfigException  Invalid parameter is passed. 
	 * Object of videoSettings is null. PictControllerException is 
	 * thrown from the set method.
	 */
	public int setSharpness(int sharpnessValue)throws  MenuConfigException
	{		
		if(null != videoSettings)
		{		
			if(0 <= sharpnessValue && 100 >= sharpnessValue)
			{	
				try
				{
					synchronized(this) //this synchronized statement only prohibit race condition between other methods
					{
						jniVideoController.setSharpness(sharpnessValue);
						videoSettings.sharpness = sharpnessValue;
					}
				} 
				catch (PictControllerException e) 
				{
					throw new MenuConfigException("VideoSettings:setSharpness:PictControllerException"+e.toString());
				}
				return videoSettings.sharpness;			
			}
			else
			{
				throw new MenuConfigException("VideoSettings:setSharpness:Invalid parameter");
			}
		}
		else
		{
			throw new MenuConfigException("VideoSettings:setSharpness:videoSettings is null");
		}
	}
	
	/**
	 * Returns the value of Tint
	 * 
	 * @return Tint value
	 * @throws MenuConfigException  Object of videoSettings is null. 
	 * PictControllerException is thrown from the get method.
	 */
	public int getTint()throws  MenuConfigException
	{
		if(null != videoSettings)
		{
			try 
			{
				videoSettings.tint = jniVideoController.getTint();
			} 
			catch (PictControllerException e) 
			{
				// Unlike the other getters, this message does not carry the text of the
				// PictControllerException.
				throw new MenuConfigException("VideoSettings:getTint:PictControllerException");
			}
			return videoSettings.tint;
			
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getTint:videoSettings is null");
		}
	}

	/**
	 * Sets the value of Tint
	 * 
	 * @param tintValue Value of Tint
	 * @return Tint value
	 * @throws MenuConfigException  Invalid parameter is passed. 
	 * Object of videoSettings is null. PictControllerException is 
	 * thrown from the set method.
	 */
	public int setTint(int tintValue)throws  MenuConfigException
	{		
		if(null != videoSettings)
		{		
			if(0 <= tintValue && 100 >= tintValue)
			{	
				try
				{
					synchronized(this) //this synchronized statement only prohibit race condition between other methods
					{
						jniVideoController.setTint(tintValue);
						videoSettings.tint = tintValue;
					}
				} 
				catch (PictControllerException e) 
				{
					System.out.println("hgsd"+e.toString());
					throw new MenuConfigException("VideoSettings:setTint:PictControllerException"+e.toString());
				}
				return videoSettings.tint;			
			}
			else
			{
				throw new MenuConfigException("VideoSettings:setTint:Invalid parameter");
			}
		}
		else
		{
			throw new MenuConfigException("VideoSettings:setTint:videoSettings is null");
		}
	}


	/**
	 * Returns the value of VideoPreset
	 * 
	 * @return Value of VideoPreset
	 * @throws MenuConfigException  Object of videoSettings is null.
	 */	
	public int getVideoPreset() throws MenuConfigException
	{
		if(null != videoSettings)
		{
			// This returns only the cached number, with no native read. It is 0 until
			// setVideoPreset stores a value.
			return videoSettings.videoPreset;			
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getVideoPreset:videoSettings is null");
		}
	}

	/**
	 * Sets the value of VideoPreset
	 * 
	 * @param preset Presets of the picture.
	 * @return true
	 * @throws MenuConfigException  Object of videoSettings is null.
	 * PictControllerException is thrown from the set method.
	 */
	public boolean setVideoPreset(int preset)throws MenuConfigException
	{
		if(null != videoSettings)
		{
			
			/*
			 * For Custom Video Preset the current video values
			 * are kept unchanged.
			 */

			if (preset == VideoConsts.VIDEO_PRESET_CUSTOM)
			{
				// The custom preset only records the preset number. It makes no native call and
				// leaves color, contrast, brightness, sharpness and tint as they are.
				videoSettings.videoPreset = preset;
				return true;
			}

			try
			{
				// This takes the same lock as the single-value setters, so applying a preset and
				// setting one control cannot interleave.
				synchronized(this)
				{
					// Presets outside the open range between VIDEO_PRESET_CUSTOM and
					// VIDEO_PRESET_TOTAL, or equal to the current preset, change nothing here, yet
					// the method still returns true.
					if ((VideoConsts.VIDEO_PRESET_CUSTOM < preset) && 
							(VideoConsts.VIDEO_PRESET_TOTAL > preset) && (preset != videoSettings.videoPreset))
					{
						// Each control is sent to the native controller before its cached field is
						// updated. If a later call throws, the earlier controls are already
						// applied and cached, while videoPreset keeps its old value.
						jniVideoController.setColor(VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_COLOR]);
						videoSettings.color = VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_COLOR];

						jniVideoController.setContrast(VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_CONTRAST]);
						videoSettings.contrast = VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_CONTRAST];

						jniVideoController.setBrightness(VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_BRIGHTNESS]);
						videoSettings.brightness = VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_BRIGHTNESS];

						jniVideoController.setSharpness(VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_SHARPNESS]);
						videoSettings.sharpness = VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_SHARPNESS];

						jniVideoController.setTint(VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_TINT]);
						videoSettings.tint = VideoConsts.PicturePresets[preset][VideoConsts.VIDEO_CONTROL_TINT];

						// videoPreset is only recorded after all five controls succeed.
						videoSettings.videoPreset = preset;
					}
				}	
			}
			catch(PictControllerException ex)
			{
				throw new MenuConfigException("VideoSettings:setVideoPreset:PictControllerException"+ex.toString());
			}
		}
		else
		{
			throw new MenuConfigException("VideoSettings:setVideoPreset:videoSettings is null");
		}
		// Reached after a successful preset, a skipped out-of-range preset, or a repeated preset
		// alike.
		return true;
	}

	/**
	 * Returns the VideoSettings object
	 * 
	 * @return VideoSettings object
	 * @throws MenuConfigException,  If object for setting video is null
	 */
	public VideoSettings getVideoSettings() throws MenuConfigException
	{
		if(null != videoSettings)
		{
			// Returns the shared singleton, the same object that createInstance returns.
			return videoSettings;
		}
		else
		{
			throw new MenuConfigException("VideoSettings:getVideoSettings:videoSettings is null");
		}
	}

}

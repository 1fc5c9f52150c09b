package org.havi.ui;

import com.fenrovex.havi.util.PlatformInterface;

import java.awt.Color;

/**
 * <code>HBackgroundConfiguration</code> class is representing config data of background display plane.
 * This class possesses two types of data.
 * They are HBackgroundDevice to which this device supports,
 * and HBackgroundConfigTemplate configure background device.
 *
 * @see org.havi.ui.HBackgroundDevice HBackgroundDevice
 * @see org.havi.ui.HScreenConfiguration HScreenConfiguration
 * @see org.havi.ui.HBackgroundConfigTemplate HBackgroundConfigTemplate
 * @see org.havi.ui.HBackgroundDevice#setBackgroundConfiguration(HBackgroundConfiguration)
 *
 */
public class HBackgroundConfiguration extends HScreenConfiguration
{
	/**
	 * Display device color.
	 */
	protected Color color = null;

	/**
	 * Constructor.
	 *
	 */
	protected HBackgroundConfiguration()
	{
		// set superclass values null
		super(null,null);
	}

	/**
	 * Constructor.
	 *
	 * @param device concrete object inheriting HScreenDevice
     * @param template concrete object of template which inherits HScreenConfigTemplate
	 */
	HBackgroundConfiguration(HScreenDevice device, HScreenConfigTemplate template)
	{
		// call super class
		super(device, template);
	}

	/**
	 * Return HBackgroundDevice of this configuration.
	 * 
	 * @see org.havi.ui.HScreenConfiguration#getDevice()
	 */
	public final HBackgroundDevice getDevice()
	{
		return (HBackgroundDevice)device;
	}

	/**
	 * Return HBackgroundConfigTemplate in this configuration.
	 *
	 * @see org.havi.ui.HScreenConfiguration#getConfigTemplate()
	 */
	public final HBackgroundConfigTemplate getConfigTemplate()
	{
		return (HBackgroundConfigTemplate)template;
	}

	/**
	 * Get display device setting color.
	 * @return background color.
	 */
	public final Color getColor()
	{
		return ((HBackgroundDevice)device).getBackgroundSolidColor();
	}

	/**
	 * Set display device color.
	 *
	 * @param color Background Color
	 * @throws HPermissionDeniedException if the application does not have permission to change this configuration
	 * @throws HConfigurationException if the color cannot be changed due to property requirements
	 */
	public void setColor(java.awt.Color color)
	throws HPermissionDeniedException, HConfigurationException
	{
		// set color
		Color hvncolor = PlatformInterface.setBackgroundColor(color, device.lmPlane);
		((HBackgroundDevice)device).setBackgroundSolidColor(hvncolor);
	}

	/**
	 * Return background config template in String form.
	 */
	public final String toString()
	{
		return template.toString();
	}
}

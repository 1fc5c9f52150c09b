package org.havi.ui;

import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.havi.util.DeviceUtil;
import com.fenrovex.havi.util.PlatformInterface;

import java.awt.Color;

import org.havi.ui.event.HScreenConfigurationEvent;

/**
 * <code>HBackgroundDevice</code> class enable configuration to drawing plane of the background.
 *
 * @see org.havi.ui.HScreenDevice HScreenDevice
 * @see org.havi.ui.HBackgroundConfiguration HBackgroundConfiguration
 *
 */
public class HBackgroundDevice extends HScreenDevice
{
	/**
	 * Background color.
	 */
	private Color backgroundSolidColor = null;

	/**
	 * Constructor.
	 *
	 */
	protected HBackgroundDevice()
	{
		// set super class attribute to null
		super(null,null);
	}

	/**
	 * Protected Constructor.
	 *
	 * @param plane LMPlane instance
	 * @param hScreen HScreen instance
	 * @param cap capability
	 */
	protected HBackgroundDevice(LMPlane plane, HScreen hScreen, String cap)
	{
		// set super class values
		super(plane, cap);
		// set hScreen
		this.hScreen = hScreen;
		// set configuration templates
		hScreenConfigTemplates = PlatformInterface.getBackgroundDeviceConfigTemplates(plane);
	}

	/**
	 * Return a list of possible configuration of Background device.
	 * Returns the array of Background device configuration.
	 * @see org.havi.ui.HScreenDevice#getConfigurations()
	 */
	public final HBackgroundConfiguration[] getConfigurations()
	{
		// initialize HBackgroundConfiguration
		HBackgroundConfiguration[] conf = new HBackgroundConfiguration[hScreenConfigTemplates.length];
		// insert data for conf
		for (int i=0; i<conf.length; i++)
		{
			// set from HScreenConfigTemplates
			conf[i] = new HBackgroundConfiguration(this, (HBackgroundConfigTemplate)((HBackgroundConfigTemplate)hScreenConfigTemplates[i]).clone());
		}
		// Each entry wraps a fresh clone of the stored template rather than the stored template
		// itself, and a new array is built on each call.
		return conf;
	}

	/**
	 * Return Configuration of initial state in Background device.
	 * Returns the initial configuration.
	 * @see org.havi.ui.HScreenDevice#getDefaultConfiguration()
	 */
	public final HBackgroundConfiguration getDefaultConfiguration()
	{
		// Null until a default template exists. The first successful setBackgroundConfiguration
		// supplies one.
		HBackgroundConfiguration defaultConf = null;
		// defaultConfigTemplate should have a value at this point
		if (null != defaultConfigTemplate)
		{
			// instantiate configuration as having defaultConfigTemplate
			defaultConf = new HBackgroundConfiguration(this, (HBackgroundConfigTemplate)((HBackgroundConfigTemplate)defaultConfigTemplate).clone());
		}
		return defaultConf;
	}

	/**
	 * Return current configuration of Background device.
	 * 
	 * @see org.havi.ui.HScreenDevice#getCurrentConfiguration()
	 */
	public final HBackgroundConfiguration getCurrentConfiguration()
	{
		// Null while no configuration is current.
		HBackgroundConfiguration currentConf = null;
		// currentConfigTemplate should have a value at this point
		if (null != currentConfigTemplate)
		{
			// instantiate configuration as having currentConfigTemplate
			currentConf = new HBackgroundConfiguration(this, (HBackgroundConfigTemplate)((HBackgroundConfigTemplate)currentConfigTemplate).clone());
		}
		return currentConf;
	}

	/**
	 * Return best combination of configuration in Background device.
	 * 
	 * Returns the best supported configuration which matches the
     * specified template.
     *
     * @param template HBackgroundConfigTemplate instance
     *
	 * @see org.havi.ui.HScreenDevice#getBestConfiguration(org.havi.ui.HScreenConfigTemplate)
	 */
	public final HBackgroundConfiguration getBestConfiguration(HBackgroundConfigTemplate template)
	{
        //return the result from DeviceUtil.calcBackgroundTemplateScore()
        if(null == template){
            // A null template yields no configuration rather than an exception.
            return null;
        }

        // Starting at -1 lets any non-conflicting template scoring 0 or more win. The strict
        // comparison keeps the earliest one on ties.
        int bestScore = -1;
        int bestIndex = -1;

        for (int i = 0; i < hScreenConfigTemplates.length; i++) {

             if(! DeviceUtil.isConflicting(hScreenConfigTemplates[i], template)){

                 int score = DeviceUtil.calcBackgroundTemplateScore(template, 
                                                                    (HBackgroundConfigTemplate) hScreenConfigTemplates[i],
                                                                    (HBackgroundConfigTemplate) currentConfigTemplate,
                                                                    this
                                                                    );

                 if(score > bestScore){
                     bestScore = score;
                     bestIndex = i;
                 }
             }

        }

        // Stays null when every template conflicts or every score is negative.
        HBackgroundConfiguration result = null;

        if(bestIndex != -1){
             // instantiate HBackgroundConfiguration 
             result = new HBackgroundConfiguration(this, (HBackgroundConfigTemplate)((HBackgroundConfigTemplate)hScreenConfigTemplates[bestIndex]).clone());
        }
        
        return result;
	}

	/**
	 * Return best combination of configuration in Background device.
	 *
	 * @see org.havi.ui.HScreenDevice#getBestConfiguration(org.havi.ui.HScreenConfigTemplate[])
     *
     * @param templates HBackgroundConfigTemplate array instance
	 */
	public final HBackgroundConfiguration getBestConfiguration(HBackgroundConfigTemplate[] templates)
	{

        if(null == templates){
            return null;
        }

        int bestScore = -1;
        int bestConfigIndex = -1;

        for (int j = 0; j < templates.length; j++) {

            int score = 0;
            int bestGroupScore = -1;
            int bestGroupIndex = -1;

            for (int i = 0; i < hScreenConfigTemplates.length; i++) {
                                                                           
                score = DeviceUtil.calcBackgroundTemplateScore(templates[j], 
						   (HBackgroundConfigTemplate) hScreenConfigTemplates[i],
                                                   (HBackgroundConfigTemplate) currentConfigTemplate,
                                                   this
                                                   );
	   
		// Every score is computed, but a conflicting device template never becomes the best of its
		// group.
		if( !DeviceUtil.isConflicting(hScreenConfigTemplates[i], templates[j]) && score > bestGroupScore ){
	            bestGroupScore = score;
	            bestGroupIndex = i;
	        }
            }

            // Strict comparisons keep the earliest requested template, and within it the earliest
            // device template, on ties. An empty array gives null.
            if(bestGroupScore > bestScore){
	        bestScore = bestGroupScore;
                bestConfigIndex = bestGroupIndex;
            }
        }

        HBackgroundConfiguration result = null;

        if(bestConfigIndex != -1){
            // instantiate HBackgroundConfiguration 
            result = new HBackgroundConfiguration(this, (HBackgroundConfigTemplate)((HBackgroundConfigTemplate)hScreenConfigTemplates[bestConfigIndex]).clone());
        }
    
        return result;
	}

	/**
	 * Set background configuration. Returns false if the configuration is null.
	 *
	 * @param config HBackgroundConfiguration instance
	 * @return Setting result
	 * @throws HPermissionDeniedException if the application does not have permission to select this configuration
	 * @throws HConfigurationException if a configuration of this type cannot be selected due to property requirements
	 */
	public final boolean setBackgroundConfiguration(HBackgroundConfiguration config)
    throws HPermissionDeniedException, HConfigurationException
	{
		// config may be null
		if (null == config) return false;
		// set true/false depending on the result of
		// PlatformInterface.setBackgroundDeviceConfig()
		boolean res = PlatformInterface.setBackgroundDeviceConfig(hScreen,
        config.getConfigTemplate(),
        lmPlane);

        // set appropriate member data according to the result
        if(res){
            //if the setting is successful, set this configuration to currentConfigTemplate
            currentConfigTemplate = config.getConfigTemplate();

            // if defaultConfigTemplate is null,
            // set this configuration to defaultConfigTemplate as well as currentConfigTemplate.
            if(null == defaultConfigTemplate){
                // The first configuration that is applied also becomes the default.
                defaultConfigTemplate = currentConfigTemplate;
            }

            // if at least one screen config listener has registered via addScreenConfigListener
            // then report that a screen configuration event happened.
            if( null != screenConfigListenersMulticaster ){
                // Listeners hear only about changes the platform accepted.
                screenConfigListenersMulticaster.report( new HScreenConfigurationEvent(this) );
            }
        }
        // A false result leaves the current and default templates unchanged and reports no event.
        return res;
	}

	/**
	 * Get Background color.
	 *
	 * @return Background color
	 */
	final java.awt.Color getBackgroundSolidColor()
	{
		// Null until setBackgroundSolidColor stores a colour.
		return backgroundSolidColor;
	}

	/**
	 * Set Background color.
	 *
	 * @param backgroundSolidColor Background color
	 */
	final void setBackgroundSolidColor(java.awt.Color backgroundSolidColor)
	{
		this.backgroundSolidColor = backgroundSolidColor;
	}
}

package org.havi.ui;

import com.fenrovex.havi.util.DeviceUtil;

/**
 * <code>HBackgroundConfigTemplate<code> class is extended non standard class of HBackground
 * device configuration template.
 * Background device configuration refers to data of extended <code>HScreenConfigTemplate</code>.
 *
 * @see org.havi.ui.HScreenConfigTemplate HScreenConfigTemplate
 * @see org.havi.ui.HBackgroundConfiguration HBackgroundConfiguration
 *
 */
public class HBackgroundConfigTemplate extends HScreenConfigTemplate 
{

    /**
     * Lowest preference handled by this template.
     */
    private static final int PREFERRENCE_LOWEST = 10;

    /**
     * Indicates that display graphics plane is set to a single arbitrary color.
     */
    public static final int CHANGEABLE_SINGLE_COLOR = 10;

    /**
     * Indicates that graphics plane is set to a arbitrary still image.
     */
    public static final int STILL_IMAGE = 11;

    /**
     * Upper bound (exclusive) of the preferences handled by this template.
     */
    private static final int PREFERRENCE_HIGHEST = 12;

    /**
     * Represents Priorities of extended template.
     */
    int extendedPriorities[] = {HScreenConfigTemplate.DONT_CARE, HScreenConfigTemplate.DONT_CARE};

    /**
     * Returns priority level of the indicated preference.
     *
     * @param preference is preference of HBackgroundConfigTemplate is declared as a constant.
     */
    public int getPreferencePriority(int preference)
    {
        int priority = 0;
        if(preference >= PREFERRENCE_LOWEST && preference < PREFERRENCE_HIGHEST)
            priority = extendedPriorities[preference - PREFERRENCE_LOWEST];
        else
            priority = super.getPreferencePriority(preference);
        return priority;
    }

    /**
     * Checks whether the template of the specified configuration does not
     * conflict with this template.
     *
     * @param hbackgroundconfiguration specified configuration of Object Class
     * @return true if the templates do not conflict, false otherwise or if the configuration is null.
     */
    public boolean isConfigSupported(HBackgroundConfiguration hbackgroundconfiguration)
    {
        if(null == hbackgroundconfiguration)
            return false;
        return !DeviceUtil.isConflicting(this, hbackgroundconfiguration.getConfigTemplate());
    }

    /**
     * Sets the priority of the indicated preference.
     *
     * @param preference specifies which of the configuration preferences is to be changed.
     * @param priority is the priority level of such preference.
     */
    public void setPreference(int preference, int priority)
    {
        if(preference >= PREFERRENCE_LOWEST && preference < PREFERRENCE_HIGHEST)
            extendedPriorities[preference - PREFERRENCE_LOWEST] = priority;
        else
            super.setPreference(preference, priority);
    }

    /**
     * Duplicate an object.
     */
    public final Object clone()
    {
        HBackgroundConfigTemplate hbackgroundconfigtemplate = new HBackgroundConfigTemplate();
        System.arraycopy(prefObjects, 0, hbackgroundconfigtemplate.prefObjects, 0, prefObjects.length);
        System.arraycopy(priorities, 0, hbackgroundconfigtemplate.priorities, 0, priorities.length);
        System.arraycopy(extendedPriorities, 0, hbackgroundconfigtemplate.extendedPriorities, 0, extendedPriorities.length);
        return hbackgroundconfigtemplate;
    }

    /**
     * Returns String.
     */
    public final String toString()
    {
        StringBuffer sbr = new StringBuffer(super.toString());
        sbr.append("\nSTILL_IMAGE :" + extendedPriorities[1] + " : " + null);
        sbr.append("\nCHANGEABLE_SINGLE_COLOR :" + extendedPriorities[0] + " : " + null);
        return sbr.toString();
    }
}

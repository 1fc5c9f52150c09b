/*
 * Extends the screen configuration template with three extra preference slots, codes 12 to 14,
 * kept in two three-element arrays indexed by code minus 12, while every other code is passed to
 * the superclass. Only the video-mixing slot holds an object, set through the three-argument
 * setPreference and read by getPreferenceObject. The other two slots hold only a priority, set
 * through the two-argument setPreference. Those setters and getPreferenceObject throw
 * IllegalArgumentException for the wrong kind of slot, but getPreferencePriority reads all three.
 * clone copies all four arrays into a new template, and isConfigSupported hands the comparison to
 * DeviceUtil.
 */
package org.havi.ui;

import com.fenrovex.havi.util.DeviceUtil;

public class HGraphicsConfigTemplate extends HScreenConfigTemplate {

    /**
     * LOWEST and HIGHEST bound the half-open range 12 to 14, and LOWEST equals VIDEO_MIXING so
     * that code minus LOWEST is the array index; for example MATTE_SUPPORT 13 maps to index 1, and
     * code 15 falls outside and goes to the superclass.
     */
    private static final int PREFERRENCE_LOWEST = 12;
    public static final int VIDEO_MIXING = 12;
    public static final int MATTE_SUPPORT = 13;
    public static final int IMAGE_SCALING_SUPPORT = 14;
    private static final int PREFERRENCE_HIGHEST = 15;

    /**
     * All three extended priorities start as DONT_CARE until a setPreference call writes them.
     */
    private int[] extendedPriorities = {
        HScreenConfigTemplate.DONT_CARE,
        HScreenConfigTemplate.DONT_CARE,
        HScreenConfigTemplate.DONT_CARE
    };
    /**
     * Only index 0, the video-mixing slot, is ever written, so the matte and scaling entries stay
     * null.
     */
    private Object[] extendedPrefObjects = null;

    public HGraphicsConfigTemplate() {
        super();
	extendedPrefObjects = new Object[3];
    }

    public final Object getPreferenceObject(int nPreference) {
	Object result = null;
	// The range test runs before the switch so codes outside 12 to 14 reach the superclass instead
	// of throwing.
	if(nPreference >= PREFERRENCE_LOWEST && 
	   nPreference < PREFERRENCE_HIGHEST) {
	    switch(nPreference) {
		case VIDEO_MIXING:
		    result = extendedPrefObjects[nPreference - PREFERRENCE_LOWEST];
		    break;
		case MATTE_SUPPORT:
		case IMAGE_SCALING_SUPPORT:
		default:
		    throw new IllegalArgumentException("Invalid Preference");
	    } // end of switch(nPreference)
	} else {
	    result = super.getPreferenceObject(nPreference);
	}
	return result;
    }

    public final boolean isConfigSupported(HGraphicsConfiguration cfg) {
        if (null == cfg) {
            return false;
        }
        // The configuration counts as supported when DeviceUtil finds no conflict between this
        // template and the configuration's own template.
        return !DeviceUtil.isConflicting(this, cfg.getConfigTemplate());
    }

    public final void setPreference(int nPreference, int nPreferencePriority) {
	if(nPreference >= PREFERRENCE_LOWEST && 
	   nPreference < PREFERRENCE_HIGHEST) {
	    switch(nPreference) {
		case VIDEO_MIXING:
		    throw new IllegalArgumentException("Invalid Preference");
		case MATTE_SUPPORT:
		case IMAGE_SCALING_SUPPORT:
		default:
		    // For example, setPreference(IMAGE_SCALING_SUPPORT, p) stores p at index 14 minus 12,
		    // which is 2.
		    extendedPriorities[nPreference - PREFERRENCE_LOWEST] = nPreferencePriority;
		    break;
	    } // end of switch(nPreference)
	} else {
	    super.setPreference(nPreference, nPreferencePriority);
	}
    }

    public final int getPreferencePriority(int nPreference) {
        int retval = 0;
	if(nPreference >= PREFERRENCE_LOWEST && 
	   nPreference < PREFERRENCE_HIGHEST) {
	    retval = extendedPriorities[nPreference - PREFERRENCE_LOWEST];
	} else {
	    retval = super.getPreferencePriority(nPreference);
	}
	return retval;
    }

    public final void setPreference(int nPreference, Object objPreference, int nPreferencePriority) {
	if(nPreference >= PREFERRENCE_LOWEST && 
	   nPreference < PREFERRENCE_HIGHEST) {
	    switch(nPreference) {
		case VIDEO_MIXING:
		    extendedPriorities[nPreference - PREFERRENCE_LOWEST] = nPreferencePriority;
		    extendedPrefObjects[nPreference - PREFERRENCE_LOWEST] = objPreference;
		    break;
		case MATTE_SUPPORT:
		case IMAGE_SCALING_SUPPORT:
		default:
		    throw new IllegalArgumentException("Invalid Preference");
	    } // end of switch(nPreference)
	} else {
	    super.setPreference(nPreference, objPreference, nPreferencePriority);
	}
    }

    public final Object clone() {
	HGraphicsConfigTemplate clonedOne = new HGraphicsConfigTemplate();
	// The new instance's arrays come from its own constructor with the same lengths, and elements
	// are copied one by one, so the preference objects are shared with this template rather than
	// duplicated.
	for(int i = 0; i < prefObjects.length; i++) {
	    clonedOne.prefObjects[i] = prefObjects[i];
	}
	for(int i = 0; i < priorities.length; i++) {
	    clonedOne.priorities[i] = priorities[i];
	}
	for(int i = 0; i < extendedPriorities.length; i++) {
	    clonedOne.extendedPriorities[i] = extendedPriorities[i];
	}
	for(int i = 0; i < extendedPrefObjects.length; i++) {
	    clonedOne.extendedPrefObjects[i] = extendedPrefObjects[i];
	}
	return clonedOne;
    }

    public final String toString() {
        // The superclass text comes first, then one line per extended slot; scaling and matte
        // always print null because they never hold an object.
        StringBuffer tmpstr = new StringBuffer(super.toString());
        tmpstr.append(new StringBuffer().append("\nIMAGE_SCALING_SUPPORT  :")
                .append(extendedPriorities[IMAGE_SCALING_SUPPORT - PREFERRENCE_LOWEST])
                .append(" : ").append((Object) null).toString());
        tmpstr.append(new StringBuffer().append("\nMATTE_SUPPORT  :")
                .append(extendedPriorities[MATTE_SUPPORT - PREFERRENCE_LOWEST])
                .append(" : ").append((Object) null).toString());
        tmpstr.append(new StringBuffer().append("\nVIDEO_MIXING   :")
                .append(extendedPriorities[VIDEO_MIXING - PREFERRENCE_LOWEST])
                .append(" : ").append(extendedPrefObjects[VIDEO_MIXING - PREFERRENCE_LOWEST]).toString());
        return tmpstr.toString();
    }
}

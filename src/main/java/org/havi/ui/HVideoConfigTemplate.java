package org.havi.ui;

/**
 * The properties wanted of a video device configuration: those of every
 * screen device plus <code>GRAPHICS_MIXING</code>, the graphics
 * configuration the video is to mix with.
 */
public class HVideoConfigTemplate extends HScreenConfigTemplate {

    /** The graphics configuration to mix with (an <code>HGraphicsConfiguration</code>). */
    public static final int GRAPHICS_MIXING = 0x0F;

    /** The priority of GRAPHICS_MIXING. */
    private int graphicsMixingPriority = DONT_CARE;

    /** The value of GRAPHICS_MIXING. */
    private Object graphicsMixingObject = null;

    /**
     * Sets the priority of a preference without a value.
     *
     * @param preference the preference
     * @param priority its priority
     * @throws IllegalArgumentException for GRAPHICS_MIXING, which needs a value
     */
    public void setPreference(int preference, int priority) {
        if (GRAPHICS_MIXING == preference) {
            throw new IllegalArgumentException("Invalid Preference");
        }
        super.setPreference(preference, priority);
    }

    /**
     * Sets a preference with its value and priority.
     *
     * @param preference the preference
     * @param object its value
     * @param priority its priority
     */
    public void setPreference(int preference, Object object, int priority) {
        if (GRAPHICS_MIXING == preference) {
            if (priority < REQUIRED || priority > REQUIRED_NOT) {
                throw new IllegalArgumentException("Invalid Priority");
            }
            if (null != object && !(object instanceof HGraphicsConfiguration)) {
                throw new IllegalArgumentException("GRAPHICS_MIXING needs an HGraphicsConfiguration");
            }
            graphicsMixingPriority = priority;
            graphicsMixingObject = object;
        } else {
            super.setPreference(preference, object, priority);
        }
    }

    /**
     * Returns the value of a preference.
     *
     * @param preference the preference
     * @return its value, or null
     */
    public Object getPreferenceObject(int preference) {
        if (GRAPHICS_MIXING == preference) {
            return graphicsMixingObject;
        }
        return super.getPreferenceObject(preference);
    }

    /**
     * Returns the priority of a preference.
     *
     * @param preference the preference
     * @return its priority
     */
    public int getPreferencePriority(int preference) {
        if (GRAPHICS_MIXING == preference) {
            return graphicsMixingPriority;
        }
        return super.getPreferencePriority(preference);
    }

    /**
     * Returns a copy of this template.
     *
     * @return a template with the same preferences
     */
    public Object clone() {
        HVideoConfigTemplate copy = new HVideoConfigTemplate();
        System.arraycopy(prefObjects, 0, copy.prefObjects, 0, prefObjects.length);
        System.arraycopy(priorities, 0, copy.priorities, 0, priorities.length);
        copy.graphicsMixingPriority = graphicsMixingPriority;
        copy.graphicsMixingObject = graphicsMixingObject;
        return copy;
    }
}

package org.havi.ui;

import java.util.Hashtable;

/**
 * The properties wanted of an <code>HScene</code>: the graphics
 * configuration it is shown on, and its position and size in pixels.
 * <code>HSceneFactory</code> fills in what is not given.
 */
public class HSceneTemplate {

    /** Priority of a preference that must be met. */
    public static final int REQUIRED = 0x01;

    /** Priority of a preference that should be met. */
    public static final int PREFERRED = 0x02;

    /** Priority that removes a preference. */
    public static final int UNNECESSARY = 0x03;

    /** The graphics configuration (an <code>HGraphicsConfiguration</code>). */
    public static final int GRAPHICS_CONFIGURATION = 0x00;

    /** The size in pixels (a <code>java.awt.Dimension</code>). */
    public static final int SCENE_PIXEL_DIMENSION = 0x01;

    /** The position in pixels (a <code>java.awt.Point</code>). */
    public static final int SCENE_PIXEL_LOCATION = 0x02;

    /** The preference objects, by preference as Integer. */
    private Hashtable preferences = new Hashtable();

    /**
     * Sets a preference, or removes it with priority <code>UNNECESSARY</code>
     * or a null object.
     *
     * @param preference the preference
     * @param object its value
     * @param priority <code>REQUIRED</code>, <code>PREFERRED</code> or <code>UNNECESSARY</code>
     */
    public void setPreference(int preference, Object object, int priority) {
        if (priority < REQUIRED || priority > UNNECESSARY) {
            throw new IllegalArgumentException("Invalid priority " + priority);
        }
        Integer key = new Integer(preference);
        if (priority == UNNECESSARY || null == object) {
            preferences.remove(key);
        } else {
            preferences.put(key, object);
        }
    }

    /**
     * Returns the value of a preference.
     *
     * @param preference the preference
     * @return its value, or null if it is not set
     */
    public Object getPreferenceObject(int preference) {
        return preferences.get(new Integer(preference));
    }
}

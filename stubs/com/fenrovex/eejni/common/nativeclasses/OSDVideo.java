// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.OSD.PictureControlCapabilityData;
import com.fenrovex.eejni.common.util.PictControllerException;

import java.util.HashMap;

/**
 * The picture controller of the device: brightness, contrast, colour, sharpness and tint
 * (0 to 100), shared by every OSDVideo and kept as set. The levels at power-up are 50,
 * unless "osd" records of the device description set them ({@code osd contrast 60}). It has
 * no digital noise reduction and no colour temperature control.
 */
public class OSDVideo {

    /** Levels, Integer by control name; null until the first open. */
    private static HashMap levels = null;

    /**
     * Opens the picture controller.
     */
    public OSDVideo() {
        synchronized (OSDVideo.class) {
            if (levels == null) {
                levels = new HashMap();
                String[] names = {"brightness", "contrast", "color", "sharpness", "tint"};
                for (int i = 0; i < names.length; i++) {
                    levels.put(names[i], new Integer(OSDAudio.powerUpLevel(names[i])));
                }
            }
        }
    }

    /**
     * Returns which picture controls the device has.
     *
     * @return sharpness and tint, no noise reduction, no colour temperature
     * @throws PictControllerException never; the device declares it
     */
    public PictureControlCapabilityData getCapability() throws PictControllerException {
        return new PictureControlCapabilityData(true, true, false, false);
    }

    /**
     * Returns the brightness.
     *
     * @return the brightness, 0 to 100
     * @throws PictControllerException never; the device declares it
     */
    public int getBrightness() throws PictControllerException {
        return get("brightness");
    }

    /**
     * Sets the brightness.
     *
     * @param brightness the brightness, 0 to 100
     * @throws PictControllerException if it is out of range
     */
    public void setBrightness(int brightness) throws PictControllerException {
        set("brightness", brightness);
    }

    /**
     * Returns the contrast.
     *
     * @return the contrast, 0 to 100
     * @throws PictControllerException never; the device declares it
     */
    public int getContrast() throws PictControllerException {
        return get("contrast");
    }

    /**
     * Sets the contrast.
     *
     * @param contrast the contrast, 0 to 100
     * @throws PictControllerException if it is out of range
     */
    public void setContrast(int contrast) throws PictControllerException {
        set("contrast", contrast);
    }

    /**
     * Returns the colour saturation.
     *
     * @return the colour, 0 to 100
     * @throws PictControllerException never; the device declares it
     */
    public int getColor() throws PictControllerException {
        return get("color");
    }

    /**
     * Sets the colour saturation.
     *
     * @param color the colour, 0 to 100
     * @throws PictControllerException if it is out of range
     */
    public void setColor(int color) throws PictControllerException {
        set("color", color);
    }

    /**
     * Returns the sharpness.
     *
     * @return the sharpness, 0 to 100
     * @throws PictControllerException never; the device declares it
     */
    public int getSharpness() throws PictControllerException {
        return get("sharpness");
    }

    /**
     * Sets the sharpness.
     *
     * @param sharpness the sharpness, 0 to 100
     * @throws PictControllerException if it is out of range
     */
    public void setSharpness(int sharpness) throws PictControllerException {
        set("sharpness", sharpness);
    }

    /**
     * Returns the tint.
     *
     * @return the tint, 0 to 100
     * @throws PictControllerException never; the device declares it
     */
    public int getTint() throws PictControllerException {
        return get("tint");
    }

    /**
     * Sets the tint.
     *
     * @param tint the tint, 0 to 100
     * @throws PictControllerException if it is out of range
     */
    public void setTint(int tint) throws PictControllerException {
        set("tint", tint);
    }

    /**
     * Returns a level.
     *
     * @param name the control
     * @return its level
     */
    private static int get(String name) {
        synchronized (OSDVideo.class) {
            return ((Integer) levels.get(name)).intValue();
        }
    }

    /**
     * Sets a level.
     *
     * @param name  the control
     * @param value its level
     * @throws PictControllerException if the level is out of range
     */
    private static void set(String name, int value) throws PictControllerException {
        if (value < 0 || value > 100) {
            throw new PictControllerException("bad " + name + " " + value, 1);
        }
        synchronized (OSDVideo.class) {
            levels.put(name, new Integer(value));
        }
    }
}

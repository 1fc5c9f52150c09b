// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.dataobjects.LM.LMPlaneCapabilityData;
import com.fenrovex.eejni.common.dataobjects.LM.LMPlaneParamData;
import com.fenrovex.eejni.common.dataobjects.LM.LMRectData;
import com.fenrovex.eejni.common.util.LMException;

import java.awt.Color;

/**
 * A plane of a layer manager screen ({@link LMScreen#openPlane(int, int, Object)}): video
 * (types 0 and 1), graphics (2) or background (4). It keeps what is set on it: whether it is
 * open and enabled, its parameters, its background colour and its video source.
 */
public class LMPlane {

    /** Screen the plane belongs to. */
    private int screenID;

    /** Type of the plane, also its id. */
    private int planeType;

    /** Whether the plane is open. */
    private boolean open;

    /** Whether the plane is enabled (shown). */
    private boolean enabled;

    /** Mode of the last open. */
    private int mode;

    /** Parameters, null until set or asked for. */
    private LMPlaneParamData parameters;

    /** Part of the screen the plane covers, null if never given. */
    private LMRectData outputRectangle;

    /** Background colour of a background plane. */
    private Color backgroundColor = Color.black;

    /** Video decoder a video plane shows, null if none. */
    private AVVideoChannel videoSource;

    /**
     * Creates a closed, disabled plane.
     *
     * @param screenID  screen the plane belongs to
     * @param planeType type of the plane
     */
    LMPlane(int screenID, int planeType) {
        this.screenID = screenID;
        this.planeType = planeType;
    }

    /**
     * Opens the plane.
     *
     * @param mode open mode
     * @param rect the part of the screen the plane covers (an LMRectData), or null to keep it
     */
    synchronized void open(int mode, Object rect) {
        this.open = true;
        this.mode = mode;
        if (rect instanceof LMRectData) {
            outputRectangle = (LMRectData) rect;
            if (parameters != null) {
                parameters.setOutputRectangle(outputRectangle);
            }
        }
    }

    /**
     * Closes the plane; it stops showing.
     */
    public synchronized void closePlane() {
        open = false;
        enabled = false;
    }

    /**
     * Shows the plane.
     */
    public synchronized void enablePlane() {
        enabled = true;
    }

    /**
     * Hides the plane.
     */
    public synchronized void disablePlane() {
        enabled = false;
    }

    /**
     * Tells whether the plane is shown.
     *
     * @return true if the plane is enabled
     */
    public synchronized boolean isPlaneEnabled() {
        return enabled;
    }

    /**
     * Returns the id of the plane: its type.
     *
     * @return the plane id
     */
    public int getPlaneID() {
        return planeType;
    }

    /**
     * Returns what the plane can do: a background plane shows a solid colour and an image,
     * a graphics plane blends by alpha, a video plane does neither; all scan progressive and
     * interlaced and have both flicker filters.
     *
     * @return the capabilities
     */
    public LMPlaneCapabilityData getPlaneCapability() {
        boolean background = planeType == 4;
        boolean graphics = planeType == 2;
        return new LMPlaneCapabilityData(planeType, 3, 3, background, background, graphics, null, null, null);
    }

    /**
     * Returns the parameters of the plane: the ones last set, or, before any set, empty ones
     * with the rectangle the plane was opened on.
     *
     * @return the parameters
     */
    public synchronized LMPlaneParamData getPlaneParameters() {
        if (parameters == null) {
            parameters = new LMPlaneParamData();
            parameters.setOutputRectangle(outputRectangle);
        }
        return parameters;
    }

    /**
     * Sets the parameters of the plane.
     *
     * @param parameters the parameters
     */
    public synchronized void setPlaneParameters(LMPlaneParamData parameters) {
        if (parameters != null) {
            this.parameters = parameters;
        }
    }

    /**
     * Sets the solid colour of a background plane.
     *
     * @param color the colour
     * @return the colour the plane now shows
     * @throws LMException if the plane is no background plane or the colour is null
     */
    public synchronized Color setBackgroundSolidColor(Color color) throws LMException {
        if (planeType != 4) {
            throw new LMException("plane " + planeType + " has no background colour", 2);
        }
        if (color == null) {
            throw new LMException("no colour", 3);
        }
        backgroundColor = color;
        return backgroundColor;
    }

    /**
     * Returns the solid colour of a background plane.
     *
     * @return the colour last set, black at first
     */
    public synchronized Color getBackgroundSolidColor() {
        return backgroundColor;
    }

    /**
     * Returns the video decoder a video plane shows.
     *
     * @return the decoder last set, null if none
     */
    public synchronized AVVideoChannel getVideoPlaneSource() {
        return videoSource;
    }

    /**
     * Sets the video decoder a video plane shows.
     *
     * @param channel the video decoder
     * @throws LMException if the plane is no video plane or the channel is null
     */
    public synchronized void setVideoPlaneSource(AVVideoChannel channel) throws LMException {
        if (planeType != 0 && planeType != 1) {
            throw new LMException("plane " + planeType + " is no video plane", 2);
        }
        if (channel == null) {
            throw new LMException("no video channel", 3);
        }
        videoSource = channel;
    }
}

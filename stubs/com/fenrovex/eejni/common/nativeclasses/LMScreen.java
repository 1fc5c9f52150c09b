// Stand-in for the device's native layer (com.fenrovex.eejni), written from the tree's callers.
package com.fenrovex.eejni.common.nativeclasses;

import com.fenrovex.eejni.common.util.LMException;

import java.util.Hashtable;

/**
 * A screen of the layer manager. The device has one screen, 0, with four planes, known by
 * their type: video 0 and 1, graphics 2 and background 4. A plane is one object for the
 * life of the device, so what is set on it is kept across closing and opening.
 */
public class LMScreen {

    /** The ids of the device's screens. */
    private static final int[] SCREEN_IDS = {0};

    /** The plane types of a screen. */
    private static final int[] PLANE_TYPES = {0, 1, 2, 4};

    /** Screens opened so far, by id. */
    private static final Hashtable screens = new Hashtable();

    /** Id of the screen. */
    private int screenID;

    /** Planes of the screen, LMPlane by type. */
    private Hashtable planes = new Hashtable();

    /**
     * The planes of a screen, by kind.
     */
    public static class PlaneEnumeration {

        /** Types of the background planes. */
        private int[] bgPlanes;

        /**
         * Creates the enumeration.
         *
         * @param bgPlanes types of the background planes
         */
        PlaneEnumeration(int[] bgPlanes) {
            this.bgPlanes = bgPlanes;
        }

        /**
         * Returns the background planes.
         *
         * @return their types
         */
        public int[] getBGPlanes() {
            return (int[]) bgPlanes.clone();
        }
    }

    /**
     * Creates a screen with its planes.
     *
     * @param screenID id of the screen
     */
    private LMScreen(int screenID) {
        this.screenID = screenID;
        for (int i = 0; i < PLANE_TYPES.length; i++) {
            planes.put(new Integer(PLANE_TYPES[i]), new LMPlane(screenID, PLANE_TYPES[i]));
        }
    }

    /**
     * Returns the ids of the device's screens.
     *
     * @return the screen ids
     */
    public static int[] enumerateScreens() {
        return (int[]) SCREEN_IDS.clone();
    }

    /**
     * Opens a screen.
     *
     * @param screenID id of the screen
     * @return the screen, null if the device has no such screen
     */
    public static synchronized LMScreen openScreen(int screenID) {
        for (int i = 0; i < SCREEN_IDS.length; i++) {
            if (SCREEN_IDS[i] == screenID) {
                LMScreen screen = (LMScreen) screens.get(new Integer(screenID));
                if (screen == null) {
                    screen = new LMScreen(screenID);
                    screens.put(new Integer(screenID), screen);
                }
                return screen;
            }
        }
        return null;
    }

    /**
     * Returns the id of the screen.
     *
     * @return the screen id
     */
    public int getScreenID() {
        return screenID;
    }

    /**
     * Lists the planes of the screen.
     *
     * @return the planes, by kind
     * @throws LMException never; the device declares it
     */
    public PlaneEnumeration enumeratePlanes() throws LMException {
        return new PlaneEnumeration(new int[] {4});
    }

    /**
     * Opens a plane of the screen.
     *
     * @param planeType type of the plane (0, 1 video, 2 graphics, 4 background)
     * @param mode      open mode, kept by the plane
     * @param rect      the part of the screen the plane covers (an LMRectData), or null to keep it
     * @return the plane
     * @throws LMException if the screen has no such plane
     */
    public LMPlane openPlane(int planeType, int mode, Object rect) throws LMException {
        LMPlane plane = (LMPlane) planes.get(new Integer(planeType));
        if (plane == null) {
            throw new LMException("screen " + screenID + " has no plane " + planeType, 1);
        }
        plane.open(mode, rect);
        return plane;
    }
}

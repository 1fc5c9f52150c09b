package org.havi.ui;

import com.fenrovex.database.ApplicationDetails;
import com.fenrovex.database.ApplicationsData;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

/**
 * Makes the <code>HScene</code>s: each scene is placed on the frame of the
 * graphics device of its template's graphics configuration. The factory
 * keeps the scenes it made until they are disposed, and answers which
 * component of them owns the focus.
 */
public class HSceneFactory {

    /** The single factory. */
    private static HSceneFactory instance = null;

    /** The scenes made and not yet disposed. */
    private Vector scenes = new Vector();

    /** The scene given by getDefaultHScene, until it is disposed. */
    private HScene defaultScene = null;

    private HSceneFactory() {
    }

    /**
     * Returns the scene factory.
     *
     * @return the single instance
     */
    public static synchronized HSceneFactory getInstance() {
        if (null == instance) {
            instance = new HSceneFactory();
        }
        return instance;
    }

    /**
     * Makes a scene from a template. What the template does not give is
     * filled in: the current configuration of the default graphics device,
     * the location (0, 0) and the rest of the screen from that location.
     * The scene is recorded as the scene of the application whose class
     * loader is the calling thread's context class loader.
     *
     * @param template the wanted properties
     * @return the new scene, or null if it would not fit on its device
     */
    public HScene getBestScene(HSceneTemplate template) {
        if (null == template) {
            return null;
        }
        HGraphicsConfiguration config = (HGraphicsConfiguration) template
                .getPreferenceObject(HSceneTemplate.GRAPHICS_CONFIGURATION);
        if (null == config) {
            HGraphicsDevice device = HScreen.getDefaultHScreen().getDefaultHGraphicsDevice();
            config = (null == device) ? null : device.getCurrentConfiguration();
            if (null == config) {
                return null;
            }
            template.setPreference(HSceneTemplate.GRAPHICS_CONFIGURATION, config, HSceneTemplate.PREFERRED);
        }
        Dimension resolution = config.getPixelResolution();
        Point location = (Point) template.getPreferenceObject(HSceneTemplate.SCENE_PIXEL_LOCATION);
        if (null == location) {
            location = new Point(0, 0);
            template.setPreference(HSceneTemplate.SCENE_PIXEL_LOCATION, location, HSceneTemplate.PREFERRED);
        }
        Dimension size = (Dimension) template.getPreferenceObject(HSceneTemplate.SCENE_PIXEL_DIMENSION);
        if (null == size) {
            size = new Dimension(resolution.width - location.x, resolution.height - location.y);
            template.setPreference(HSceneTemplate.SCENE_PIXEL_DIMENSION, size, HSceneTemplate.PREFERRED);
        }
        if (location.x < 0 || location.y < 0 || size.width <= 0 || size.height <= 0
                || location.x + size.width > resolution.width
                || location.y + size.height > resolution.height) {
            return null;
        }
        HScene scene = new HScene(template);
        scenes.addElement(scene);
        ApplicationDetails details = ApplicationsData.getInstance()
                .getAppDetails(Thread.currentThread().getContextClassLoader());
        if (null != details) {
            details.setHScene(scene);
        }
        return scene;
    }

    /**
     * Returns the full-screen scene of the default graphics device, made on
     * the first call and kept until it is disposed.
     *
     * @return the default scene, or null if there is no graphics device
     */
    public synchronized HScene getDefaultHScene() {
        if (null == defaultScene) {
            defaultScene = getBestScene(new HSceneTemplate());
        }
        return defaultScene;
    }

    /**
     * Returns the component that owns the focus in one of the scenes.
     *
     * @return the focused component (or scene), or null if no scene has the focus
     */
    public Component getFocusOwner() {
        Object[] current = scenes.toArray();
        for (int i = 0; i < current.length; i++) {
            Component owner = ((HScene) current[i]).getFocusOwner();
            if (null != owner) {
                return owner;
            }
        }
        return null;
    }

    /**
     * Forgets a scene that is being disposed.
     *
     * @param scene the scene
     */
    synchronized void disposePrivate(HScene scene) {
        scenes.removeElement(scene);
        if (scene == defaultScene) {
            defaultScene = null;
        }
    }
}

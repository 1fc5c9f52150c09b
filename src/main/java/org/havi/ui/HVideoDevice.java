package org.havi.ui;

import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.havi.util.DeviceUtil;
import com.fenrovex.havi.util.HVideoComponentImpl;
import com.fenrovex.havi.util.PlatformInterface;

import org.havi.ui.event.HScreenConfigurationEvent;

/**
 * A video plane of a screen. A configuration is applied to the plane through
 * <code>PlatformInterface.setVideoDeviceConfig</code>; the output rectangle
 * places the video inside the configuration's screen area. The device can be
 * made <code>NOT_CONTRIBUTING</code> and restored to its last configuration.
 */
public class HVideoDevice extends HScreenDevice {

    /** The configuration of a video device that does not contribute to the screen. */
    public static final HVideoConfiguration NOT_CONTRIBUTING = new HVideoConfiguration(null,
            notContributingTemplate());

    /** True once an input source is connected to the plane. */
    protected boolean sourceSet = false;

    /** True while the device is NOT_CONTRIBUTING. */
    private boolean notContributing = false;

    /** The configuration in use before the device was made NOT_CONTRIBUTING. */
    private HScreenConfigTemplate lastConfigTemplate = null;

    /** Where the video is shown inside the screen area, or null for all of it. */
    private HScreenRectangle outputRectangle = null;

    /** The component that shows this device's video, or null. */
    private Object videoComponent = null;

    /**
     * Constructs the video device of a plane.
     *
     * @param lmPlane the video plane
     * @param screen the screen of the device
     * @param name the id string of the device
     */
    protected HVideoDevice(LMPlane lmPlane, HScreen screen, String name) {
        super(lmPlane, name);
        hScreen = screen;
        hScreenConfigTemplates = PlatformInterface.getVideoDeviceConfigTemplates(lmPlane);
    }

    /* The template of NOT_CONTRIBUTING: an empty screen area. */
    private static HVideoConfigTemplate notContributingTemplate() {
        HVideoConfigTemplate template = new HVideoConfigTemplate();
        template.setPreference(HScreenConfigTemplate.SCREEN_RECTANGLE, new HScreenRectangle(0, 0, 0, 0),
                HScreenConfigTemplate.REQUIRED);
        return template;
    }

    /**
     * Returns the configuration of the device that best matches a template.
     *
     * @param template the wanted properties
     * @return the best configuration, or null if none matches
     */
    public HVideoConfiguration getBestConfiguration(HVideoConfigTemplate template) {
        // The platform may return no templates; then no configuration matches.
        if (null == template || null == hScreenConfigTemplates) {
            return null;
        }
        int bestScore = -1;
        int bestIndex = -1;
        for (int i = 0; i < hScreenConfigTemplates.length; i++) {
            if (DeviceUtil.isConflicting(hScreenConfigTemplates[i], template)) {
                continue;
            }
            int score = DeviceUtil.calcVideoTemplateScore(template,
                    (HVideoConfigTemplate) hScreenConfigTemplates[i],
                    (HVideoConfigTemplate) currentConfigTemplate, this);
            // Strict comparison keeps the earliest template on equal scores.
            if (score > bestScore) {
                bestScore = score;
                bestIndex = i;
            }
        }
        HVideoConfiguration result = null;
        if (bestIndex != -1) {
            // This is cloned so the returned configuration cannot change the device's own
            // templates.
            result = new HVideoConfiguration(this,
                    (HVideoConfigTemplate) ((HVideoConfigTemplate) hScreenConfigTemplates[bestIndex]).clone());
        }
        return result;
    }

    /**
     * Returns the configuration in use.
     *
     * @return <code>NOT_CONTRIBUTING</code>, the current configuration, or null if none was set
     */
    public HVideoConfiguration getCurrentConfiguration() {
        if (notContributing) {
            return NOT_CONTRIBUTING;
        }
        if (null == currentConfigTemplate) {
            return null;
        }
        return new HVideoConfiguration(this,
                (HVideoConfigTemplate) ((HVideoConfigTemplate) currentConfigTemplate).clone());
    }

    /**
     * Applies a configuration of this device, or <code>NOT_CONTRIBUTING</code>,
     * and reports the change to the screen configuration listeners.
     *
     * @param config the configuration
     * @return true if the configuration is in use
     * @throws HPermissionDeniedException if the caller may not configure the device
     * @throws HConfigurationException if the configuration is not one of this device
     */
    public boolean setVideoConfiguration(HScreenConfiguration config)
            throws HPermissionDeniedException, HConfigurationException {
        if (null == config) {
            return false;
        }
        if (config == NOT_CONTRIBUTING) {
            // A repeated NOT_CONTRIBUTING is accepted without a second report.
            if (!notContributing) {
                if (null != currentConfigTemplate) {
                    // A clone is hidden so currentConfigTemplate keeps its real area for
                    // restoreLastConfiguration.
                    HVideoConfigTemplate hidden = (HVideoConfigTemplate) ((HVideoConfigTemplate) currentConfigTemplate).clone();
                    hidden.setPreference(HScreenConfigTemplate.SCREEN_RECTANGLE, new HScreenRectangle(0, 0, 0, 0),
                            HScreenConfigTemplate.REQUIRED);
                    // If the plane refuses, the device stays contributing and nothing is reported.
                    if (!PlatformInterface.setVideoDeviceConfig(hScreen, hidden, lmPlane)) {
                        return false;
                    }
                }
                // This may store null when no configuration was ever set; restoring then only
                // clears the flag.
                lastConfigTemplate = currentConfigTemplate;
                notContributing = true;
                reportConfigurationChange();
            }
            return true;
        }
        // NOT_CONTRIBUTING has a null device, so it must be handled above this check, or it would
        // be rejected here.
        if (!(config instanceof HVideoConfiguration) || ((HVideoConfiguration) config).getDevice() != this) {
            throw new HConfigurationException("Not a configuration of " + getIDstring());
        }
        HVideoConfigTemplate template = ((HVideoConfiguration) config).getConfigTemplate();
        // The plane gets the template with the output rectangle applied, but the unplaced template
        // is stored, so a later setOutputRectangle places the rectangle inside the original area
        // again.
        boolean success = PlatformInterface.setVideoDeviceConfig(hScreen, planeTemplate(template), lmPlane);
        if (success) {
            currentConfigTemplate = template;
            // The first configuration applied also becomes the default.
            if (null == defaultConfigTemplate) {
                defaultConfigTemplate = currentConfigTemplate;
            }
            // Restoring relies on this to leave NOT_CONTRIBUTING.
            notContributing = false;
            reportConfigurationChange();
        }
        return success;
    }

    /**
     * Brings back the configuration in use before the device was made
     * <code>NOT_CONTRIBUTING</code>.
     *
     * @throws HPermissionDeniedException if the caller may not configure the device
     * @throws HConfigurationException if the last configuration cannot be applied
     */
    public void restoreLastConfiguration() throws HPermissionDeniedException, HConfigurationException {
        if (!notContributing) {
            return;
        }
        HScreenConfigTemplate last = lastConfigTemplate;
        // This is cleared before reapplying. If the apply fails, the device stays NOT_CONTRIBUTING
        // with no last template, so a later restore only clears the flag.
        lastConfigTemplate = null;
        if (null == last) {
            notContributing = false;
            reportConfigurationChange();
        } else if (!setVideoConfiguration(new HVideoConfiguration(this, last))) {
            throw new HConfigurationException("Last configuration of " + getIDstring() + " not restored");
        }
    }

    /**
     * Places the video inside the screen area of the configuration, applies
     * it to the plane, and tells the video component.
     *
     * @param rect the area in the coordinates of the screen area, or null for all of it
     */
    public void setOutputRectangle(HScreenRectangle rect) {
        HScreenRectangle old = outputRectangle;
        // This is copied so that later changes to the caller's rectangle do not move the video.
        outputRectangle = (null == rect) ? null : new HScreenRectangle(rect.x, rect.y, rect.width, rect.height);
        // While NOT_CONTRIBUTING, the plane keeps its empty area; the new rectangle is used when a
        // configuration is next applied.
        if (null != currentConfigTemplate && !notContributing) {
            PlatformInterface.setVideoDeviceConfig(hScreen,
                    planeTemplate((HVideoConfigTemplate) currentConfigTemplate), lmPlane);
        }
        Object component = videoComponent;
        if (component instanceof HVideoComponentImpl) {
            ((HVideoComponentImpl) component).outputRectangleChanged(old);
        }
    }

    /**
     * Records the component that shows this device's video.
     *
     * @param component the video component, or null
     */
    public void setVideoComponent(Object component) {
        videoComponent = component;
    }

    /**
     * Returns the player presenting on this device. No player registers
     * itself with the device, so none is known.
     *
     * @return null
     * @throws HPermissionDeniedException if the caller may not access the device
     */
    public Object getVideoController() throws HPermissionDeniedException {
        return null;
    }

    /* The template applied to the plane: the configuration with the output rectangle placed in its area. */
    private HVideoConfigTemplate planeTemplate(HVideoConfigTemplate template) {
        HScreenRectangle rect = outputRectangle;
        if (null == rect) {
            // With no output rectangle, the stored template itself is applied, uncloned.
            return template;
        }
        HScreenRectangle area = (HScreenRectangle) template
                .getPreferenceObject(HScreenConfigTemplate.SCREEN_RECTANGLE);
        // Without a screen area in the template, the rectangle is applied as is.
        HScreenRectangle placed = rect;
        if (null != area) {
            // The output rectangle is a fraction of the configuration's screen area. For example,
            // area (0.5, 0, 0.5, 1) and rectangle (0, 0.5, 1, 0.5) give the placed area (0.5, 0.5,
            // 0.5, 0.5), the lower right quarter of the screen.
            placed = new HScreenRectangle(area.x + rect.x * area.width, area.y + rect.y * area.height,
                    rect.width * area.width, rect.height * area.height);
        }
        HVideoConfigTemplate applied = (HVideoConfigTemplate) template.clone();
        applied.setPreference(HScreenConfigTemplate.SCREEN_RECTANGLE, placed, HScreenConfigTemplate.REQUIRED);
        return applied;
    }

    /* Tells the screen configuration listeners that the configuration changed. */
    private void reportConfigurationChange() {
        if (null != screenConfigListenersMulticaster) {
            screenConfigListenersMulticaster.report(new HScreenConfigurationEvent(this));
        }
    }
}

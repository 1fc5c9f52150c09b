/*
 * A graphics screen device backed by a native plane, holding the configuration templates that the
 * platform layer reports for that plane. Every getter hands out a new HGraphicsConfiguration
 * wrapping a clone of a stored template. The best-match methods skip templates that conflict with
 * the request, score the rest through DeviceUtil against the current template, and pick the
 * highest. setGraphicsConfiguration applies a configuration through the platform, then updates the
 * current and default templates, resizes the full-screen frame and notifies listeners.
 */
package org.havi.ui;

import com.fenrovex.eejni.common.nativeclasses.LMPlane;
import com.fenrovex.havi.util.DeviceUtil;
import com.fenrovex.havi.util.FullscreenFrame;
import com.fenrovex.havi.util.PlatformInterface;

import java.awt.Dimension;
import java.awt.Frame;

import org.havi.ui.event.HScreenConfigurationEvent;

public class HGraphicsDevice extends HScreenDevice {

    /**
     * Only the three-argument constructor creates this frame; the no-argument constructor leaves
     * it null.
     */
    private Frame frame = null;

    protected HGraphicsDevice() {
        super(null, null);
    }

    protected HGraphicsDevice(LMPlane lmPlane, HScreen scrn, String name) {
        super(lmPlane, name);
        hScreen = scrn;
        hScreenConfigTemplates = PlatformInterface.getGraphicsDeviceConfigTemplates(lmPlane);
        frame = new FullscreenFrame(this);
    }

    /**
     * Each entry wraps a clone of the template at the same index rather than the stored template
     * itself, and the array is rebuilt on every call.
     */
    public final HGraphicsConfiguration[] getConfigurations() {
        HGraphicsConfiguration[] hcfgs = new HGraphicsConfiguration[hScreenConfigTemplates.length];
        for (int i = 0; i < hcfgs.length; i++) {
            hcfgs[i] = new HGraphicsConfiguration(this, (HGraphicsConfigTemplate) ((HGraphicsConfigTemplate) hScreenConfigTemplates[i]).clone());
        }
        return hcfgs;
    }

    /**
     * Returns null until a default template exists; within this class it is filled only by the
     * first successful setGraphicsConfiguration.
     */
    public final HGraphicsConfiguration getDefaultConfiguration() {
        HGraphicsConfiguration retval = null;
        if (null != defaultConfigTemplate) {
            retval = new HGraphicsConfiguration(this, (HGraphicsConfigTemplate) ((HGraphicsConfigTemplate) defaultConfigTemplate).clone());
        }
        return retval;
    }

    public final HGraphicsConfiguration getCurrentConfiguration() {
        HGraphicsConfiguration retval = null;
        if (null != currentConfigTemplate) {
            retval = new HGraphicsConfiguration(this, (HGraphicsConfigTemplate) ((HGraphicsConfigTemplate) currentConfigTemplate).clone());
        }
        return retval;
    }

    public final HGraphicsConfiguration getBestConfiguration(HGraphicsConfigTemplate _hcft) {
        if (null == _hcft) {
            return null;
        }

        // Starting at -1 lets any score of zero or more win, and the strict comparison keeps the
        // earliest template on ties: scores 3, 5, 5 select index 1. If every template conflicts,
        // bestIndex stays -1 and null is returned.
        int bestScore = -1;
        int bestIndex = -1;

        for (int i = 0; i < hScreenConfigTemplates.length; i++) {
            if (DeviceUtil.isConflicting(hScreenConfigTemplates[i], _hcft)) {
                continue;
            }
            int score = DeviceUtil.calcGraphicsTemplateScore(_hcft, (HGraphicsConfigTemplate) hScreenConfigTemplates[i], (HGraphicsConfigTemplate) currentConfigTemplate, this);
            if (score > bestScore) {
                bestScore = score;
                bestIndex = i;
            }
        }

        HGraphicsConfiguration retHgc = null;
        if (bestIndex != -1) {
            retHgc = new HGraphicsConfiguration(this, (HGraphicsConfigTemplate) ((HGraphicsConfigTemplate) hScreenConfigTemplates[bestIndex]).clone());
        }

        return retHgc;
    }

    public final HGraphicsConfiguration getBestConfiguration(HGraphicsConfigTemplate[] _hcfts) {
        if (null == _hcfts) {
            return null;
        }

        int bestScore = -1;
        int bestIndex = -1;

        // Finds the best device template for each request in turn, and keeps the request whose
        // best score is highest overall. Requests scoring 4 and 4 keep the first one's match.
        for (int i = 0; i < _hcfts.length; i++) {
            int maxScore = -1;
            int maxIndex = -1;
            for (int j = 0; j < hScreenConfigTemplates.length; j++) {
                if (DeviceUtil.isConflicting(hScreenConfigTemplates[j], _hcfts[i])) {
                    continue;
                }
                int score = DeviceUtil.calcGraphicsTemplateScore(_hcfts[i], (HGraphicsConfigTemplate) hScreenConfigTemplates[j], (HGraphicsConfigTemplate) currentConfigTemplate, this);
                if (score > maxScore) {
                    maxScore = score;
                    maxIndex = j;
                }
            }
            if (maxScore > bestScore) {
                bestScore = maxScore;
                bestIndex = maxIndex;
            }
        }

        HGraphicsConfiguration retHgc = null;
        if (bestIndex != -1) {
            retHgc = new HGraphicsConfiguration(this, (HGraphicsConfigTemplate) ((HGraphicsConfigTemplate) hScreenConfigTemplates[bestIndex]).clone());
        }

        return retHgc;
    }

    public final boolean setGraphicsConfiguration(HGraphicsConfiguration hgc)
            throws HPermissionDeniedException, HConfigurationException {
        if (null == hgc) {
            return false;
        }

        boolean success = false;

        // The platform call comes first, so the fields below change only after it reports success.
        success = PlatformInterface.setGraphicsDeviceConfig(hScreen, hgc.getConfigTemplate(), lmPlane);

        if (success) {
            currentConfigTemplate = hgc.getConfigTemplate();
            if (null == defaultConfigTemplate) {
                defaultConfigTemplate = currentConfigTemplate;
            }
            // The frame takes the Dimension that the new template stores under preference 8.
            frame.setSize((Dimension) currentConfigTemplate.getPreferenceObject(8));
            // Listeners are told only after the current template is updated, so a query from a
            // listener sees the new configuration.
            if (null != screenConfigListenersMulticaster) {
                screenConfigListenersMulticaster.report(new HScreenConfigurationEvent(this));
            }
        }

        return success;
    }

    public final Frame getFrame() {
        return frame;
    }
}

package org.havi.ui;

/**
 * A configuration of a video device: the device and the template that
 * describes the configuration.
 */
public class HVideoConfiguration extends HScreenConfiguration {

    /**
     * Constructs the configuration of a video device.
     *
     * @param device the video device
     * @param template the properties of the configuration
     */
    HVideoConfiguration(HScreenDevice device, HScreenConfigTemplate template) {
        super(device, template);
    }

    /**
     * Returns the video device of this configuration.
     *
     * @return the device
     */
    public HVideoDevice getDevice() {
        return (HVideoDevice) device;
    }

    /**
     * Returns the properties of this configuration.
     *
     * @return the template describing the configuration
     */
    public HVideoConfigTemplate getConfigTemplate() {
        return (HVideoConfigTemplate) template;
    }
}

/*
 * Graphics device that accepts an emulated configuration. setGraphicsConfiguration stores its
 * argument, null included, and always returns true.
 */
package org.havi.ui;

public abstract class HEmulatedGraphicsDevice extends HGraphicsDevice {
    private HEmulatedGraphicsConfiguration configuration;
    
    {
        this.configuration = null;
    }
    
    protected HEmulatedGraphicsDevice() {
    }
    
    public boolean setGraphicsConfiguration(final HEmulatedGraphicsConfiguration configuration) throws HPermissionDeniedException, HConfigurationException {
        this.configuration = configuration;
        return true;
    }
}

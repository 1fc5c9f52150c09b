/*
 * Graphics configuration that emulates one template on top of another; getConfigTemplate reports
 * the emulated one. Both templates start as null, and nothing here assigns them.
 */
package org.havi.ui;

public class HEmulatedGraphicsConfiguration extends HGraphicsConfiguration {
    private HGraphicsConfigTemplate emulationTemplate;
    private HGraphicsConfigTemplate implementationTemplate;
    
    {
        this.emulationTemplate = null;
        this.implementationTemplate = null;
    }
    
    protected HEmulatedGraphicsConfiguration() {
    }
    
    @Override
    public HGraphicsConfigTemplate getConfigTemplate() {
        return this.emulationTemplate;
    }
    
    public HGraphicsConfigTemplate getEmulation() {
        return this.emulationTemplate;
    }
    
    public HGraphicsConfigTemplate getImplementation() {
        return this.implementationTemplate;
    }
}

package com.fenrovex.tv;

import org.davic.net.InvalidLocatorException;
import org.davic.net.TransportDependentLocator;
import org.selvalix.net.OcapLocator;

public class TransportDependentLocatorImpl extends OcapLocator implements TransportDependentLocator {
	
	int deliveryType = -1;
    
	/**
     * Constructs a TransportDependentLocatorImpl object based on a supplied
     * locator and delivery type.
     * 
     * @param locator
     *            the locator to wrap
     * @param deliveryType
     *            the delivery type, 1 or 2
     */
	public TransportDependentLocatorImpl(OcapLocator locator, int deliveryType) throws InvalidLocatorException {
		super((locator != null) ? locator.toString() : null);
		if ((deliveryType > 2) || (deliveryType < 1)) { 
			throw new InvalidLocatorException();
		}
		this.deliveryType = deliveryType;
	}
	
	public boolean hasMultipleTransformations() {
		return super.hasMultipleTransformations();
	}
	
	public String toExternalForm() {
		return super.toString() + ".dt=" + deliveryType; 
	}
	
	public String toString() {
		return toExternalForm();
	}
}

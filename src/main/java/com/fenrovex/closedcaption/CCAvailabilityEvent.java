package com.fenrovex.closedcaption;

import java.util.EventObject;

/**
 * CCAvailabilityEvent indicates whether CC is available in the current
 * program or not.
 */
public class CCAvailabilityEvent extends EventObject {
	
	/**
     * CC is available or not in the current program
     */
    private final boolean isCCDescrAvailable;
	
	/**
	 * Constructor for CCAvailabilityEvent.
	 * 
	 * @param source -
	 * 		 Object which was responsible for the generation of this event.
	 * @param CCAvailable whether CC is available in the current program
	 */
	public CCAvailabilityEvent(Object source,boolean CCAvailable) {
		
		super(source);
		isCCDescrAvailable = CCAvailable;
		
	}
	
	 /**
     * Whether CC is available or not in the current program
     * @return  true if CC is available
     */
    public final boolean isCCAvailable()
    {
        return isCCDescrAvailable;
    }
	
}

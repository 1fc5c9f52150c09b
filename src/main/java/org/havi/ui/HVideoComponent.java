package org.havi.ui;

import org.havi.ui.event.HScreenLocationModifiedListener;

/**
 * The <code>HVideoComponent</code> is a class which provides the
 * functionality which is common to the components which display video (e.g.
 * <code>HVideoText</code> and <code>HBackgroundVideo</code>).
 * <p>
 * An instance of <code>HVideoComponent</code> can be used to register a
 * listener ({@link HScreenLocationModifiedListener}) to get events
 * when the component location, bounds or their video transform properties are
 * changed.
 * <p>
 *<strong>Package Access Only:</strong> this class can be instantiated 
 * from within the HAVi package and subpackages.
 * 
 * @see HVideoDevice
 * @see org.havi.ui.event.HVideoEvent
 * @see HScreenLocationModifiedListener
 * @see HVideoClient
 */
public class HVideoComponent extends HComponent {

    /** The video device to which this <code>HVideoComponent</code> is bound. */
    protected HVideoDevice hVideoDevice;

	/** The registered screen location listeners. */
	protected HScreenLocationModifiedListener hScreenLocationModifiedListener;

	/**
	 * <strong>Package-local - only to be instantiated from within the HAVi package and subpackages.</strong> 
	 */
    protected HVideoComponent() {
    }
    
    /**
     * Returns the video device to which this component is bound.
     * @return the video device
     * @see HVideoDevice
     */
    public HVideoDevice getVideoDevice() {
    	return hVideoDevice;
    }
    
    /**
     * Registers an <code>HScreenLocationModifiedListener</code> to receive 
     * <code>HScreenLocationModifiedEvents</code> from this 
     * <code>HVideoComponent</code>. The listener is notified by the video
     * component whenever the location, bounds or the other video transform
     * properties of the component are modified.
     * @param listener the listener
     * @see #removeOnScreenLocationModifiedListener
     * @see HScreenLocationModifiedListener
     * @see HScreenLocationModifiedEvent
     */
	public synchronized void addOnScreenLocationModifiedListener( HScreenLocationModifiedListener listener ){
		this.hScreenLocationModifiedListener = HEventMulticaster.add(hScreenLocationModifiedListener, listener);
	}
    
    /**
     * Deregisters an <code>HScreenLocationModifiedListener</code>.
     * @param listener the listener to be deregistered
     * @see #addOnScreenLocationModifiedListener
     * @see HScreenLocationModifiedListener
     * @see HScreenLocationModifiedEvent
     */
	public synchronized void removeOnScreenLocationModifiedListener( HScreenLocationModifiedListener listener ){
		this.hScreenLocationModifiedListener = HEventMulticaster.remove(hScreenLocationModifiedListener, listener);
	}
}

package com.fenrovex.tv;

import javax.media.Control;
import javax.tv.service.guide.ProgramEvent;

/**
 * The ProgramEvent Monitor Control keeps track of the current ProgramEvent, and 
 * reports changes should the event be changed.  
 * Applications should use the <code>ProgramEventChangeListener</code> interface
 * if event change notification is required.
 * 
 */

public interface CurrentProgramEventMonitorControl extends Control
{
	/**
     * Adds the listener specified by the <code>ProgramEventChangeListener</code> 
     * parameter to receive ProgramEvent change events.  If listener is null, 
     * no exception is thrown and no action is performed.
     *
     * @param listener the ProgramEventChangeListener that should be notified 
     *                 when the current ProgramEvent changes.
     * @see CurrentProgramEventMonitorControl#removeProgramEventChangeListener
     */
    public void addProgramEventChangeListener(ProgramEventChangeListener listener);

    /**
     * Removes the listener specified by the <code>ProgramEventChangeListener</code> 
     * parameter from receiving ProgramEvent change events.  If the listener is null, 
     * no exception is thrown and no action is performed.
     *
     * @param listener the ProgramEventChangeListener that should be removed from 
     * receiving notification of ProgramEvent changes.
     * @see CurrentProgramEventMonitorControl#addProgramEventChangeListener
     */
    public void removeProgramEventChangeListener(ProgramEventChangeListener listener);

	/**
     * Gets the current ProgramEvent.
     */
    public ProgramEvent getCurrentProgramEvent();
}

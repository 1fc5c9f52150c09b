/*
 * Runnable that calls notifyCurrentProgramEventChanged on its constructor-supplied listener, so
 * the callback runs on whichever thread executes it.
 */
package com.fenrovex.tv;

class NotifyProgramEventMonitorThread implements Runnable
{
    private ProgramEventChangeListener m_listener;
    
    public NotifyProgramEventMonitorThread(ProgramEventChangeListener listener)
    {
        m_listener = listener;
    }
    
    public void run()
    {
        m_listener.notifyCurrentProgramEventChanged();
    }
}

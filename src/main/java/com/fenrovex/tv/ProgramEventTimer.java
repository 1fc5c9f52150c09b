/*
 * TimerTask that calls taskHasRun on the ProgramEventMonitor given at construction each time a
 * Timer fires it.
 */
package com.fenrovex.tv;

import java.util.TimerTask;

class ProgramEventTimer extends TimerTask
{
    private ProgramEventMonitor programEventMonitor;

    public ProgramEventTimer(ProgramEventMonitor pem)
    {
        programEventMonitor = pem;
    }

    public void run()
    {
        programEventMonitor.taskHasRun();
    }
}

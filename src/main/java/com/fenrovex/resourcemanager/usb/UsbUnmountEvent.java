/*
 * Adds mount points and an optional lun array to a USB device status event whose state and device
 * the superclass keeps.
 */
package com.fenrovex.resourcemanager.usb;

public final class UsbUnmountEvent extends UsbDeviceStatusEvent
{
    private String[] mntPnts = null;
    /**
     * Null when built by the three-argument constructor, so getLUNs then returns null.
     */
    private int[] lun = null;
    UsbUnmountEvent(int state, String[] mntPnts,UsbDevice device)
    {
        super(state,device);
        this.mntPnts = mntPnts;
    }    
    UsbUnmountEvent(int state, String []mntPnts, int []lun, UsbDevice device)
    {
        super(state,device);
        this.mntPnts = mntPnts;
        this.lun = lun;
    }
    
    public String[] getMntPnts() 
    {
        return mntPnts;
    }
    public int[] getLUNs()
    {
        return lun;
    }
}

/*
 * Acts as one client's handle for reserving, releasing and unmounting USB devices. reserve queues
 * a ReserveRequest with the UsbManagerImpl singleton, and processReserveRequests serves such a
 * request. It checks the shared ResourceAssociationClass owner table, asks any current owner to
 * give the device up, records this client as owner and reports the result to reserve-status
 * listeners. release and unMount act only when the owner table names this proxy's client as the
 * device's owner.
 */
package com.fenrovex.resourcemanager.usb;

import com.fenrovex.eejni.common.util.USBDeviceException;
import com.fenrovex.resourcemanager.database.ResourceAssociationClass;

import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;

public final class UsbProxy implements ResourceProxy
{
    /**
     * The client this proxy acts for, and the owner compared against in the owner table.
     * processReserveRequests overwrites it with the request's owner.
     */
    private UsbClient client = null;

    /**
     * Device from the latest reserve call or request being served. It is set before ownership is
     * granted, unlike usbDevice.
     */
    private UsbDevice reserveDevice;

    /**
     * Device currently owned through this proxy. It is set only after processReserveRequests
     * records ownership, and reset to null on release.
     */
    private UsbDevice usbDevice = null;

    private ResourceAssociationClass reserveAssociation;

    /**
     * A null client is rejected here because every ownership check compares against it.
     */
    public UsbProxy(UsbClient client)
    {
        if (client == null)
        {
            throw new NullPointerException("The USBClient is null");
        }

        this.client = client;
    }

    public ResourceClient getClient()
    {
        return client;
    }

    /**
     * Returns at once if this client already owns the device, so a repeat call queues nothing.
     * Otherwise any device held through this proxy is released first, so one proxy holds at most
     * one device. The request is then queued rather than served here, and the outcome arrives as a
     * UsbReserveStatusEvent.
     */
    public void reserve(UsbDevice reserveDevice)
    {
        if (reserveDevice == null)
        {
            throw new NullPointerException("The USB Device is null");

        }
        if (ResourceAssociationClass.getInstance().doesDeviceExists(reserveDevice)
                && ResourceAssociationClass.getInstance().getUsbOwner(reserveDevice) == client)
        {
            return;
        }
       
        if (usbDevice != null)
        {
            release(usbDevice);
        }
        this.reserveDevice = reserveDevice;
        ReserveRequest rRequest = new ReserveRequest(client, this.reserveDevice, this);

        ((UsbManagerImpl) UsbManager.getInstance()).addRequest(rRequest);
    }

    /**
     * Does nothing unless the device is the one this proxy holds and the owner table still names
     * this client. Only then is the entry removed, the field cleared and the client told through
     * notifyRelease.
     */
    public void release(UsbDevice device)
    {
        if (device == null)
        {
            throw new NullPointerException("UsbDevice is null");
        }
        if(device != usbDevice)
        {
            return;
        }
        reserveAssociation = ResourceAssociationClass.getInstance();
        // 1st check whether the device is in the reserve list
        if (!reserveAssociation.doesDeviceExists(device) || reserveAssociation.getUsbOwner(device) != client)
        {
            return;
        }
        reserveAssociation.removeFromReserveList(device);
        usbDevice = null;
        client.notifyRelease(this);

    }

    /**
     * Finds the device by its node name and goes on only if this client owns it in the owner
     * table.
     */
    public void unMount(String devNode, String mntPnt) 
    {
        if(devNode == null || mntPnt == null) 
        {
            throw new NullPointerException("device name or mount point null in unMount");
        }
        
        UsbDevice device  = ((UsbManagerImpl) UsbManager.getInstance()).getUsbDevice(devNode);
        if(!ResourceAssociationClass.getInstance().doesDeviceExists(device) || ResourceAssociationClass.getInstance().getUsbOwner(device) != client) 
        {
            if(usbDevice != device) 
            {
                System.err.println("Returning from unMount since the said device is not reserved");
            }
            return;
        }
        // Mount slots are numbered from 1 to getTotalMntPnts(), and the first mounted slot whose
        // location equals mntPnt is chosen. With 3 slots and mntPnt mounted in slot 2, mntId
        // becomes 2. If no slot matches, the call returns without unmounting.
        if(device instanceof Mountable) 
        {
            Mountable mountableDev = (Mountable) device;
            int mntId = -1;
            int totalMntPts = mountableDev.getTotalMntPnts();
            for(int index = 1; index <= totalMntPts; index++ ) 
            {
                if(mountableDev.isMounted(index) && mountableDev.getMountLocation(index).equals(mntPnt))
                {
                    mntId = index;
                    break;
                }
            }
            if(mntId == -1 || !mountableDev.isMounted(mntId)) 
            {
                return;           
            }    
        }
        
        // A failure from the native unmount is only printed, so the caller gets no sign of it.
        try
        {
           
            if(device != null) 
            {        
                ((UsbManagerImpl)UsbManager.getInstance()).getJNIHandler().deviceUnmount(devNode, device.getDeviceType(), mntPnt);                
            }
            
        }
        catch (USBDeviceException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Takes the device and owner from the request and answers DEVICE_NOT_EXISTS if the manager no
     * longer knows the device.
     */
    void processReserveRequests(ReserveRequest request)
    {
        int status = UsbReserveStatusEvent.RESERVED;
        reserveDevice = request.getDevice();
        client = (UsbClient) request.getOwner();
        reserveAssociation = ResourceAssociationClass.getInstance();
        boolean devExist = ((UsbManagerImpl) UsbManager.getInstance()).doesDeviceExists(reserveDevice);
        if (!devExist)
        {
            dispatchEvent(UsbReserveStatusEvent.DEVICE_NOT_EXISTS);
            return;
        }
        // Reading the owner and assigning the new one both happen under the owner table's lock, so
        // no other request can change the owner in between.
        synchronized (reserveAssociation)
        {

            UsbClient ownerClient = (UsbClient) ResourceAssociationClass.getInstance().getUsbOwner(reserveDevice);
            // With a conflict resolver, a refusal from allow ends with PERMISSION_UNAVAILABLE.
            // Otherwise, or when there is no resolver, the current owner is asked to give the
            // device up. If it declines, it is made to release and its entry is removed. In both
            // cases ownership then passes to this client.
            if (ownerClient != null)
            {
                ConflictResolver cr = ((UsbManagerImpl) UsbManager.getInstance()).getConflictResolver();
                if (cr != null)
                {
                    if (reserveDevice != null && client != null)
                    {
                        devExist = cr.allow(reserveDevice, client);
                    }
                    if (!devExist)
                    {
                        dispatchEvent(UsbReserveStatusEvent.PERMISSION_UNAVAILABLE);
                        return;
                    }
                    else
                    {
                        // ask the current owner to give up the device
                        boolean requestRel = ownerClient.requestRelease(this, reserveDevice);
                        if (!requestRel)
                        {
                            ownerClient.release(this);
                            reserveAssociation.removeFromReserveList(reserveDevice);
                        }
                    }
                }
                else
                {
                    boolean requestRel = ownerClient.requestRelease(this, reserveDevice);
                    if (!requestRel)
                    {
                        ownerClient.release(this);
                        if (reserveDevice != null)
                            ResourceAssociationClass.getInstance().removeFromReserveList(reserveDevice);
                    }
                }
            }
            
            // assign the device to the requesting client
            reserveAssociation.setDeviceOwner(this.client, reserveDevice);
            usbDevice = reserveDevice;
            
        }
        // The event is sent after the lock is left, and on this path status is always RESERVED.
        dispatchEvent(status);
    }

    private void dispatchEvent(int status)
    {
        UsbReserveStatusEvent evt = new UsbReserveStatusEvent(status);
        ((UsbManagerImpl) UsbManager.getInstance()).notifyReserveStatusListeners(evt);
    }
}

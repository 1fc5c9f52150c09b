/*
 * Receives device events from a native source on one background thread and routes each one to the
 * listeners registered for its category: tuner, AV, USB device, external IP, MF reader, JPEG image
 * or headphone. Callers get the singleton from getInstance, register listeners through the add
 * methods, and must call initialize to start the thread; until then nothing is delivered. Each
 * category keeps its own Vector. Listeners run on the event thread in registration order, so a
 * slow listener delays every later event of every category.
 */
package com.fenrovex.util.event;

import com.fenrovex.eejni.common.events.AVEvent;
import com.fenrovex.eejni.common.events.ExtIPEvent;
import com.fenrovex.eejni.common.events.HeadPhoneEvent;
import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.events.JpegImgEvent;
import com.fenrovex.eejni.common.events.MFReaderEvent;
import com.fenrovex.eejni.common.events.TunerEvent;
import com.fenrovex.eejni.common.events.USBDeviceEvent;
import com.fenrovex.eejni.common.nativeclasses.IfInit;

import java.util.ArrayList;
import java.util.Vector;

public final class DeviceEventManager implements Runnable
{
    /**
     * The only instance, created on the first getInstance call; initialize passes it to the Thread
     * as its Runnable.
     */
    private static DeviceEventManager eventManager = null;
    /**
     * There is one listener Vector per event category, each created along with the object, so the
     * add and remove methods need no null checks.
     */
    private Vector tunerEventListeners = new Vector();
    private Vector avEventListeners = new Vector();
    private Vector extIPEventListeners = new Vector();	
    private Vector usbDeviceEventListeners = new Vector();
    private Vector mfreaderEventListeners = new Vector();    
    ArrayList lis = new ArrayList();
    private Vector jpegEventListeners = new Vector();
    private Vector headPhoneEventListeners = new Vector();
    /**
     * Stays null until initialize runs; once it is non-null, later initialize calls do nothing.
     */
    Thread deviceEventThread = null;

	private DeviceEventManager()
    {
   }
    
   /**
    * Synchronized so that two threads making the first call at once cannot create two instances;
    * the private constructor makes this the only way to get one.
    */
   public synchronized static DeviceEventManager getInstance()
   {
      if (eventManager == null)
         eventManager = new DeviceEventManager();
	
      return eventManager;
   }
   
   /* this function should be called by someone in order to start thread */
   public void initialize()
   {
	   /* ignore initialization if already initialized */
	   if (deviceEventThread == null)
	   {
		   // Uses the static instance as the Runnable, which is already set because this method
		   // can only be reached through an object returned by getInstance.
		   deviceEventThread = new Thread( eventManager, "DeviceEventManager" );
		   deviceEventThread.start();
	   }
   }
	
	
   /**
    * A listener already present (by equals) is ignored, so adding it twice still gives one
    * notification per event; every add method below follows this rule.
    */
   public void addTunerEventListener(DeviceEventListener list)
   {

      if (!tunerEventListeners.contains(list)) 
         tunerEventListeners.add(list);
   }

   /**
    * Removing a listener that was never added leaves the vector unchanged; all the remove methods
    * behave this way.
    */
   public void removeTunerEventListener(DeviceEventListener list)
   {      
         tunerEventListeners.remove(list);
   }

   public void addUSBDeviceEventListener(DeviceEventListener list)
   {

      if (!usbDeviceEventListeners.contains(list)) 
         usbDeviceEventListeners.add(list);
   }

   public void addJPEGEventListener(DeviceEventListener list)
   {
      if (!jpegEventListeners.contains(list))  
         jpegEventListeners.add(list);
   }

   public void addMFReaderEventListener(DeviceEventListener list)
   {
      if (!mfreaderEventListeners.contains(list))  
         mfreaderEventListeners.add(list);
   }

   public void removeUSBDeviceEventListener(DeviceEventListener list)
   {      
         usbDeviceEventListeners.remove(list);
   }


   public void addAVEventListener(DeviceEventListener list)
   {
      if (!avEventListeners.contains(list))
         avEventListeners.add(list);
   }
   
    public void addHeadPhoneEventListener(DeviceEventListener list)
    {
        if (!headPhoneEventListeners.contains(list))
            headPhoneEventListeners.add(list);
    }
    
    public void removeHeadPhoneEventListener(DeviceEventListener list)
    {
        headPhoneEventListeners.remove(list);
    }

   public void addExtIPEventListener(DeviceEventListener list)
   {
      if (!extIPEventListeners.contains(list))
         extIPEventListeners.add(list);
   }
   
   public void removeAVEventListener(DeviceEventListener list)
   {      
         avEventListeners.remove(list);
   }
   
   public void removeExtIPEventListener(DeviceEventListener list)
   {      
         extIPEventListeners.remove(list);
   }

   public void removeMFReaderEventListener(DeviceEventListener list)
   {      
         mfreaderEventListeners.remove(list);
   }
   
   public void removeJPEGEventListener(DeviceEventListener list)
   {
      jpegEventListeners.remove(list);
   }
   
   /**
    * Holding the Vector's own monitor makes this loop exclusive with add and remove calls from
    * other threads, because Vector's methods lock the same object; such a call waits until every
    * listener has been notified. Every dispatch method below uses this pattern.
    */
   private void dispatchTunerEvent(JNIEvent evt)
   {        
      synchronized( tunerEventListeners )
      {
         if (tunerEventListeners != null)
         {
            // The size is read again on each pass, so a listener that adds or removes entries on
            // this thread during its callback changes which entries the loop reaches.
            for (int i = 0; i < tunerEventListeners.size(); i++) 
            {
               DeviceEventListener listener = (DeviceEventListener) tunerEventListeners.get(i);
               // An exception thrown by a listener is not caught here or in run, so it skips the
               // remaining listeners and ends the event thread.
               listener.notifyDeviceEvent(evt);
            }
         }
      }
   }
    
   private void dispatchAVEvent(JNIEvent evt)
   {        
      synchronized( avEventListeners )
      {
         if (avEventListeners != null)
         {
            for (int i = 0; i < avEventListeners.size(); i++) 
            {
               DeviceEventListener listener = (DeviceEventListener) avEventListeners.get(i);
               listener.notifyDeviceEvent(evt);
            }
         }
      }
   }
   
   private void dispatchUSBDeviceEvent(JNIEvent evt)
   {        
      synchronized( usbDeviceEventListeners )
      {
         if (usbDeviceEventListeners != null)
         {
            for (int i = 0; i < usbDeviceEventListeners.size(); i++) 
            {
               DeviceEventListener listener = (DeviceEventListener) usbDeviceEventListeners.get(i);
               listener.notifyDeviceEvent(evt);
            }
         }
      }
   }
   
   private void dispatchExtIPEvent(JNIEvent evt)
   {        
      synchronized( extIPEventListeners )
      {
         if (extIPEventListeners != null)
         {
            for (int i = 0; i < extIPEventListeners.size(); i++) 
            {
               DeviceEventListener listener = (DeviceEventListener) extIPEventListeners.get(i);
               listener.notifyDeviceEvent(evt);
            }
         }
      }
   }
   
   private void dispatchMFReaderEvent(JNIEvent evt)
   {        
      synchronized( mfreaderEventListeners )
      {
         if (mfreaderEventListeners != null)
         {
            for (int i = 0; i < mfreaderEventListeners.size(); i++) 
            {
               DeviceEventListener listener = (DeviceEventListener) mfreaderEventListeners.get(i);
               listener.notifyDeviceEvent(evt);
            }
         }
      }
   }

   
   /**
    * Loops for the life of the thread, taking each event from IfInit.deviceEventRecv and sending
    * it to at most one category.
    */
   public void run() 
   {
      boolean killEventThread = false;
      IfInit mgr = new IfInit();

      JNIEvent deviceEvent = null; 

      while (!killEventThread) 
      {
         deviceEvent = mgr.deviceEventRecv();
         // The types are tested in this order and the first match wins; an event that matches none
         // of them, or a null, is discarded.
         if(deviceEvent instanceof USBDeviceEvent)
            dispatchUSBDeviceEvent(deviceEvent);
         else if(deviceEvent instanceof AVEvent)
            dispatchAVEvent(deviceEvent);
         else if(deviceEvent instanceof TunerEvent)
            dispatchTunerEvent(deviceEvent);
         else if(deviceEvent instanceof ExtIPEvent)		
            dispatchExtIPEvent(deviceEvent);
         else if(deviceEvent instanceof MFReaderEvent)		
             dispatchMFReaderEvent(deviceEvent);
         else if(deviceEvent instanceof JpegImgEvent)
            dispatchJPEGEvent(deviceEvent);
         else if(deviceEvent instanceof HeadPhoneEvent)
            dispatchHeadPhoneEvent(deviceEvent);
       }   
   }
	
   private void dispatchJPEGEvent(JNIEvent evt)
   {        
      synchronized( jpegEventListeners )
      {
         if (jpegEventListeners != null)
         {
            for (int i = 0; i < jpegEventListeners.size(); i++) 
            {
               DeviceEventListener listener = (DeviceEventListener) jpegEventListeners.get(i);
               listener.notifyDeviceEvent(evt);
            }
         }
      }
   }

    /**
     * Headphone events follow the same pattern, with the vector locked for the whole notification
     * pass.
     */
    private void dispatchHeadPhoneEvent(JNIEvent evt)
    {
        synchronized( headPhoneEventListeners )
        {
            if (headPhoneEventListeners != null)
            {
                for (int i = 0; i < headPhoneEventListeners.size(); i++)
                {
                    DeviceEventListener listener = (DeviceEventListener) headPhoneEventListeners.get(i);
                    listener.notifyDeviceEvent(evt);
                }
            }
        }
    }

}

/*
 * Wraps a native closed-caption decoder: connect attaches it to the informer's video channel and
 * source ID, startCCService and stopCCService switch a caption service on and off, and disconnect
 * stops the service before detaching. getCCServiceData converts native row data into this
 * package's RowInfoData objects. Availability comes from the CCAvailabilityInformer, and
 * notifyProgramEventChange sends it to the registered listeners through the shared thread pool.
 * The attached and started flags are static, so every instance shares them. Native calls that
 * change decoder state run under cclock.
 */
package com.fenrovex.closedcaption;

import com.fenrovex.closedcaption.dataobjects.RowInfoData;
import com.fenrovex.eejni.atsc.nativeclasses.CC.ClosedCaption;
import com.fenrovex.eejni.atsc.util.CCException;
import com.fenrovex.eejni.common.nativeclasses.AVVideoChannel;
import com.fenrovex.multisource.VideoChannel;
import com.fenrovex.tv.CCAvailabilityInformer;
import com.fenrovex.util.threadpool.ThreadPool;
import com.sun.tv.media.content.video.mpeg.Handler;

import java.util.ArrayList;
import java.util.Vector;

/**CCHandler controls the native closed caption decoder and notifies
 * the registered CCAvailabilityListeners
 *
 */
public class CCHandler {
	
	private ClosedCaption closedCaption;
	
	/**
	 * Registered listeners in the order they were added; duplicates are not stored.
	 */
	private Vector ccAvailableListener;
	
	private ArrayList ccList;
	
	private ArrayList ccDataList;	
	
	private CCAvailabilityInformer ccAvailabilityInformer;
	
	/**
	 * Static, so only one decoder attachment is tracked across all CCHandler instances.
	 */
	private static boolean ccHandleAttached = false;
	
	/**
	 * Set only after a native start succeeds and cleared only after a native stop succeeds.
	 */
	private static boolean ccStarted = false;
	
	/**
	 * Lock that serializes the native attach, detach, start, stop and format calls.
	 */
	private Object cclock;
	
	private static ThreadPool pool = ThreadPool.getInstance();
	
		
	
	protected CCHandler(CCAvailabilityInformer ccAvailabilityInformer){
		
		cclock = new Object();
		closedCaption = new ClosedCaption();
		ccAvailableListener = new Vector(4);
		ccList = null;
		ccDataList = null;
		this.ccAvailabilityInformer = null;
		this.ccAvailabilityInformer = ccAvailabilityInformer;
		
	}
	
	public final void addCCAvailabilityListener(CCAvailabilityListener listener){

		if (!ccAvailableListener.contains(listener))
			ccAvailableListener.add(listener);	
	
	}


	public final void removeCCAvailabilityListener(CCAvailabilityListener listener){

		if (ccAvailableListener != null)
			ccAvailableListener.remove(listener);
	}


	public final void setFormatMode (int mode) throws ClosedCaptionException, IllegalArgumentException {
		// Only modes 16 and 2 reach the decoder; any other value returns silently without an
		// exception.
		if ((mode == 16) || (mode == 2)) {
			synchronized (cclock) {
				try {
					closedCaption.setFormatMode(mode);
					
				}
				catch (CCException e) {
					throw new ClosedCaptionException (e.toString());
				}
			}
		}
		else
			return;
	}


	public final void startCCService(int ccServiceId) throws ClosedCaptionException,IllegalArgumentException{
		// Valid service IDs are 1 through 71 inclusive, so 0 or 72 throws before the native call.
		if (ccServiceId > 71 || ccServiceId < 1)
			throw new IllegalArgumentException();
			
		synchronized (cclock) {
			try {
				closedCaption.startCCService(ccServiceId);
				ccStarted = true;
			}
			catch(CCException ccexpt) {
				throw new ClosedCaptionException(ccexpt.toString());
				}
		}
	}
	public final ArrayList getCCServiceData() throws ClosedCaptionException {

		// A new list is built on each call, so a null or empty native result returns an empty
		// list, not null.
		ccDataList = new ArrayList();
		try {
			ccList = closedCaption.getCCServiceData();
		}
		catch (CCException e) {
			throw new ClosedCaptionException (e.toString());
		}
			
		if ((ccList != null) && (!ccList.isEmpty())) {
			for(int i=0;i<ccList.size();i++) {
				// Converts each native row object into the closedcaption dataobjects RowInfoData
				// wrapper.
				RowInfoData rowInfoData = new RowInfoData ((com.fenrovex.eejni.atsc.dataobjects.CC.RowInfoData)ccList.get(i));
				ccDataList.add(rowInfoData);
			}
		}
		return ccDataList;

	}

	public final void stopCCService() throws ClosedCaptionException  {
	    	// The flag is read before the lock is taken; if nothing was started, only a message is
	    	// printed.
	    	if (ccStarted) {
	            synchronized (cclock) {
	            	try {
	            		System.out.println("INSIDE STOP****************************************");
						closedCaption.stopCCService();
						ccStarted = false;
	            	}
	            	catch(CCException ccexpt) {
						throw new ClosedCaptionException(ccexpt.toString());
					}			
	            }
	        }
	    	else {
	    		System.out.println("The CCService is not Started");
	    	}
	    
	}

	public final boolean checkCCAvailability(int elmntryStrPid,int programNumber){
		
		boolean isCCAvail = false;

		if(isCCAvailable()){
			// A per-stream check is made only when the informer is a Handler; any other informer
			// treats general availability as enough. For example, a non-Handler informer reporting
			// available gives true for any PID and program number.
			if (this.ccAvailabilityInformer instanceof Handler){
				
			isCCAvail = this.ccAvailabilityInformer.isCCAvailable(elmntryStrPid, programNumber);	
			}
			else
				isCCAvail = true;
			
		}
		
		else{
            isCCAvail =false;
        }
		
		return isCCAvail;
	}
	

	public final void notifyProgramEventChange(){
		
		//Decide whether CC is Available or not
		
		CCAvailabilityEvent ccAvailabilityEvent = null;

		boolean isCCDescrAvailable = isCCAvailable();
		// The event carries only the informer's current yes or no availability.
		ccAvailabilityEvent = new CCAvailabilityEvent(this,isCCDescrAvailable);
		dispatchEvents(ccAvailabilityEvent);
		
	}
	
	public final boolean isCCAvailable() {
	
		return ccAvailabilityInformer.isCCAvailable();
	}


	public void dispatchEvents(CCAvailabilityEvent ccAvailabilityEvent) {
	    DispatcherThread dispatcherThread = null;
	    CCAvailabilityListener listener = null;
	  
	    for (int i = 0; i < ccAvailableListener.size(); i++) {
	    	 
		listener = (CCAvailabilityListener) ccAvailableListener.get(i);
		 
		 // Each listener gets its own DispatcherThread, submitted to the shared pool with the
		 // listener as key.
		 dispatcherThread = new DispatcherThread (listener, ccAvailabilityEvent);
		 pool.addToPool (listener,dispatcherThread);
	    }
    }
	    	
	    public void connect() throws ClosedCaptionException {
	    	
	    	attachDecoderHandle(ccAvailabilityInformer.getVideoChannel(),
	    			ccAvailabilityInformer.getSourceID());
	    	
	    }
	    
	    private void attachDecoderHandle(VideoChannel videoChannel,
				int mediaPositionID) throws ClosedCaptionException {
	    	
			if (videoChannel == null)
				throw new ClosedCaptionException(" videochannel null ");
			AVVideoChannel jniVideoChannel = videoChannel.getJniVideoChannel();
			
			synchronized(cclock) {
				
				try {
					
					// A mediaPositionID of 0 or less is rejected here.
					if ((videoChannel == null) || (mediaPositionID <= 0))
						throw new IllegalArgumentException("Video channel null "
								+ " or mode  not >0");
			
					// A second attach while one is active prints a message and leaves the existing
					// attachment in place.
					if (!ccHandleAttached) {
						closedCaption.attachCCHandle(jniVideoChannel,mediaPositionID);
						ccHandleAttached=true;
					}
					else {
						System.err.println(" CCHandle is already attached to a source");
					}
				}
				catch(CCException ccexpt) {
					
					System.out.println("Got CCException in attachDecoderHandle");
					throw new ClosedCaptionException(ccexpt.toString());
				
				}
			}
		}	    
	
	    
	    public void disconnect() throws ClosedCaptionException {
	    	
	    	detachDecoderHandle();
	    	
	    }
	    
	    private void detachDecoderHandle() throws ClosedCaptionException {

			synchronized(cclock) {
				
				try {
					
					// The service is stopped first; this re-enters cclock, which Java allows for
					// the thread already holding it.
					stopCCService();
					if (ccHandleAttached) {
						closedCaption.detachCCHandle();
						ccHandleAttached=false;
					}
					else {
						System.err.println("No CCHandle is attached so  returning");
					}
				}
				catch(CCException ccexpt) {
					throw new ClosedCaptionException(ccexpt.getMessage());
				}
			}
		}

}

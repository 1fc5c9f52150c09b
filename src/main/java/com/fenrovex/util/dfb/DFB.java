/*
 * Validates JPEG decode requests from files, "http" URLs, "ptp" URLs, input streams and byte
 * arrays with Huffman tables, hands them to the native JpegImage, and registers each one in
 * requestList under the request id the native layer returns. Completion arrives later as
 * JpegImgEvents: notifyDeviceEvent queues them under jpegEventQLock, and the worker thread's run
 * loop passes them one at a time, in arrival order, to processJpegEvents. That method copies any
 * histogram, unlocks the surface, drops the request and calls notifySuccess or notifyFailure.
 * Invalid arguments are reported at once through notifyFailure and the request method returns
 * null, while null arguments throw NullPointerException. The static dfbResult keeps only the
 * latest native error code, and cancel withdraws a registered request.
 */
package com.fenrovex.util.dfb;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.dataobjects.JPEG.DfbSurface;
import com.fenrovex.eejni.common.events.JNIEvent;
import com.fenrovex.eejni.common.events.JpegImgEvent;
import com.fenrovex.eejni.common.nativeclasses.JpegImage;
import com.fenrovex.eejni.common.util.JpegImageException;
import com.fenrovex.util.event.DeviceEventManager;
import com.fenrovex.util.event.JPEGEventListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Singleton front end to the native progressive/baseline JPEG decoder.
 * 
 * Each request is handed to the native layer and registered under its request id.
 * The results of the decode arrive later as JPEG events and are passed to the
 * requestor's <code>notifySuccess</code> or <code>notifyFailure</code> method.
 */
public final class DFB extends Thread implements JPEGEventListener {
	
	/**
	 * Built when the class is initialised, so the constructor's listener registration and thread
	 * start happen on first use of the class.
	 */
	private static final DFB INSTANCE = new DFB();

	/**
	 * Required length of a histogram buffer
	 */
	public static final int HISTOGRAM_MAX_LENGTH = 256;
	
	/**
	 * Return value for invalid return value 
	 */
	public static final int INVALID_RETURN_VALUE = -1;
	
	/**
	 * Table containing request Id and request objects
	 */
	private Hashtable requestList = new Hashtable();
    
    /**
     * Static and shared by every call, so each native error overwrites the previous one and
     * getResult reports only the most recent.
     */
    private static int dfbResult;
	/**
	 * Filled lazily by getWindowSurface and then reused.
	 */
	private DFBSurface dfbWindowSurface;
    /**
     * Static so that the static createDFB can hand the same native object to every DFBSurface it
     * builds.
     */
    private static JpegImage jpgJNI;
    /**
     * Events are added by notifyDeviceEvent on the caller's thread and removed only by run on the
     * worker thread.
     */
    private Vector jpegEventQueue;
    private boolean killed = false;
    /**
     * Monitor for both adding events and the worker's wait, so a notify cannot slip in between the
     * worker's empty check and its wait.
     */
    private final Object jpegEventQLock = new Object();
    
   
    /**
     * Timestamps taken around native calls in processRequests; processJpegEvents logs ct2 minus
     * the most recent ct1 as the decode time.
     */
    long ct1, ct2;
    // Request id whose decode was cancelled after a too-complex error; -2 when none
    public static int cancelIdForce = -2;
	
    /**
     * Private constructor.
     */
    
	private DFB(){
	    // The queue must exist before the listener is registered, because notifyDeviceEvent adds
	    // to it as soon as events are delivered.
	    jpegEventQueue = new Vector();
	    jpgJNI = new JpegImage();
	    DeviceEventManager.getInstance().addJPEGEventListener(this);
		// Started last so that run sees a fully initialised queue and native object.
		start();
        Trace.jpegDebug(5,"DFB :Enter constructor");		
	}
	
    /**
     * Static method to get reference to only instance of progressive
     * JPEG/Baseline JPEG Decoder
     * 
     */
    public static synchronized DFB getInstance()    {
    	Trace.jpegDebug(5,"DFB :Enter getInstance()");
		return INSTANCE;
    }
    
    /**
     * Method to request a decoded image from a file name. The image is decoded to
     * full scale in the default orientation.
     * 
     */
    public DFBSurfaceRequest getSurfaceFromFile(DFBSurfaceRequestor reqor,
			String path) {
    	Trace.jpegDebug(5,"DFB :Enter getSurfaceFromFile()");
		DFBSurfaceRequestImpl req = null;
		// A file that fails checkValidFile is reported with code 20 and no request is made, so
		// null is returned.
		if ((reqor != null) && (path != null)) {
			// Kind 0 marks a file source; scale 1 and orientation 7 are the defaults used by every
			// overload without those arguments.
			if (checkValidFile(path))
				{req = new DFBSurfaceRequestImpl(reqor, path, 1,
						7, null,
						0, false);
				processRequests(req);}
			else 
				reqor.notifyFailure(20);
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromFile()");	
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}

    //file -scale,rotation
    /**
     * Method to request a decoded image from a file name. 
     * The image is decoded to the size indicated by the specified scale factor,
     * and in the rotation direction indicated by the parameter <code>rotationDirection</code>.
     * For the <code>scale</code> argument, valid values are 1 to 8; for
     * <code>rotationDirection</code>, 0 to 7.
     */
    public DFBSurfaceRequest getSurfaceFromFile(DFBSurfaceRequestor reqor,
			String path, int scale, int rotationDirection) {
    	 Trace.jpegDebug(5,"DFB :Enter getSurfaceFromFile()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (path != null)) {
			// Checks run in this order and only the first failure is reported: rotation 9 with
			// scale 0 yields 22 alone, never 21.
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (checkValidFile(path)) {
				req = new DFBSurfaceRequestImpl(reqor, path, scale,
						rotationDirection, null, 0,
						false);
				processRequests(req);
			}
			else 
				reqor.notifyFailure(20);
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromFile()");	
			// Null whenever a check failed; a returned request may still receive notifyFailure
			// later from processRequests.
			return req;
		}

		throw new NullPointerException("One/more Input argument is null");
	}
    
    /**
     * Method to request a decoded image from a input URL. The image is decoded
	 * to full scale in the default orientation. The parameter <code>url</code>
	 * must start with "http".
	 * 
	 * 
	 */
    public DFBSurfaceRequest getSurfaceFromURL(DFBSurfaceRequestor reqor,
			String url) {
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromURL()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (url != null)) {
			// Only the prefix is checked, so any string starting with "http" is accepted as kind
			// 2.
			if (url.startsWith("http"))
			{
				req = new DFBSurfaceRequestImpl(reqor, url, 1,
					7, null,
					2, false);
				processRequests(req);}
			else 
				reqor.notifyFailure(20);
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromURL()");	
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
    
	/**
	 * Method to request a decoded image from a input URL. 
	 * The image is decoded to the size indicated by the specified scale factor,
     * and in the rotation direction indicated by the parameter
     * <code>rotationDirection</code>.
     */
    public DFBSurfaceRequest getSurfaceFromURL(DFBSurfaceRequestor reqor,
			String url, int scale, int rotationDirection) {
    	Trace.jpegDebug(5,"DFB :Enter getSurfaceFromURL()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (url != null)) {
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (url.startsWith("http")) {
				req = new DFBSurfaceRequestImpl(reqor, url, scale,
						rotationDirection, null, 2,
						false);
				processRequests(req);
			}
			else 
				reqor.notifyFailure(20);
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromURL()");	
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
    
    public DFBSurfaceRequest getSurfaceFromPTP(DFBSurfaceRequestor reqor,
			String url) {
		// Same flow as the URL form, but the source must start with "ptp" and is submitted as kind
		// 3.
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromPTP()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (url != null)) {
			if (!url.startsWith("ptp"))
				reqor.notifyFailure(20);
			else {
				req = new DFBSurfaceRequestImpl(reqor, url, 1,
						7, null,
						3, false);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromPTP()");	
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");

	}

    public DFBSurfaceRequest getSurfaceFromPTP(DFBSurfaceRequestor reqor,
			String url, int scale, int rotationDirection) {
    	// Rotation, then scale, then the "ptp" prefix are checked, each failure with its own code.
    	Trace.jpegDebug(5,"DFB :Enter getSurfaceFromPTP()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (url != null)) {
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (!url.startsWith("ptp"))
				reqor.notifyFailure(20);
			else
			{
								
				req = new DFBSurfaceRequestImpl(reqor, url, scale,
						rotationDirection, null, 3,
						false);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromPTP()");	
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}

     public DFBSurfaceRequest getSurfaceFromPTPHist(DFBSurfaceRequestor reqor,
			String url, byte[] histInfo) {
		DFBSurfaceRequestImpl req = null;
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromPTPHist()");
		// Histogram requests need exactly 256 bytes; the caller's array is kept in the request and
		// filled in place when the decode succeeds.
		if ((reqor != null) && (url != null) && (histInfo != null)) {
			if (!url.startsWith("ptp"))
				reqor.notifyFailure(20);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, url, 1,
						7, histInfo,
						3, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromPTPHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}

	/**
	 * Checks rotation, scale, prefix and then histogram length; for example, a 100-byte histogram
	 * with valid other arguments yields 23.
	 */
	public DFBSurfaceRequest getSurfaceFromPTPHist(DFBSurfaceRequestor reqor,
			String url, int scale, int rotationDirection, byte[] histInfo) {
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromPTPHist()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (url != null) && (histInfo != null)) {
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (!url.startsWith("ptp"))
				reqor.notifyFailure(20);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, url, scale,
						rotationDirection, histInfo,
						3, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromPTPHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
    
   
    
	//Array-huff
	public DFBSurfaceRequest getSurfaceFromArrayHuff(DFBSurfaceRequestor reqor,
			byte[] imgData, byte[] huffmanTableData) {
		// Only null checks are made; the image bytes and Huffman table go to the native layer
		// unchecked, as kind 4.
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromArrayHuff()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (imgData != null) && (huffmanTableData != null)) {
			req = new DFBSurfaceRequestImpl(reqor, imgData, 
					1, 7,
					huffmanTableData, 4, false);
			processRequests(req);
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromArrayHuff()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
	
	//Array-huff-scale-orientation
	public DFBSurfaceRequest getSurfaceFromArrayHuff(DFBSurfaceRequestor reqor,
			byte[] imgData, int scale, int rotationDirection,
			byte[] huffmanTableData) {
		// Rotation is checked before scale, and no further source validation follows.
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromArrayHuff()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (imgData != null) && (huffmanTableData != null)) {
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);

			else {
				req = new DFBSurfaceRequestImpl(reqor, imgData, scale,
						rotationDirection, huffmanTableData,
						4, false);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromArrayHuff()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
		}
	
	public DFBSurfaceRequest getSurfaceFromFileHist(DFBSurfaceRequestor reqor,
			String path, byte[] histInfo) {
		DFBSurfaceRequestImpl req = null;
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromFileHist()");
		// The path is checked before the histogram length, so a bad path with a short histogram
		// reports only 20.
		if ((reqor != null) && (path != null) && (histInfo != null)) {
			if (!checkValidFile(path))
				reqor.notifyFailure(20);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, path, 1,
						7, histInfo,
						0, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromFileHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
	
	/**
	 * Prefix check first, then histogram length; kind 2 with the histogram flag set.
	 */
	public DFBSurfaceRequest getSurfaceFromURLHist(DFBSurfaceRequestor reqor,
			String url, byte[] histInfo) {
		DFBSurfaceRequestImpl req = null;
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromURLHist()");
		if ((reqor != null) && (url != null) && (histInfo != null)) {
			if (!url.startsWith("http"))
				reqor.notifyFailure(20);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, url, 1,
						7, histInfo,
						2, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromURLHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");

	}
	
	//URL -scale,rotation -histogram
	public DFBSurfaceRequest getSurfaceFromURLHist(DFBSurfaceRequestor reqor,
			String url, int scale, int rotationDirection, byte[] histInfo) {
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromURLHist()");
		DFBSurfaceRequestImpl req = null;
		// Four checks in order: rotation, scale, "http" prefix, histogram length.
		if ((reqor != null) && (url != null) && (histInfo != null)) {
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (!url.startsWith("http"))
				reqor.notifyFailure(20);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, url, scale,
						rotationDirection, histInfo,
						2, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromURLHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
	
	public DFBSurfaceRequest getSurfaceFromFileHist(DFBSurfaceRequestor reqor,
			String path, int scale, int rotationDirection, byte[] histInfo) {
		// Four checks in order: rotation, scale, file extension, histogram length.
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromFileHist()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (path != null) && (histInfo != null)) {
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (!checkValidFile(path))
				reqor.notifyFailure(20);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, path, scale,
						rotationDirection, histInfo,
						0, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromFileHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}

	public DFBSurfaceRequest getSurfaceFromInputStream(
			DFBSurfaceRequestor reqor, InputStream is) {
		 Trace.jpegDebug(5,"DFB :Enter getSurfaceFromInputStream()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (is != null)) {
			// The stream is not read here; processRequests reads it fully on this calling thread
			// before the native call.
			req = new DFBSurfaceRequestImpl(reqor, is, 1,
					7, null, 1,
					false);
			processRequests(req);
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromInputStream()");
			return req;

		}
		throw new NullPointerException("One/more Input argument is null");
	}
	
	public DFBSurfaceRequest getSurfaceFromInputStreamHist(
			DFBSurfaceRequestor reqor, InputStream is, byte[] histInfo) {
		DFBSurfaceRequestImpl req = null;
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromInputStreamHist()");
		if ((reqor != null) && (is != null) && (histInfo != null)) {
			
			// Only the histogram length is validated for a stream source.
			if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, is, 1,
						7, histInfo,
						1, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromInputStreamHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");

	}
	
	public DFBSurfaceRequest getSurfaceFromInputStream(
			DFBSurfaceRequestor reqor, InputStream is, int scale,
			int rotationDirection) {
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromInputStream()");
		DFBSurfaceRequestImpl req = null;
		if ((reqor != null) && (is != null)) {
			// Unlike the other overloads, scale is checked before rotation here, so scale 0 with
			// rotation 9 yields 21.
			if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else {
				req = new DFBSurfaceRequestImpl(reqor, is, scale,
						rotationDirection, null, 1, false);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromInputStream()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}
	
	public DFBSurfaceRequest getSurfaceFromInputStreamHist(
			DFBSurfaceRequestor reqor, InputStream is, int scale,
			int rotationDirection, byte[] histInfo) {
		DFBSurfaceRequestImpl req = null;
		Trace.jpegDebug(5,"DFB :Enter getSurfaceFromInputStreamHist()");
		if ((reqor != null) && (is != null) && (histInfo != null)) {
			// Rotation, then scale, then histogram length are checked.
			if ((rotationDirection < 0)
					|| (rotationDirection > 7))
				
                reqor.notifyFailure(22);
			else if ((scale > 8)
					|| (scale < 1))
				 reqor.notifyFailure(21);
			else if (histInfo.length != HISTOGRAM_MAX_LENGTH)
				reqor.notifyFailure(23);
			else {
				req = new DFBSurfaceRequestImpl(reqor, is, scale,
						rotationDirection, histInfo,
						1, true);
				processRequests(req);
			}
			Trace.jpegDebug(5,"DFB :Exit getSurfaceFromInputStreamHist()");
			return req;
		}
		throw new NullPointerException("One/more Input argument is null");
	}

    /**
	 * Returns the window surface, fetching it from the native layer on first use.
	 * 
	 */
	public DFBSurface getWindowSurface() {
		Trace.jpegDebug(5,"DFB :Enter getWindowSurface()");
		// If the native call returns null or throws, the field stays null and the next call tries
		// again.
		if (dfbWindowSurface == null) {
			try {
				DfbSurface winSur= jpgJNI.getDfbWindowSurface();
				if(winSur!=null)
				{
					dfbWindowSurface = createDFB(winSur);
					dfbWindowSurface.getClip();
				}
			} catch (JpegImageException e) {
				// The error is recorded for getResult and null is returned to the caller.
				dfbResult = e.getError();
				Trace.jpegDebug(5,"DFB :Exit getWindowSurface() exception " + dfbResult);
			}
		}
		Trace.jpegDebug(5,"DFB :Exit getWindowSurface()");
		return dfbWindowSurface;
	}

     /**
	 * Method to create a new surface of the given size. The request is
	 * processed immediately and is not inserted into the event queue.
	 */
	public DFBSurface createSurface(int width, int height) {
		Trace.jpegDebug(5,"DFB :Enter createSurface()");
		DFBSurface dfbSur = null;
		try {
			// Synchronous, unlike the request methods; on a native error the result is null and
			// dfbResult holds the code.
			dfbSur = createDFB(jpgJNI.createDfbSurface(width, height));
		} catch (JpegImageException e) {
			dfbResult = e.getError();
			Trace.jpegDebug(5,e.toString());
		}
		Trace.jpegDebug(5,"DFB :Exit createSurface()");
		return dfbSur;
	}
	
    /**
	 * Returns the last result code recorded from the native layer.
	 * 
	 */
	public int getResult() {
		Trace.jpegDebug(5,"DFB :Enter getResult()  dfbResult returned is ...." + dfbResult);
		return dfbResult;
	}

    /**
	 * Method to initialize and uninitialize the progressive JPEG-J decoder.
	 * 
	 */
	
	public boolean activateJpegDecoder(boolean enable) {
		Trace.jpegDebug(5,"DFB :Enter activateJpegDecoder()");
		try {
			// true initialises the native decoder and false uninitialises it; false is returned
			// only when the native call throws.
			if (enable)
				jpgJNI.initDecoder();
			else
				jpgJNI.uninitDecoder();
		} catch (JpegImageException e) {
			dfbResult = e.getError();
			Trace.jpegDebug(5,"DFB :Exception activateJpegDecoder() error: "+ dfbResult);
			return false;
		}
		Trace.jpegDebug(5,"DFB :Exit activateJpegDecoder()");
		return true;
	}
    
	/**
	 * Takes queued JPEG events one at a time and processes them until killed.
	 * 
	 */
	public void run() {
		Trace.jpegDebug(5,"DFB :Enter run()");
		JpegImgEvent event = null;
		while (!killed) {
			// The unlocked check skips the lock when events are waiting; the recheck inside the
			// lock keeps the worker from waiting after an event was already added and notified.
			if (jpegEventQueue.isEmpty()) {
				try {
					synchronized (jpegEventQLock) {
						if (jpegEventQueue.isEmpty())
							jpegEventQLock.wait();
					}
				} catch (InterruptedException ie) {
					Trace.jpegDebug(5,ie.toString());
				}
			}
			// Needed because the worker can wake from an interrupt with the queue still empty.
			if (jpegEventQueue.size() > 0) {
				// Taking index 0 processes events in the order notifyDeviceEvent queued them.
				event = (JpegImgEvent) jpegEventQueue.get(0);
				jpegEventQueue.remove(0);
				processJpegEvents(event);
			}
			Trace.jpegDebug(5,"DFB :Exit run()");	
		} 
	}
    
	/**
     * Method to process JPEG requests
     * 
     * @param reqImpl	Request object containing the details for JPEG processing
     */
    
	private void processRequests(DFBSurfaceRequestImpl reqImpl) {
		// Runs on the requesting thread: calls the native layer by request kind, gets a request
		// id, and registers the request so later events can find it.
		Trace.jpegDebug(5,"DFB :Enter processRequests()");
		int requestID = -1;
		int scale;
		int orientation;
		boolean isHistReq;
		byte huffmantblData[] = null;
		byte streambuff[] = null;
		DfbSurface jniSurface = null;
		String filePath = null;
		int reqKind = reqImpl.getRequestKind();
		streambuff = null;
		
		filePath = reqImpl.getFilePath();
		orientation = reqImpl.getOrientation();
		scale = reqImpl.getScale();
		isHistReq = reqImpl.isHistogramPresent();
		huffmantblData = reqImpl.getHuff();
		// For kind 4 this holds the image bytes given by the caller; kind 1 replaces it with the
		// stream's contents.
		streambuff = reqImpl.getImageSource();
		
		
		try {
			Trace.jpegDebug(5," DFB :reqKind***"+ reqKind);
			switch (reqKind) {
			
			// File source: the native call returns the surface description, or null, which is
			// reported as 32.
			case 0:
			    ct1 = System.currentTimeMillis(); 
				jniSurface = jpgJNI.createDfbSurfaceFromFile(filePath,
						0, orientation, scale, null,
						isHistReq);
				ct2 = System.currentTimeMillis();
				
			    
				if (jniSurface == null) {
					Trace.jpegDebug(5," DFB :req File.. jniSurface is null***");
					reqImpl.getRequestor().notifyFailure(32);
					// Only the file kind records 1 in dfbResult on a null surface; the other kinds
					// leave it unchanged.
					dfbResult = 1;
					return;
				} else {
				     ct1 = System.currentTimeMillis();
					// The id returned here is the key later events carry; -1 is treated as failure
					// below.
					requestID = jpgJNI.updateDfbSurface(jniSurface
							.getDfbSurfaceId());
				    Trace.jpegDebug(5,"DFB :Enter processRequests() Request ID "+requestID);			
					Trace.jpegDebug(5,"DFB :req file");
				}
				break;

			// URL source uses the same native file call with kind 2.
			case 2:
				ct1 = System.currentTimeMillis();
			    jniSurface = jpgJNI.createDfbSurfaceFromFile(filePath,
						2, orientation, scale, null,
						isHistReq);
			   ct2 = System.currentTimeMillis();
			    
				if (jniSurface == null) {
					Trace
							.jpegDebug(5," DFB :req File.. jniSurface is null***");
					reqImpl.getRequestor().notifyFailure(32);
					return;
				} else {
				     ct1 = System.currentTimeMillis();
					requestID = jpgJNI.updateDfbSurface(jniSurface
							.getDfbSurfaceId());
				    Trace.jpegDebug(5,"DFB :Enter processRequests() Request ID "+requestID);			
					Trace.jpegDebug(5,"DFB :req file");
				}
				break;
				
			// PTP source uses the same native file call with kind 3.
			case 3:
			    ct1 = System.currentTimeMillis();
				jniSurface = jpgJNI.createDfbSurfaceFromFile(filePath,
						3, orientation, scale, null,
						isHistReq);
				ct2 = System.currentTimeMillis();
				
			    
				if (jniSurface == null) {
					Trace
							.jpegDebug(5," DFB :req File.. jniSurface is null***");
					reqImpl.getRequestor().notifyFailure(32);
					return;
				} else {
				     ct1 = System.currentTimeMillis();
					requestID = jpgJNI.updateDfbSurface(jniSurface
							.getDfbSurfaceId());
				    Trace.jpegDebug(5,"DFB :Enter processRequests() Request ID "+requestID);			
					Trace.jpegDebug(5,"DFB :req file");
				} 
				break;
			case 1:
				streambuff = null;
				
				       
				InputStream is = reqImpl.getInputStream();
				// Reads the whole stream into memory; readFromIS returns null if reading throws.
				streambuff = readFromIS(is);
				
				jniSurface = jpgJNI.createDfbSurfaceFromStream(streambuff,
						orientation, scale, null, isHistReq);
				
					
				if (jniSurface == null) {
					Trace
							.jpegDebug(5," DFB :req IS ..jniSurface is null***");
					reqImpl.getRequestor().notifyFailure(32);
					return;

				} else {
					requestID = jpgJNI.updateDfbSurface(jniSurface
							.getDfbSurfaceId());
				
				    Trace.jpegDebug(5,"DFB :req IS..reqID "+requestID+"..Made ImgData ===nulll !!!!!!!!!!!!!");
				    
				    streambuff = null;
				}
				break;
			// Byte-array source passes the caller's Huffman table with the image bytes.
			case 4:
				jniSurface = jpgJNI.createDfbSurfaceFromStream(streambuff,
						orientation, scale, huffmantblData, isHistReq);
								
				if (jniSurface == null) {
					Trace
							.jpegDebug(5," DFB :req Huf ..jniSurface is null***");
					reqImpl.getRequestor().notifyFailure(32);
					return;

				} else {
					requestID = jpgJNI.updateDfbSurface(jniSurface
							.getDfbSurfaceId());
					Trace.jpegDebug(5,"DFB :req huff req ID "+requestID);				
				}
				break;
			// An unknown kind leaves requestID at -1, so the requestor receives 6 below.
			default:
			    Trace.jpegDebug(5,"DFB :No such request type");
				break;

			}
		} catch (JpegImageException e) {
			// Any native exception is reported as 32, and the request is not registered.
			dfbResult = e.getError();
		 	reqImpl.getRequestor().notifyFailure(32);
		 	Trace.jpegDebug(5," DFB ***exception from JNI**********dfbResult "+dfbResult);
		 	e.printStackTrace();
			return;
		}
		// A request id of -1 is reported as 6 and the request is never registered, so no later
		// event can complete it.
		if (requestID == -1) {
			Trace.jpegDebug(5," DFB :requestId is -1***");
			reqImpl.getRequestor().notifyFailure(6);
		} else {
			
		   	// The surface and id are stored before registration so processJpegEvents and cancel
		   	// can use them once the entry is visible.
		   	reqImpl.setDfbSurface(createDFB( jniSurface));
			reqImpl.setRequestID(requestID);
		
			// Same monitor that cancel and processJpegEvents use when removing entries.
			synchronized (requestList) {
				requestList.put(new Integer(requestID), reqImpl);
			}
			Trace.jpegDebug(5,"DFB :Exit processRequests()");	
		}
	}

	private byte[] readFromIS(InputStream is) {
		Trace.jpegDebug(5,"DFB :Enter readFromInputStream()");
		
		// Reads in 1000-byte chunks until end of stream; for a 2500-byte stream, reads return
		// 1000, 1000, 500 and then -1, giving three writes.
		BufferedInputStream jarIn = new BufferedInputStream(is); 
		ByteArrayOutputStream jarOut = new ByteArrayOutputStream();
        byte []jarArr = new byte[1000];    	
  
		int len = 0;
		int c = 0;
		byte[] buffer = null;
	
		try {
			int i = 0;
			len = jarIn.read(jarArr, 0, jarArr.length);
			while (len != -1) 
			{
				i++;
		  		jarOut.write(jarArr, 0, len);	  
				len = jarIn.read(jarArr, 0, jarArr.length);
						 
				// Logged after the next read, so the final message reports -1.
				Trace.jpegDebug(5, "Wrote " + len+ " bytes to jarOut for the "+i+"th time");
			} 
			// Reached only if every read succeeded; an IOException leaves buffer null and the
			// partial data is discarded.
			buffer = jarOut.toByteArray();
            jarArr    = null;
			jarOut = null;
		} catch (IOException e) {
			Trace.jpegDebug(5,"DFB :Exception readFromIS() -Error reading from IS  "+e);
		}
		jarArr    = null;
		jarOut = null;
		
		return buffer;
	}

	/**
	 * Runs on the worker thread for each queued event; events whose id is not in requestList are
	 * logged and dropped.
	 */
	private void processJpegEvents(JpegImgEvent e) {
		int requestID;
		int errorVal;
        int eventVal = -1; 
		byte[] histdata = null;
       // Elapsed time is measured from whichever ct1 was stamped last in processRequests.
       ct2 = System.currentTimeMillis();
    
        Trace.jpegDebug(5,"------------Decode complete time "+(ct2-ct1));
       
		
		eventVal = e.getEvent();
		requestID = e.getRequestId();
		DFBSurfaceRequestImpl req = (DFBSurfaceRequestImpl) requestList
				.get(new Integer(requestID));
		if (req == null) {
			Trace.jpegDebug(5,"DFB  :processJpegEvents() :No request exists for reqID :"+requestID+"in Database ");
			return;
		}
		
		// 0: decode succeeded, 2: decode failed
		if (eventVal == 0) {
			
				// Copied into the caller's array only when the request asked for a histogram and
				// the event holds exactly 256 bytes; otherwise the array is left untouched.
				histdata = e.getHistogram();
				if (req.isHistogramPresent()) {
					byte histogram[]  = req.getHistogram();
					if (histdata != null && histdata.length == HISTOGRAM_MAX_LENGTH)
						{for (int i = 0; i < HISTOGRAM_MAX_LENGTH; i++)
							histogram[i] = histdata[i];
						}
					else
						Trace.jpegDebug(5, "DFB : processJpegEvents() -Corrupt histogram from JNI");
				}
			
			Trace.jpegDebug(5,"DFB : processJpegEvents() -unlock called before giving to app");
			
			try {
				 // The surface is unlocked before the requestor gets it; an unlock error is
				 // printed and success is still delivered.
				 jpgJNI.unlockSurface(req.getDfbSurface().getSurfaceId());
			}catch(JpegImageException je){
				je.printStackTrace();
			}
			
			// Removed before notifySuccess, so a cancel issued during the callback finds no entry
			// and returns early.
			synchronized (requestList) {
				requestList.remove(new Integer(requestID));
			}
			req.getRequestor().notifySuccess(req.getDfbSurface());
		} else if (eventVal == 2) {
			// Failure events for the id held in cancelIdForce are skipped entirely: no unlock, no
			// notification, and the entry stays registered.
			if(requestID!=cancelIdForce)
			{
				try {
					 // Unlock and release happen before the requestor is told of the failure.
					 jpgJNI.unlockSurface(req.getDfbSurface().getSurfaceId());
					 req.getDfbSurface().release();	
				}catch(JpegImageException je){
					je.printStackTrace();
				}
				
				errorVal = e.getErrorVal();
				
				req.getRequestor().notifyFailure(errorVal);
				
				// image too complex: cancel the native decode and keep the request registered
				if(errorVal==28)
					{
					   // If cancelDecode throws, cancelIdForce is not set and the entry is removed
					   // just below like any other failure.
					   try{
					       jpgJNI.cancelDecode(requestID);
					        cancelIdForce = requestID;
					   }catch( JpegImageException je){}
					   
					}
				// Example: request 5 fails with 28, cancelIdForce becomes 5 and its entry is kept;
				// a later failure of request 7 with another code removes 7 and resets the marker
				// to -2.
				if(requestID!=cancelIdForce)
					{
					    synchronized (requestList) {
							requestList.remove(new Integer(requestID));
									}
						// Only one forced id is tracked at a time; any other failure clears it.
						cancelIdForce  = -2;
					}
			    
			    Trace
				.jpegDebug(5,"DFB : processJpegEvents() -Decode Failure Event "+errorVal);
			}	
			
		}

	}

	/**
	* Queues a JPEG event received from the device event manager and wakes
	* the worker thread.
	* 
	* @param evnt JPEG event
	*/

	public void notifyDeviceEvent(JNIEvent evnt) {
		Trace.jpegDebug(5,"DFB :Enter notifyJPEGEvent()");
		// The cast throws ClassCastException for any event that is not a JpegImgEvent.
		JpegImgEvent evt =(JpegImgEvent)evnt;
		synchronized (jpegEventQLock) {
			// Added and notified while holding the lock, which wakes run if it is waiting.
			jpegEventQueue.add(evnt);
			Trace.jpegDebug(5,"DFB :Enter notifyJPEGEvent() eventType ="+ evt.getEvent());
			jpegEventQLock.notify();
		}
		Trace.jpegDebug(5,"DFB :Exit notifyJPEGEvent()");
	}

	
	/**
	 * Cancels a registered request: asks the native layer to stop, then unregisters it and reports
	 * 29.
	 */
	void cancel(DFBSurfaceRequest reqor) {
		Trace.jpegDebug(5,"DFB :Enter cancel()");
		
		DFBSurfaceRequestImpl req = (DFBSurfaceRequestImpl)reqor;
		
		Integer reqId = new Integer(req.getRequestID());
		
		// A request that already completed, failed or was never registered returns with no
		// notification.
		if (!requestList.containsKey(reqId)) { 
			     Trace.jpegDebug(5,"DFB :cancel() ..Already processed request id ");
			     
			     return;
		} 
		
		try
		{
			jpgJNI.cancelDecode(req.getRequestID());
			Object result;
			

			// The removal result decides the notification: if processJpegEvents removed the entry
			// first, result is null and no second notification is sent.
			synchronized (requestList) {
				result = requestList.remove(reqId);
				if(result!=null)
				{
					jpgJNI.unlockSurface(req.getDfbSurface().getSurfaceId());
					req.getDfbSurface().release();
				    req.getRequestor().notifyFailure(29);
				}
			}
		}catch(JpegImageException e){
			// When the native cancel throws, the entry is removed without unlocking the surface,
			// and 31 is sent only if it was still registered.
			Object result = requestList.remove(reqId);
			Trace.jpegDebug(5,"DFB :cancel() ..Exception ..result is"+ result);
			if (result!=null)
				req.getRequestor().notifyFailure(31);
			e.printStackTrace();
			
		}
		Trace.jpegDebug(5,"DFB :Exit cancel()");
	}
    /**
     * Wraps a native surface description in a DFBSurface bound to the shared native object; height
     * is passed before width.
     */
    static DFBSurface createDFB(DfbSurface sur) {
    	Trace.jpegDebug(5,"DFB :Enter createDFB()");
		return new DFBSurface(jpgJNI, sur.getDfbSurfaceId(), sur
				.getSurfaceHeight(), sur.getSurfaceWidth(), sur.getClip());
	}

	
	/**
	 * Accepts a path only by its extension: it must not be a directory and must have a dot that is
	 * neither first nor last.
	 */
	boolean checkValidFile(String filepath) {
		Trace.jpegDebug(5,"DFB :Enter checkValidFile()");	
		String extnsn = null;
		if (new File(filepath).isDirectory()) {
			return false;
		}
		// Examples: "a.JPG" gives "jpg" and passes; ".jpg" has its dot at index 0 and "photo." has
		// it last, so both leave extnsn null and fail.
		int i = filepath.lastIndexOf('.');
		if (i == -1)
			return false;
		else if (i > 0 && i < filepath.length() - 1) {
			extnsn = filepath.substring(i + 1).toLowerCase();
		}
		// endsWith means "x.notjpg" also passes, and since existence is not checked, a path to a
		// missing file passes too.
		if (extnsn == null || !(extnsn.endsWith("jpg") || extnsn.endsWith("jpeg"))) {
			Trace.jpegDebug(5,"DFB : checkValidFile() :Doesn't support the input image format .:"+extnsn);			
			Trace.jpegDebug(5,"DFB :Exit checkValidFile()");
			return false;
		}
		Trace.jpegDebug(5,"DFB :Exit checkValidFile()");	
		return true;

	}
}

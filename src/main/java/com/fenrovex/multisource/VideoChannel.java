/*
 * Wraps one native video channel, identified by a fixed channel ID, and ties it to an AV source
 * and the requestor that asked for it. setInputSource opens the native channel on first use,
 * attaches the source, registers a callback for sources that are not of type 3, and dispatches a
 * status event. disconnect undoes these steps in order and clears the links. Most other methods
 * forward to the native channel, and do nothing or return -1 or null while it is not open. A
 * started flag stops start and stop from reaching the native layer twice in a row.
 */
package com.fenrovex.multisource;

import com.fenrovex.eejni.common.dataobjects.AV.PictureInfo;
import com.fenrovex.eejni.common.dataobjects.AV.VideoCapabilities;
import com.fenrovex.eejni.common.dataobjects.AV.VideoRectData;
import com.fenrovex.eejni.common.nativeclasses.AVVideoChannel;
import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.havi.util.VideoPlane;

public class VideoChannel {
  private int channelID =  -1;
  private int connectedInputID = -1; 
  private int avSourceType = -1;
  /**
   * Null until setInputSource opens it, and null again after a successful close; the null checks
   * throughout rely on this.
   */
  private AVVideoChannel jniVideoChannel = null;
  private int videoPlaneID =  -1;
  private AVRequestor avRequestor = null;
  private AVSource cntAVSource = null;
    /**
     * Tracks whether the native channel is decoding, so start and stop each reach it only once per
     * change of state.
     */
    private boolean videoStarted = false;
    /**
     * The open type passed to setInputSource, or -1 while no source is connected.
     */
    private int videoChannelOpen_Type = -1;    

     protected VideoChannel(int ID){
	 channelID = ID;
     }
    protected void setInputSource(AVSource avSrc ,AVRequestor avReq, int openType){
	  // A channel that is already open is reused, so connecting a new source does not reopen it
	  // with the new open type.
	  if (jniVideoChannel == null)  {
	      try {
		   jniVideoChannel = AVVideoChannel.open(channelID, openType);
		
	      } catch (AVException a) {
		  a.printStackTrace();
		  System.err.println("AVException at AVVideochannel: open with error code" +a.getErrorCode());
		  // If opening fails nothing has been recorded yet, so the channel stays without a source.
		  return;
	      }
	  }

	    try {
		jniVideoChannel.setSource(avSrc.getConnectedJniSource());
	    } catch (AVException a) { 
		a.printStackTrace();
		// A failed setSource is only logged; the source is still recorded and the connect event is
		// still dispatched.
		System.err.println("Exception at setsource of videochannel: error code  " +a.getErrorCode());	
	    }
	  
	    // player sources (type 3) get no video event callback
	    if (avSrc.getAVSourceType() != 3) {
		try {
		registerCallback(1245184);		
		} catch (AVException a) {
		    a.printStackTrace();
		    System.err.println("Exception at registercallback: error code = " +a.getErrorCode());
		}
	    }
	    cntAVSource = avSrc;  
	    avRequestor = avReq;
	    avSourceType = cntAVSource.getAVSourceType();
	  
	  connectedInputID = avSrc.getAVSourceID();
	  
	  // Lets the source know which video channel now reads from it.
	  avSrc.setConnectedVideoChannelID(getChannelID());
	  
	    // Status 0 is used here on connect, and status 1 in disconnect.
	    AVChannelStatusChangeEvent apce = new AVChannelStatusChangeEvent(this, 0);
	    InterfaceManager InManager = InterfaceManager.getInstance();
	    InManager.dispatchEvent(apce);
	    videoChannelOpen_Type = openType;
	 
  }
    protected void disconnect() throws AVException{
	// Needs an earlier setInputSource, because avRequestor is null before it and after a
	// disconnect.
	avRequestor.requestAVStop(0);
	  if (videoPlaneID != -1) {
	      VideoPlane videoPlane = InterfaceManager.getInstance().getVideoPlane(videoPlaneID);
	      if (videoPlane != null) videoPlane.disconnect();
	  }
	  // Stopping before close resets videoStarted, so a later start on a reopened channel reaches
	  // the native layer.
	  stop();
	  close();
	  AVChannelStatusChangeEvent apce = new AVChannelStatusChangeEvent(this, 1);
	  InterfaceManager InManager = InterfaceManager.getInstance();	 
	  InManager.dispatchEvent(apce);
	  videoPlaneID = -1;
          connectedInputID = -1; 
	  videoChannelOpen_Type = -1;
	  avRequestor = null;
	  // cntAVSource is cleared only after close, which reads its type to decide whether to
	  // unregister the callback; avSourceType keeps the last source's type.
	  cntAVSource = null;
    }

    public void close(){	    
	 if (jniVideoChannel != null) {
	     try {
		 // Mirrors setInputSource, which registers this callback only for sources whose type is
		 // not 3.
		 if (cntAVSource.getAVSourceType() != 3)
		     jniVideoChannel.unRegisterCallback(1245184);
		 jniVideoChannel.close();
		 jniVideoChannel = null;
	     } catch (AVException a) {
		  a.printStackTrace();
		  System.err.println("AVException at VIdeoChannel:close() with error code = "+a.getErrorCode());
	     }
	 }

    }

    public void freeze() throws AVException{

	if (jniVideoChannel != null) {
	    jniVideoChannel.freeze();
	}
    } 
public static VideoCapabilities getCapability() throws AVException{
    return AVVideoChannel.getCapability();
}

public int getChannelID() {
    return channelID;
}

public int getDecodingStatus() throws AVException{
    int status = -1;
    if (jniVideoChannel != null){
	status = jniVideoChannel.getDecodingStatus();
	}
    return status;
}

public PictureInfo getPictureInfo() throws AVException{
    PictureInfo info = null;
    if (jniVideoChannel != null) {
	info = jniVideoChannel.getPictureInfo();
    }
    return info;
}

public synchronized void pause() throws AVException{
    if (jniVideoChannel != null) {
	jniVideoChannel.pause();
    }
}

public byte readAFD() throws AVException{
    byte afd = -1;
    if (jniVideoChannel != null) {
	afd = jniVideoChannel.readAFD();
    }
    return afd;
}

public synchronized void resetDecoder() throws AVException{
    if (jniVideoChannel != null) {
	jniVideoChannel.resetDecoder();
    }
}

public synchronized void resume() throws AVException{
    if (jniVideoChannel != null) {
	jniVideoChannel.resume();
    }
} 

public int setDecodeRate(int rate) throws AVException{
    // Returns -1 when no native channel is open, otherwise whatever code the native setDecodeRate
    // gives back.
    int reason = -1;
      if (jniVideoChannel != null) {
	   reason = jniVideoChannel.setDecodeRate(rate);       
    }
      return reason;
}

public synchronized void setDecoderInputDataFormat(int format) throws AVException{
    if (jniVideoChannel != null) {
	jniVideoChannel.setDecoderInputDataFormat(format);
    }
}

public void setDecodeTime(int time) throws AVException{
  if (jniVideoChannel != null) {
	jniVideoChannel.setDecodeTime(time);
    }

}

public void start() throws AVException{
  if (jniVideoChannel != null) {
      // A second start reaches the native channel only if stop has run in between.
      if (!videoStarted){
	  jniVideoChannel.start();
          videoStarted = true;
      }
    }
}

public void stop() throws AVException{
  if (jniVideoChannel != null) {
        if (videoStarted){
	  jniVideoChannel.stop();
          videoStarted = false;
      }   
    }
}

public VideoRectData getActiveVideoArea() throws AVException{
    VideoRectData data = null;
    if (jniVideoChannel != null) {
	data = jniVideoChannel.getActiveVideoArea();
    }
    return data;
}

public VideoRectData getTotalVideoArea() throws AVException{
    VideoRectData data = null;
    if (jniVideoChannel != null) {
	data = jniVideoChannel.getTotalVideoArea();
    }
    return data;
}

public synchronized void registerCallback(int callbackID) throws AVException{
    if (jniVideoChannel != null) {
        jniVideoChannel.registerCallback(callbackID);
    }
}

public synchronized void unRegisterCallback(int callbackID) throws AVException{
    if (jniVideoChannel != null) {
        jniVideoChannel.unRegisterCallback(callbackID);
    }
}

public int getConnectedInputID(){
    return connectedInputID;
}

public int getVideoPlaneID(){
    return videoPlaneID;
}

public void setVideoPlaneID(int planeID){
    videoPlaneID = planeID;
}

public AVSource getConnectedAVSource(){
   return cntAVSource;
    
}
/**
 * Forwards to the requestor set by setInputSource, so this fails with a NullPointerException while
 * no source is connected.
 */
public void requestAVStop(int stopReason)
  {
    avRequestor.requestAVStop(stopReason);
  }
  public AVVideoChannel getJniVideoChannel(){
      return jniVideoChannel;
  }

  public int getAVSourceType() {
       return avSourceType; 
   }
    public int getVideoChannelOpen_Type(){
	return videoChannelOpen_Type;
    }
 
}

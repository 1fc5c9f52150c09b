/*
 * Represents an ocap: locator as a JMF DataSource that carries no streams of its own. connect
 * parses the locator as an OcapLocator and succeeds only when the interface manager returns a
 * demultiplexer already feeding AV playback for it. connected and started are plain flags with no
 * checks between them. getContentType and initCheck need a prior successful connect. setLocator
 * accepts a locator only while none is held.
 */
package com.sun.tv.media.protocol.ocap;

import com.fenrovex.eejni.common.util.AVException;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.UnSupportedInputSourceTypeException;

import java.io.IOException;

import javax.media.Duration;
import javax.media.MediaError;
import javax.media.MediaLocator;
import javax.media.Time;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.Controls;

import org.davic.net.InvalidLocatorException;
import org.selvalix.net.OcapLocator;

/**
 * Class to implement the ocap: protocol.
 * Note: This DataSource object is just a place holder; it performs
 * no I/O itself.
 */

public class DataSource extends javax.media.protocol.DataSource 
    implements Controls, Duration {
    
   /**
    * Set by the constructor or setLocator; disconnect does not clear it, so a disconnected source
    * still refuses a new locator.
    */
   private MediaLocator mediaLocator = null;
   private final String contentType = "video/mpeg";
   private boolean connected = false;
   private boolean started = false;
   
   protected PushSourceStreamImp[] pushSources = null; 
    
    public DataSource() {
    }

    public DataSource(MediaLocator mediaLocator) {
        this.mediaLocator = mediaLocator;
    }

    public void setLocator(MediaLocator mediaLocator) {
	if(this.mediaLocator == null) {
	    this.mediaLocator = mediaLocator;
	} else {
	    throw new MediaError("LocatorAlreadySet");
	}
    }

    public void connect() throws IOException {
        if(mediaLocator == null) {
	    throw new IOException("Locator not Set");
	} 

	OcapLocator ocapLocator = null;
	try { 
	    ocapLocator = new OcapLocator(mediaLocator.toString());
	} catch (InvalidLocatorException ile){
	    ile.printStackTrace();
	    // A malformed locator is reported as an IOException, so callers handle every connect
	    // failure through one exception type.
	    throw new IOException("Locator not Set: Error in Locator");
	}

	// Connecting requires a demultiplexer already feeding AV playback for this locator
	Demultiplexer demux = null;
	try{
	    // Each of the three catches only prints the trace and leaves demux null, so every lookup
	    // failure ends in the IOException below.
	    demux = InterfaceManager.getInstance().getDemuxToAVPlay(ocapLocator);
	}catch (UnSupportedInputSourceTypeException uie){
	    uie.printStackTrace();
	}catch (DemuxException de){
	    de.printStackTrace();
	}catch(AVException ae){
	    ae.printStackTrace();
	}
	if (demux == null) {
	    throw new IOException("JMF cannot play untuned content");
	}
	
        // Reached only after both the locator and demux checks pass; a failed connect never sets
        // this flag.
        connected = true;
    }

    public void disconnect() {
	connected = false;
    }

    public boolean isConnected() {
	return connected;
    }

    public boolean isStarted() {
	return started;
    }

    public String getContentType() {
	if(connected) {
            // For "video/mpeg" the package-name form is "video.mpeg".
            return ContentDescriptor.mimeTypeToPackageName(contentType);
	} else {
	    throw new MediaError("DataSourceNotConnected");
	}
    }

    public MediaLocator getLocator() {
        return mediaLocator;
    }

    protected void initCheck() {
	if (! connected) {
	    throw new MediaError("UninitializedError");
	}
    }

    public Object getControl(String controlName) {
	return null;
    }

    public Object[] getControls() {
	return new Object[0];
    }

    public Time getDuration() {
	return DURATION_UNKNOWN;
    }

    public void start() throws IOException {
	// Only flips the flag; it does not require connect first and starts no data transfer.
	started = true;
    }

    public void stop() throws IOException {
	started = false;
    }
}

package com.sun.tv.media.protocol.externalinput;

import java.io.IOException;

import javax.media.Duration;
import javax.media.MediaError;
import javax.media.MediaLocator;
import javax.media.Time;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.Controls;

/**
 * Class to implement the External Input data source.
 * Note: This DataSource object is just a place holder; it performs
 * no I/O itself.
 */

public class DataSource extends javax.media.protocol.DataSource implements Controls, Duration {
    
    private MediaLocator mediaLocator = null;
    private final String contentType = "video/external";
    private boolean connected = false;
    private boolean started = false;

    /**
     * Construct an empty ExternalInput DataSource.
     */
    public DataSource() {
    }

    /**
     * Construct a DataSource for External Input.
     * @param mediaLocator for this datasource.
     */
    public DataSource(MediaLocator mediaLocator) {
        this.mediaLocator = mediaLocator;
    }

    /**
     * Set the MediaLocator for this DataSource.
     * @param mediaLocator the mediaLocator of this DataSource.
     */
    public void setLocator(MediaLocator mediaLocator) {
	// The locator can be set only once. Any non-null value, including one given to the
	// constructor, makes later calls throw MediaError. Passing null while unset leaves it unset.
	if (this.mediaLocator == null) {
	    this.mediaLocator = mediaLocator;
	} else {
	    throw new MediaError("LocatorAlreadySet");
	}
    }

    /**
     * Open a connection to this DataSource.
     * @exception IOException if there is a problem connecting to
     * this DataSource.
     */
    public void connect() throws IOException {
        // Connecting only requires a locator. No device is opened, so the locator's content is
        // never checked.
        if (mediaLocator == null) {
	    throw new IOException("Locator not Set");
	}
	connected = true;
    }

    /**
     * Disconnect from this DataSource.
     */
    public void disconnect() {
	// The locator is kept, so connect() can succeed again after this, while setLocator() still
	// refuses a new one.
	connected = false;
    }

    /**
     * Check if this DataSource is connected.
     * @return the connected state of this DataSource.
     */
    public boolean isConnected() {
	return connected;
    }

    /**
     * Check if this DataSource has been started.
     * @return the started state of this DataSource.
     */
    public boolean isStarted() {
	return started;
    }

    /**
     * Get the content type of this DataSource.
     * @return the content type of this DataSource.
     * If the DataSource is connected, it returns the package
     * name form of "video/external"; otherwise a MediaError is thrown.
     */
    public String getContentType() {
	if (connected) {
	    // Gives the package-name form of the MIME type, so "video/external" becomes
	    // "video.external".
	    return ContentDescriptor.mimeTypeToPackageName(contentType);
	} else {
	    throw new MediaError("DataSourceNotConnected");
	}
    }

    /**
     * Get the MediaLocator of this DataSource.
     * @return the MediaLocator of this DataSource.
     */
    public MediaLocator getLocator() {
	return mediaLocator;
    }

    protected void initCheck() {
	// Throws unless connect() has succeeded and disconnect() has not been called since.
	if (! connected) {
	    throw new MediaError("UninitializedError");
	}
    }

    /**
     * Get an object that implements the requested Control interface
     * for this ContentDescriptor.
     * @param controlName the class or interface name of the requested control.
     * @return always <CODE>null</CODE>; no Controls are supported.
     */
    public Object getControl(String controlName) {
	return null;
    }

    /**
     * Get the Controls available for this DataSource.
     * @return an empty array for External Input.
     */
    public Object[] getControls() {
	// A new empty array is returned on each call.
	return new Object[0];
    }

    /**
     * Get the duration of the media in this DataSource.
     * @return DURATION_UNKNOWN because this type of DataSource has
     * unknown duration.
     */
    public Time getDuration() {
	return DURATION_UNKNOWN;
    }

    /**
     * Start data transfer.
     * @exception IOException if there is a problem starting data transfer.
     */
    public void start() throws IOException {
	// The started flag is independent of the connected state, so this succeeds even when not
	// connected.
	started = true;
    }

    /**
     * Stop data transfer.
     * @exception IOException if there is a problem stopping data transfer.
     */
    public void stop() throws IOException {
	started = false;
    }
}

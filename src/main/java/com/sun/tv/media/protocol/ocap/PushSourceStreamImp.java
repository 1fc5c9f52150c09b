/*
 * Implements the JMF PushSourceStream with fixed answers: an "mpeg" content type, unknown length,
 * no controls, and reads that copy no bytes. A transfer handler passed in is stored but nothing
 * here calls it.
 */
package com.sun.tv.media.protocol.ocap;

import javax.media.Control;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PushSourceStream;
import javax.media.protocol.SourceTransferHandler;

public class PushSourceStreamImp implements PushSourceStream {  

    /**
     * LENGTH_UNKNOWN comes from SourceStream, so callers cannot size the content in advance.
     */
    protected long contentLength = LENGTH_UNKNOWN;
    protected SourceTransferHandler sourcetransferHandler = null;
    protected ContentDescriptor contentType = new ContentDescriptor("mpeg");
 
    public int read(byte[] buffer, int offset, int length){
	if (length < 0) {
	        return 0;
	}
	// A negative length has already returned 0. After that, -1 is returned only if a subclass
	// overrides endOfStream to report the end, because the default returns false.
	if(endOfStream()) {
            return -1;
	} else {
	    return 0;
	}
    }   
           

    public int getMinimumTransferSize() {
	return 0;
    }   

    public void setTransferHandler(SourceTransferHandler transferHandler) {
	if (transferHandler == null) {
	    throw new NullPointerException("TransferHandler null");
	}
	sourcetransferHandler = transferHandler;
    }

    public ContentDescriptor getContentDescriptor(){
        return contentType;
    }  
      
    public long getContentLength() {
	return contentLength;
    }

    public boolean endOfStream() {
	return false; 
    }

    public Object[] getControls() {
	Control[] controls = new Control[0];
	return controls;
    }

    public Object getControl(String controlName) {
	return null;
    }
}

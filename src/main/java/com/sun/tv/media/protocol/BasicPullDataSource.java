/*
 * Exposes a file or HTTP media locator as a JMF pull data source whose reading is carried out by
 * an MFReader and a Demultiplexer taken from the InterfaceManager. connect() derives a content
 * type from the locator URL, then doConnect() opens the reader and attaches the demux to it. The
 * public start, stop, pause, resume and disconnect calls check the state flags and forward to
 * protected do* hooks, which call into the reader and demux. setLocator must come before connect,
 * and connect before start, getContentType or the bitrate and duration lookups.
 */
package com.sun.tv.media.protocol;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.util.DemuxException;
import com.fenrovex.eejni.common.util.MFReaderException;
import com.fenrovex.multisource.Demultiplexer;
import com.fenrovex.multisource.InterfaceManager;
import com.fenrovex.multisource.MFReader;
import com.fenrovex.multisource.UnSupportedInputSourceTypeException;
import com.sun.tv.media.util.URLParser;

import java.io.IOException;
import java.util.Hashtable;

import javax.media.Control;
import javax.media.Duration;
import javax.media.MediaError;
import javax.media.MediaLocator;
import javax.media.Time;
import javax.media.protocol.ContentDescriptor;
import javax.media.protocol.PullDataSource;
import javax.media.protocol.PullSourceStream;

public class BasicPullDataSource extends PullDataSource
{
    /**
     * Set only after doConnect returns, and it guards start, getContentType and the lazy bitrate
     * and duration lookups.
     */
    protected boolean connected = false;
    /**
     * Holds the package-style name such as "video.mpeg"; it is assigned in connect() even when
     * doConnect then fails.
     */
    protected String contentType = null;
    private PullSourceStream[] pssArray = new PullSourceStream[0];
    protected boolean isDTCP = false;
    /**
     * After any start, stop, pause or resume at most one of started, paused and stopped is true,
     * and all three are false right after construction.
     */
    protected boolean started = false;
    protected boolean paused = false;
    protected boolean stopped = false;
    /**
     * Shared by every instance, this maps a locator protocol to the code passed to
     * MFReader.connectFile; any other protocol makes doConnect fail.
     */
    protected static Hashtable protocols = new Hashtable(2);
    private Control[] controls = new Control[0];
    protected MediaLocator sourceLocator = null;
    /**
     * The sentinel -1 marks fileType and bitRate as not yet known and is what getDemuxId returns
     * without a demux; it is not final, so changing it changes every such check.
     */
    public static int UNKNOWN = -1;
    protected Demultiplexer demux = null;
    protected MFReader mfReader = null;
    protected int fileType = UNKNOWN;
    protected Time duration = Duration.DURATION_UNKNOWN;
    protected long bitRate = UNKNOWN;

    static
    {
        protocols.put("file", new Integer(0));
        protocols.put("http", new Integer(1));
    }

    /**
     * get the source locator of this DataSource
     * 
     * @return a MediaLocator if this DataSource is uniquely identified by a
     *         locator, otherwise null.
     */
    @Override
    public MediaLocator getLocator()
    {
        return sourceLocator;
    }

    /**
     * Initialize the MediaLocator for this Source. Check to see if this
     * locator has already been set. If already set then throw a MediaError
     * saying that the locator has already been set.
     * 
     * @param sourceLocator MediaLocator to be used by this source 
     */
    @Override
    public void setLocator(MediaLocator sourceLocator)
    {
        // This is one-shot: a second call throws even with an equal locator, while passing null
        // leaves the slot open for a later call.
        if (this.sourceLocator == null)
            this.sourceLocator = sourceLocator;
        else
            throw new MediaError("LocatorAlreadySet");
    }
    
    /**
     * Initiate a connection to the source media described by the
     * MediaLocator. If there are any problems making the connection, throw an
     * <code>IOException</code>.
     */
    @Override
    public void connect() throws IOException
    {
        // getting the MIMEType
        if (connected) 
            return;
        
        if (sourceLocator == null)
        {
            throw new IOException(this + ": connect() failed locator is null");
        }

        // The MIME type comes from the URL text alone, and connect fails if the parser yields
        // none.
        URLParser up = new URLParser(sourceLocator.getURL().toString());
        contentType = up.getMIME();

        if (contentType == null)
            throw new IOException("content type not obtained");

        // This turns a MIME type such as "video/mpeg" into "video.mpeg", the form doConnect
        // compares against.
        contentType = ContentDescriptor.mimeTypeToPackageName(contentType);

        // connected is set only if doConnect returns, so after a failure the source stays
        // disconnected and connect may be retried.
        doConnect();

        connected = true;
    }

    /**
     * Get the media content-type being sourced by this DataSource. The return
     * String is formmatted using the content-type naming scheme described in
     * the <code>ContentDescriptor</code> class. This method must be called
     * after <code>connect()</code>.
     */
    @Override
    public String getContentType()
    {
        if (!connected)
            throw new MediaError("DataSource is Not Connected!!");

        return contentType;
    }

    /**
     * Cleanup any resources used by the connection and close the connection.
     */
    @Override
    public void disconnect()
    {
        if (!connected) 
            return;

        // stop() does nothing unless started or paused, and its IOException is printed and ignored
        // so that the reader and demux are still released.
        try
        {
            stop();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        doDisconnect();

        connected = false;

    }

    /**
     * Initiate data-transfer. The stream must have been connected first.
     */
    @Override
    public void start() throws IOException
    {
        // Before connect this silently does nothing rather than throwing.
        if (!connected) 
            return;

        // A paused source resumes the reader instead of restarting it, so doStart runs only from
        // the fresh or stopped state.
        if (paused)
            resume();
        else
            doStart();

        started = true;
        paused = false;
        stopped = false;
    }

    /**
     * Stop data-transfer. If <code>stop()</code> is called on an already
     * stopped stream, the stream continues to be stopped.
     */
    @Override
    public void stop() throws IOException
    {
        Trace.jmfDebug(5, "JMF:BasicPullDataSource:stop:entering" + stopped);
        // Right after connect no flag is set, so stop does not call doStop; the stopped flag makes
        // a repeated stop a no-op.
        if (stopped) 
        	return;

        if (paused || started)
        {
            doStop();
            stopped = true;
            paused = false;
            started = false;
        }

        Trace.jmfDebug(5, "JMF:BasicPullDataSource:stop:exiting");
    }

    /**
     * Suspends the stream.
     */
    public void pause() throws IOException
    {
        // Only a started source can pause, so pausing twice or before start is ignored.
        if (paused || !started) 
        	return;

        doPause();

        paused = true;
        started = false;
        stopped = false;
    }

    /**
     * must be paused first.
     */
    public void resume() throws IOException
    {
        // This is ignored unless paused, and start() relies on that when it routes a paused source
        // here.
        if (!paused)    
        	return;

        doResume();

        started = true;
        paused = false;
        stopped = false;

    }

    protected void doConnect() throws IOException
    {
        Trace.jmfDebug(5, "JMF:.DataSource:doConnect:entering " + getLocator().getURL().toString() + " " + contentType);

        MediaLocator locator = getLocator();

        int mfProtocol = UNKNOWN;

        int trackID = UNKNOWN;

        // For example, protocol "file" maps to 0 and "http" to 1; anything else throws before any
        // reader is created.
        Integer integer = (Integer)protocols.get(locator.getProtocol()); 
        if (integer != null)
            mfProtocol = ((Integer)protocols.get(locator.getProtocol()))
                    .intValue();
        else
            throw new IOException("Unknown Protocol used "
                    + locator.getProtocol());

        mfReader = null;

        // Only these two content types are accepted, and the chosen code is passed as the file
        // type to MFReader.connectFile.
        if ("video.mpeg".equals(contentType))
            fileType = 1;          
        else if ("video.avchd".equals(contentType)) 
            fileType = 0;          
        else
            throw new IOException("Unknown file Type " + contentType); 
        
        try
        {
            Trace.jmfDebug(5, "JMF:.DataSource:doConnect:before jniReader.fileConnect()" + contentType);
            // The demux is connected to the reader just opened, so the reader has to exist first.
            mfReader = MFReader.connectFile(locator.toString(), mfProtocol,
                    fileType);

            demux = InterfaceManager.getInstance().connectDemux(mfReader,
                    200);

            Trace.jmfDebug(5, "JMF:.DataSource:doConnect:after jniReader.fileConnect()");
        }
        catch (MFReaderException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doConnect:error in jniReader.fileConnect" + e.getErrorCode());
            e.printStackTrace();
            // Each library failure is rethrown as an IOException that keeps only its message, so
            // connect() reports a single exception type.
            throw new IOException(e.getMessage());
        }
        catch(UnSupportedInputSourceTypeException unSupportedInputSourceTypeException)
        {
            unSupportedInputSourceTypeException.printStackTrace();
            throw new IOException(unSupportedInputSourceTypeException.getMessage());
        }
        catch(DemuxException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doConnect:error in jniReader.fileConnect" + e.getErrorCode());
            e.printStackTrace();
            throw new IOException(e.getMessage());
        }

        Trace.jmfDebug(5, "JMF:file.DataSource:doConnect:exiting");
    }

    protected void doDisconnect()
    {
        try
        {
            Trace.jmfDebug(5, "JMF:.DataSource:doDisConnect:before jniReader.fileDisconnect()");
            // The demux is detached before the reader it reads from is closed, the reverse of the
            // order in doConnect; each field is cleared right after its own release.
            demux.disconnectInputSource();
            demux = null;
            mfReader.disconnectFile();
            mfReader = null;

            Trace.jmfDebug(5, "JMF:.DataSource:doDisConnect:after jniReader.fileDisconnect()");
        }
        catch (MFReaderException e)
        {
            Trace.jmfDebug(2, "JMF:file.DataSource:doDisConnect:error in jniReader.fileDisconnect()" + e.getErrorCode());
            e.printStackTrace();
        }
        catch(DemuxException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doStart:error in demux.startFiltering() " + e.getErrorCode());
            e.printStackTrace();
        }

        Trace.jmfDebug(5, "JMF:file.DataSource:doDisConnect:exiting");
    }

    protected void doStart() throws IOException
    {
        Trace.jmfDebug(5, "JMF:.DataSource:doStart:entering");
        
        try
        {
            Trace.jmfDebug(5, "JMF:.DataSource:doStart:before jniReader.fileReadStart()");
            // Demux SI filtering starts before file reading, and doStop stops them in the same
            // order.
            demux.startSIFiltering();
            mfReader.startFileRead();
            Trace.jmfDebug(5, "JMF:.DataSource:doStart:after jniReader.fileReadStart()");
        }
        catch (MFReaderException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doStart:error in jniReader.fileReadStart() " + e.getErrorCode());
            e.printStackTrace();
            throw new IOException("MFReader start Failed");
            
        }
        catch(DemuxException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doStart:error in demux.startFiltering() " + e.getErrorCode());
            e.printStackTrace();
            throw new IOException("Demux startFailed");
        }
        Trace.jmfDebug(5, "JMF:.DataSource:doStart:exiting");
    }

    protected void doStop() throws IOException
    {
        Trace.jmfDebug(5, "JMF:.DataSource:doStop:entering");
        
        try
        {
            Trace.jmfDebug(5, "JMF:.DataSource:doStop:before jniReader.fileReadStop()");

            demux.stopSIFiltering();
            mfReader.stopFileRead();

            Trace.jmfDebug(5, "JMF:.DataSource:doStop:after jniReader.fileReadStop()");
        }
        catch (MFReaderException e)
        {   
            Trace.jmfDebug(2, "JMF:.DataSource:doStop:error in jniReader.fileReadStop():" + e.getMessage());
            e.printStackTrace();
            // The library exception becomes an IOException with no message, so the detail survives
            // only in the trace line.
            throw new IOException();
        }
        catch(DemuxException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doStop:error in demux stopSIFiltering():" + e.getErrorCode());
            e.printStackTrace();
            throw new IOException();
        }
        Trace.jmfDebug(5, "JMF:.DataSource:doStop:exiting");
    }

    protected void doPause() throws IOException
    {
        Trace.jmfDebug(5, "JMF:.DataSource:doPause:entering");
        
        try
        {
            Trace.jmfDebug(5, "JMF:.DataSource:doPause:before jniReader.fileReadPause()");
            // Pause and resume act only on the reader and leave the demux untouched.
            mfReader.pauseFileRead();
            Trace.jmfDebug(5, "JMF:.DataSource:doPause:after jniReader.fileReadPause()");
        }
        catch (MFReaderException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doPause:error in jniReader.fileReadPause()" + e.getMessage());
            e.printStackTrace();
            throw new IOException();
        }
        Trace.jmfDebug(5, "JMF:.DataSource:doPause:exiting");
    }

    protected void doResume() throws IOException
    {
        Trace.jmfDebug(5, "JMF:.DataSource:doResume:entering");
        
        try
        {
            Trace.jmfDebug(5, "JMF:.DataSource:doResume:before jniReader.ReadResume()");
            mfReader.resumeFileRead();
            Trace.jmfDebug(5, "JMF:.DataSource:doResume:after jniReader.fileReadResume()");
        }
        catch (MFReaderException e)
        {
            Trace.jmfDebug(2, "JMF:.DataSource:doResume:error in jniReader.fileReadResume():" + e.getErrorCode());
            e.printStackTrace();
            System.out.println("got error code " + e.getErrorCode());
            throw new IOException();
        }
        Trace.jmfDebug(5, "JMF:.DataSource:doResume:exiting");
    }

    @Override
    public PullSourceStream[] getStreams()
    {
        // pssArray is private and never reassigned in this class, so this always returns the empty
        // array set at construction.
        return pssArray;
    }

    @Override
    public Object[] getControls()
    {
        // controls is likewise never reassigned, so this always returns an empty array.
        return controls;
    }

    @Override
    public Object getControl(String className)
    {
        // This returns null whatever class name is asked for.
        return null;
    }

    public long getBitRate() throws IOException
    {
        Trace.jmfDebug(5, "JMF:.DataSource:getBitRate:before getBitRate()");
        // The lookup is lazy: while connected it reads the reader's bit rate once and caches it,
        // and before connect it returns -1 without touching the reader; if the reader itself
        // reports -1, the next call asks again.
        if (bitRate == UNKNOWN && connected)
        {
            try
            {
                bitRate = mfReader.getBitRate();
            }
            catch (MFReaderException e)
            {
                Trace.jmfDebug(2, e.getMessage());
                throw new IOException("MFREADER ERROR CODE " + e.getErrorCode());
            }
            Trace.jmfDebug(5, "JMF:.DataSource:getBitRate:after getBitRate()");
        }
        return bitRate;
    }

    public Time getDuration()
    {
        Trace.jmfDebug(5, "JMF:.DataSource:getDuration:jniReader.getMediaDuration()2 = ");
        // This caches the same way as getBitRate, but a reader error is only printed, so the
        // unknown duration is returned and the next call retries.
        if (Duration.DURATION_UNKNOWN.equals(duration) && connected)
        {
            try
            {
                duration = new Time(mfReader.getDuration());
            }
            catch (MFReaderException e)
            {
                e.printStackTrace();
                System.out.println("MFReader error code " + e.getErrorCode());
            }
        }
        return duration;
    }
    public int getDemuxId()
    {
        // This returns -1 before connect and after doDisconnect has cleared demux.
        if(demux != null)
            return demux.getAVSourceID();
        else
            return UNKNOWN;
    }
    public Demultiplexer getDemultiplexer()
    {
        return demux;
    }

    /**
     * Return connection status for this source
     * @return boolean to indicate whethter source is connected or not
     */
    public boolean isConnected()
    {
        return connected;
    }
    public boolean isStarted()
    {
        return started;
    }
    /**
     * Return paused status for this source
     * @return boolean to indicate whethter source is paused or not
     */
    public boolean isPaused()
    {
        return paused;
    }

    /**
     * @return the MFReader of this source, or null if not connected
     */
    public MFReader getMFReader()
    {
        return mfReader;
    }
}

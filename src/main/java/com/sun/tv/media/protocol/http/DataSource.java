package com.sun.tv.media.protocol.http;

import com.fenrovex.debug.Trace;
import com.fenrovex.eejni.common.util.MFReaderException;
import com.sun.tv.media.protocol.BasicPullDataSource;

import javax.media.MediaLocator;
import javax.media.Time;
import javax.media.protocol.Positionable;

/**
 * Class to implement the HTTP: protocol.
 **/
public class DataSource extends BasicPullDataSource implements Positionable {

    public DataSource() {
        super();
    }

    public DataSource(MediaLocator sourceLocator) {
        this.sourceLocator = sourceLocator;
    }

    /**
     * This network DataSource is not random access.
     */
    public boolean isRandomAccess() {
        return false;
    }

    /**
     * Set media time on the underlying media reader.
     * The requested time is ignored; the position is always reset to zero.
     * Only possible while connected and not started.
     *
     * @return zero time, or null if the position could not be set.
     */
    public Time setPosition(Time time, int options) {
        if (connected && !started) {
          try {
            Trace.jmfDebug(5,
                           "JMF:file.DataSource:doSetPlayTime:jniReader.setPlayTime()");
            mfReader.setPlayTime(0);
          } catch (MFReaderException e) {
            Trace.jmfDebug(2,"JMF:file.DataSource:doSetPlayTime:"+
                  "error in jniReader.setPlayTime():"+e.getErrorCode());
            System.out.println("MFREader "+e.getErrorCode());
            e.printStackTrace();
            return null;
          } catch (Exception e) {
            e.printStackTrace();
            return null;
          }
          return new Time(0);
        }
        return null;
    }

}
